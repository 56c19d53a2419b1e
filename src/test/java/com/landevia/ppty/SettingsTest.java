package com.landevia.ppty;

import static com.landevia.ppty.AppTestSupport.clickRow;
import static com.landevia.ppty.AppTestSupport.confirmTip;
import static com.landevia.ppty.AppTestSupport.grantStorage;
import static com.landevia.ppty.AppTestSupport.loadConfig;
import static com.landevia.ppty.AppTestSupport.setStorageAccess;
import static com.landevia.ppty.AppTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.SplashActivity;
import com.landevia.ppty.aiui.activity.mine.LoginActivity;
import com.landevia.ppty.aiui.activity.mine.ReportDetailsActivity;
import com.landevia.ppty.aiui.activity.mine.SetActivity;
import com.landevia.ppty.aiui.activity.mine.SetLanguageActivity;
import com.landevia.ppty.aiui.activity.other.LogActivity;
import com.landevia.ppty.aiui.activity.permission.PermissionActivity;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.utils.LogUtils;
import com.landevia.ppty.utils.SPUtils;
import com.mg.pptzj.utils.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;

import standin.server.AppServer;
import standin.server.ServerState;

/** Logs, settings, language, the permission walkthrough, and the update tip and kill switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppServer server;
    private ServerState.Account account;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        account = server.state().createAccount("SMS", "1350000" + System.nanoTime() % 10000);
        UserInfoManager.userId = account.userId;
        UserInfoManager.sid = server.state().openSession(account);
        UserInfoManager.getInstance().authType = account.authType;
        UserInfoManager.getInstance().authName = account.authName;
        Robolectric.buildActivity(SplashActivity.class).setup();
        shownDialog().findViewById(R.id.agreement).performClick();
    }

    private static File write(String path, String text) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file, StandardCharsets.UTF_8)) {
            out.write(text);
        }
        return file;
    }

    @Test
    public void logsAreSharedToWeChatAndCleared() throws Exception {
        // The log path is fixed when the class loads: as in a fresh process, under this app's folders.
        LogUtils.sFilePath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/log.txt").getPath();
        File log = write(LogUtils.sFilePath, "started");
        LogActivity screen = Robolectric.buildActivity(LogActivity.class).setup().get();
        screen.getBinding().logLl.performClick();
        Intent share = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".fileprovider", stream.getAuthority());

        screen.getBinding().clearLl.performClick();
        assertFalse(log.exists());
        screen.getBinding().logLl.performClick();
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void settingsClearTheCacheRevokeConsentAndLogOut() throws Exception {
        File cached = write(CommonConfig.getImagePath() + "cover.png", "png");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.getBinding().clearLl.performClick();
        confirmTip();
        assertFalse(cached.exists());

        set.getBinding().revokePermission.performClick();
        confirmTip();
        assertFalse(SPUtils.contains("version"));
        Intent login = Shadows.shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("key", false));
        AppTestSupport.waitFor("the log-out", () -> !UserInfoManager.getInstance().isLoggedIn());

        UserInfoManager.userId = account.userId;
        String sid = server.state().openSession(account);
        UserInfoManager.sid = sid;
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.getBinding().outLoginTv.performClick();
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        assertTrue(set.isFinishing());
        AppTestSupport.waitFor("the server to close the session", () -> server.state().sessionAccount(account.userId, sid) == null);
    }

    @Test
    public void choosingALanguageRestartsTheAppInIt() throws Exception {
        SetLanguageActivity screen = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
        clickRow(screen.getBinding().languageList, 2);
        assertEquals("en", SPUtils.get("language", ""));
        Intent restart = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals("en", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void permissionWalkthroughAsksThenSendsARefusedPermissionToSettings() throws Exception {
        setStorageAccess(android.app.AppOpsManager.MODE_ERRORED);
        ReportDetailsActivity details = Robolectric.buildActivity(ReportDetailsActivity.class).setup().get();
        details.getBinding().picIv.performClick();
        Intent walk = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), walk.getComponent().getClassName());

        // First time: the user confirms, the system refuses; the refusal is remembered.
        PermissionActivity first = Robolectric.buildActivity(PermissionActivity.class, walk).setup().get();
        TextView tip = (TextView) first.getBinding().permissionLv.getAdapter().getView(0, null, first.getBinding().permissionLv)
                .findViewById(R.id.m_tip_tv);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.存储权限用于举报_), tip.getText().toString());
        confirmTip();
        AppTestSupport.waitFor("the walkthrough to end", first::isFinishing);
        assertEquals(Boolean.TRUE, SPUtils.get("refuse_sdcard", false));

        // Next time: the app offers its settings; there the user grants storage.
        PermissionActivity second = Robolectric.buildActivity(PermissionActivity.class, walk).setup().get();
        AlertDialog toSettings = (AlertDialog) shownDialog();
        grantStorage();
        toSettings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor("the walkthrough to end", second::isFinishing);
        assertEquals(Boolean.FALSE, SPUtils.get("refuse_sdcard", true));
    }

    @Test
    public void aNewerReleaseOffersTheUpdateAndDownloadsIt() throws Exception {
        server.state().storeFile("apk/ppt-2.apk", "application/vnd.android.package-archive", new byte[4096]);
        server.state().newVersionCode = "2";
        server.state().newVersionDesc = "新增图片导出";
        server.state().newVersionUrl = server.getUrl() + "/oss/files/apk/ppt-2.apk";
        try {
            loadConfig();
            grantStorage();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog update = shownDialog();
            assertEquals("新增图片导出", ((TextView) update.getWindow().findViewById(R.id.desc)).getText().toString());
            update.getWindow().findViewById(R.id.update).performClick();
            Dialog download = shownDialog();
            ProgressBar progress = download.findViewById(R.id.update_progress);
            AppTestSupport.waitFor("the download", () -> !download.isShowing());
            assertTrue(progress.getProgress() > 90);
            // The file is no build of this app signed like it: it is not installed.
            assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        } finally {
            server.state().newVersionCode = "0";
            server.state().newVersionDesc = "";
            server.state().newVersionUrl = "";
            loadConfig();
        }
    }

    @Test
    public void anOutdatedVersionIsBlockedAndConfirmingEndsTheApp() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 5;
        server.state().nextReleaseVersion = "3";
        server.state().newVersionCode = "4";
        SecurityManager before = System.getSecurityManager();
        try {
            loadConfig();
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog tip = shownDialog();
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_version),
                    ((TextView) tip.findViewById(R.id.dialog_common_content)).getText().toString());
            System.setSecurityManager(new StartTest.ExitTrap());
            confirmTip();
            fail("the app did not end");
        } catch (StartTest.ExitTrap.Exit exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(before);
            server.state().nextReleaseVersion = "0";
            server.state().newVersionCode = "0";
            loadConfig();
        }
    }
}
