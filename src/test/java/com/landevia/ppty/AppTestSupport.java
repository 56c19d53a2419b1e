package com.landevia.ppty;

import static org.junit.Assert.fail;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/** What the tests share: one server stand-in for the JVM, and waiting on work that crosses threads. */
final class AppTestSupport {
    private static AppServer server;
    private static int hosts;

    private AppTestSupport() {
    }

    /**
     * The host's part of a test: a device that has been up for a while (longer for each test) and has external storage,
     * and the server stand-in (started once) that the app's server setting points at.
     */
    static synchronized AppServer host() throws Exception {
        // Each test's clock starts after the one before it ended, as the app's static click timers
        // outlive a test.
        ShadowSystemClock.advanceBy(Duration.ofHours(++hosts));
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getCacheDir().getPath() + "/sdcard");
        if (server == null) {
            server = AppServer.start(0);
        }
        System.setProperty("ppty.server.url", server.getUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; network replies arrive from other threads. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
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

    /** Lets replies already on their way from other threads arrive. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
