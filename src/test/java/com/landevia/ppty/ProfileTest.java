package com.landevia.ppty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.landevia.ppty.aiui.activity.mine.BindMobileActivity;
import com.landevia.ppty.aiui.activity.mine.UnregisterActivity;
import com.landevia.ppty.aiui.activity.mine.UserInfoActivity;
import com.landevia.ppty.manager.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.ui.binding.UserInfoBinding;
import standin.server.AppServer;
import standin.server.ServerState;

/** The account screens of a signed-in user: saving the profile (1005), binding a phone (1057, 1005), logging out (1158), unregistering (1037). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private AppServer server;
    private ServerState.Account account;
    private String sid;
    private UserInfoActivity screen;
    private UserInfoBinding view;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        account = server.state().createAccount("SMS", "13700000000" + System.nanoTime() % 10);
        sid = server.state().openSession(account);
        UserInfoManager.userId = account.userId;
        UserInfoManager.sid = sid;
        UserInfoManager.getInstance().telephone = account.authName;
        UserInfoManager.getInstance().authType = account.authType;
        UserInfoManager.getInstance().authName = account.authName;
    }

    private void openProfile() {
        screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        view = screen.getBinding();
    }

    @Test
    public void savingSendsTheProfileToTheServer() throws Exception {
        openProfile();
        view.mUserNameEt.setText("Ada");
        view.mSaveTv.performClick();
        AppTestSupport.waitFor("the profile on the server", () -> "Ada".equals(account.name));
        AppTestSupport.waitFor("the screen to close", () -> screen.isFinishing());
        assertEquals("Ada", UserInfoManager.getInstance().name);
    }

    @Test
    public void aUserWithoutAPhoneBindsOneWithTheSentCode() throws Exception {
        String phone = "1360000" + (1000 + System.nanoTime() % 9000);
        UserInfoManager.getInstance().telephone = "";
        openProfile();
        view.mPhoneEt.performClick();
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        bind.getBinding().phoneEt.setText(phone);
        bind.getBinding().codeTv.performClick();
        AppTestSupport.waitFor("the SMS code", () -> server.state().lastSmsCode(phone) != null);
        AppTestSupport.settle();
        bind.getBinding().codeEt.setText(server.state().lastSmsCode(phone));
        bind.getBinding().bindTv.performClick();
        AppTestSupport.waitFor("the phone on the server", () -> phone.equals(account.telephone));
        AppTestSupport.waitFor("the screen to close", () -> bind.isFinishing());
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        openProfile();
        view.includeTitle.rightTv.performClick();
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        AppTestSupport.waitFor("the server to close the session", () -> server.state().sessionAccount(account.userId, sid) == null);
    }

    @Test
    public void unregisteringDeletesTheAccountAndWipesTheSession() throws Exception {
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class).setup().get();
        unregister.getBinding().confirmBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        AppTestSupport.waitFor("the account to go", () -> server.state().account(account.userId) == null);
        AppTestSupport.waitFor("the screen to close", () -> unregister.isFinishing());
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        assertEquals("", UserInfoManager.getInstance().authName);
    }
}
