package com.landevia.ppty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.landevia.ppty.aiui.activity.mine.AbroadLoginActivity;
import com.landevia.ppty.aiui.activity.mine.LoginActivity;
import com.landevia.ppty.aiui.activity.mine.MobileLoginActivity;
import com.landevia.ppty.manager.UserInfoManager;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.ui.binding.ActivityMobileLoginBinding;
import standin.server.AppServer;

/** Logging in: with a phone number and the SMS code the server sent (1057, then 1090), one-click (1092), WeChat and Google. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private static int phones = 12345678;
    /** A new number for each test: the app drops a request repeated at once with the same params. */
    private final String PHONE = "139" + phones++;
    private AppServer server;
    private MobileLoginActivity screen;
    private ActivityMobileLoginBinding view;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        UserInfoManager.getInstance().clearAll();
        screen = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        view = screen.getBinding();
        view.phoneEt.setText(PHONE);
        view.codeTv.performClick();
        AppTestSupport.waitFor("the SMS code", () -> server.state().lastSmsCode(PHONE) != null
                && getString(R.string.验证码已发送).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The code's reply reaches the screen after the server has it.
        AppTestSupport.settle();
        view.choiceIv.performClick();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theSentCodeLogsIn() throws Exception {
        view.codeEt.setText(server.state().lastSmsCode(PHONE));
        view.loginTv.performClick();
        AppTestSupport.waitFor("the session", () -> UserInfoManager.getInstance().isLoggedIn());
        AppTestSupport.waitFor("the screen to close", () -> screen.isFinishing());
        assertEquals(server.state().findAccount("SMS", PHONE).userId, UserInfoManager.userId);
    }

    @Test
    public void aWrongOrEmptyCodeIsRefused() throws Exception {
        view.loginTv.performClick();
        assertEquals(getString(R.string.请输入验证码), String.valueOf(ShadowToast.getTextOfLatestToast()));
        view.codeEt.setText("000000".equals(server.state().lastSmsCode(PHONE)) ? "111111" : "000000");
        view.loginTv.performClick();
        AppTestSupport.settle();
        assertEquals(getString(R.string.验证码不正确), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aWeChatAccountWithoutAGenderLogsInToo() throws Exception {
        Map<String, String> profile = new HashMap<>();
        profile.put("name", "wx-" + PHONE);
        profile.put("unionid", "u-" + PHONE);
        profile.put("iconurl", "");
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, profile);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().choiceIv.performClick();
        login.getBinding().wxLayout.performClick();
        AppTestSupport.waitFor("the WeChat session", () -> UserInfoManager.getInstance().isLoggedIn());
        assertEquals(server.state().findAccount("weixin", "wx-" + PHONE).userId, UserInfoManager.userId);
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
    }

    @Test
    public void otherWaysInEndInASessionToo() throws Exception {
        // One-click: the carrier's token stands for this phone.
        String phone = "139" + phones++;
        PhoneNumberAuthHelper.setPresetToken("token-" + phone);
        server.state().putNumberToken("token-" + phone, phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().choiceIv.performClick();
        login.getBinding().oneLoginLayout.performClick();
        AppTestSupport.waitFor("the one-click session", () -> UserInfoManager.getInstance().isLoggedIn());
        assertEquals(server.state().findAccount("SMS", phone).userId, UserInfoManager.userId);
        PhoneNumberAuthHelper.setPresetToken(null);

        // WeChat, through the share SDK's sign-in.
        UserInfoManager.getInstance().clearAll();
        Map<String, String> profile = new HashMap<>();
        profile.put("name", "wx-" + phone);
        profile.put("unionid", "u-" + phone);
        profile.put("gender", "女");
        profile.put("iconurl", "");
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, profile);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().choiceIv.performClick();
        login.getBinding().wxLayout.performClick();
        AppTestSupport.waitFor("the WeChat session", () -> UserInfoManager.getInstance().isLoggedIn());
        assertEquals(server.state().findAccount("weixin", "wx-" + phone).userId, UserInfoManager.userId);
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);

        // Google: the test answers for the device's sign-in hub with the account it signed in.
        UserInfoManager.getInstance().clearAll();
        AbroadLoginActivity abroad = Robolectric.buildActivity(AbroadLoginActivity.class).setup().get();
        abroad.getBinding().googleLoginTv.performClick();
        Intent hub = Shadows.shadowOf(abroad).getNextStartedActivityForResult().intent;
        Intent answer = new Intent()
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                .putExtra("googleSignInAccount", GoogleSignInAccount.zab("{\"id\":\"g" + phone + "\",\"displayName\":\"g-"
                        + phone + "\",\"email\":\"g@example.com\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"o\",\"grantedScopes\":[]}"));
        Shadows.shadowOf(abroad).receiveResult(hub, Activity.RESULT_OK, answer);
        AppTestSupport.waitFor("the Google session", () -> UserInfoManager.getInstance().isLoggedIn());
        assertEquals(server.state().findAccount("google", "g-" + phone).userId, UserInfoManager.userId);
    }
}
