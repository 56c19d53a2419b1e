package com.landevia.ppty;

import static org.junit.Assert.fail;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.utils.SDCardHelper;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.CommonSetting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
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
     * and the server stand-in (started once) that the app's and the Xiaomi SDK's server settings point at.
     */
    static synchronized AppServer host() throws Exception {
        // Each test's clock starts after the one before it ended, as the app's static click timers
        // outlive a test.
        ShadowSystemClock.advanceBy(Duration.ofHours(++hosts));
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getCacheDir().getPath() + "/sdcard");
        // The app's storage root and FileProvider's roots are kept in statics, once per JVM: point them at this test's device.
        setStatic(CommonConfig.class, "mRootPath", SDCardHelper.getExternalStorageDirectory() + File.separator + CommonConfig.DIR_ROOT);
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        // ButterKnife takes taps again once the main looper runs its re-enable message, which an earlier test may have left unrun.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = AppServer.start(0);
        }
        System.setProperty("ppty.server.url", server.getUrl());
        System.setProperty("xiaomi.sdk.server", server.getUrl() + "/xiaomi");
        return server;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The dialog on top, if it is showing. */
    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Confirms the common tip dialog on top. */
    static void confirmTip() {
        shownDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
    }

    /** All-files access as the system's settings screen sets it. */
    static void setStorageAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    static void grantStorage() {
        setStorageAccess(AppOpsManager.MODE_ALLOWED);
    }

    static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The app config (1113) read again, as the app does on start. */
    static void loadConfig() throws InterruptedException {
        boolean[] done = {false};
        ConfigManager.getInstance().requestConfig(() -> done[0] = true);
        waitFor("the app config", () -> done[0]);
    }

    /** The app reads the account's membership from the server (1117), as it does after log-in. */
    static void readMembership(boolean vip) throws InterruptedException {
        VipManager.getInstance(RuntimeEnvironment.getApplication()).payForVip("", null);
        waitFor("the membership", () -> ChargeManager.getInstance().isVip() == vip
                && !CommonSetting.instance().getVipStatus().isEmpty());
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
