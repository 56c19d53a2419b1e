package com.landevia.ppty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.mine.LoginActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.utils.Utils;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.utils.CommonSetting;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.sdk.service.MiAccountSignIn;
import com.xiaomi.hy.dj.HyDJ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.server.AppServer;
import standin.server.ServerState;

/**
 * The Xiaomi build (channel "xiaomi2" in the manifest): the SDK set up by MainActivity, its app check
 * and account log-in from LoginActivity's Xiaomi button, and paying for VIP through the SDK (1127,
 * unified order, the pay stand-in, 1128), against the SDK's server stand-in. The SDK keeps a passed
 * app check for the process, so the refused check comes first in the one test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XiaomiSdkTest.XiaomiBuild.class)
public class XiaomiSdkTest {
    /** The app as the xiaomi2 build installs it: the manifest's channel meta-data is there before the app starts. */
    public static class XiaomiBuild extends BaseApplication {
        @Override
        public void onCreate() {
            Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                    .applicationInfo.metaData.putString(Utils.CHANNEL_META_KEY, "xiaomi2");
            super.onCreate();
        }
    }

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        UserInfoManager.getInstance().clearAll();
        CommonSetting.instance().setVipStatus("-1");
        CommonSetting.instance().setVipEndTime("");
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        PptConstants.cachedDownloadPath = "";
        MiAccountSignIn.setAccount(null);
        HyDJ.setPaid(false);
    }

    @Test
    public void logInAndPayThroughTheSdk() throws Exception {
        // An app that the SDK's server does not know fails its check: nobody logs in.
        MiAccountSignIn.setAccount(new MiAccountSignIn.Account("mi-open", "token", "refresh"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.getBinding().xiaomiLayout.getVisibility());
        login.getBinding().choiceIv.performClick();
        login.getBinding().xiaomiLayout.performClick();
        AppTestSupport.waitFor("the refusal", () -> "登录失败,应用信息不合法！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(MiCommplatform.getInstance().getLoginInfo());
        assertFalse(UserInfoManager.getInstance().isLoggedIn());

        // Known app, known Xiaomi account: the SDK logs in, then the app's server (1090).
        server.state().xiaomi.registerApp("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        server.state().xiaomi.addAccount("mi-open", "token", "Mi Ada");
        login.getBinding().xiaomiLayout.performClick();
        AppTestSupport.waitFor("the app session", () -> UserInfoManager.getInstance().isLoggedIn());
        assertNotNull(MiCommplatform.getInstance().getLoginInfo());
        ServerState.Account account = server.state().findAccount("xiaomi", "Mi Ada");
        assertEquals(account.userId, UserInfoManager.userId);

        VipCenterActivity screen = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        AppTestSupport.waitFor("the products", () -> screen.getBinding().mPriceRv.getAdapter() != null
                && screen.getBinding().mPriceRv.getAdapter().getItemCount() == 3);
        screen.getBinding().mChoiceIv.performClick();

        // Not paid in the pay stand-in: cancelled, no VIP.
        screen.getBinding().mPayTv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        AppTestSupport.waitFor("the cancelled pay", () -> "支付取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.state().xiaomi.orders().size());
        assertFalse(account.isVip());

        // Paid: the pay stand-in says so, and the app's server learns it as the order is made (the
        // test's calls), before the app asks for the order's state.
        HyDJ.setPaid(true);
        server.state().xiaomi.payOrdersAsMade();
        screen.getBinding().mPayTv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        AppTestSupport.waitFor("the second Xiaomi order", () -> server.state().xiaomi.orders().size() == 2);
        Map<String, String> order = server.state().xiaomi.orders().get(1);
        assertEquals("pptzzy.life", order.get("productCode"));
        AppTestSupport.waitFor("VIP", () -> ChargeManager.getInstance().isVip());
        assertTrue(account.isVip());
    }
}
