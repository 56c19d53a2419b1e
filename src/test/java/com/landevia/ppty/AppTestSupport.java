package com.landevia.ppty;

import static org.junit.Assert.fail;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/** What the tests share: one server stand-in for the JVM, and waiting on work that crosses threads. */
final class AppTestSupport {
    private static AppServer server;

    private AppTestSupport() {
    }

    /**
     * The host's part of a test: a device with external storage, and the server stand-in (started
     * once) that the app's server setting points at.
     */
    static synchronized AppServer host() throws Exception {
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getCacheDir().getPath() + "/sdcard");
        if (server == null) {
            server = AppServer.start(0);
        }
        System.setProperty("ppty.server.url", server.getUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; network replies arrive from other threads. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Delayed messages need the clock to move on as well as the other threads.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
