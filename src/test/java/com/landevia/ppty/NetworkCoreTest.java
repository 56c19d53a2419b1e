package com.landevia.ppty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.landevia.ppty.aiui.activity.mine.PreLoginActivity;
import com.landevia.ppty.manager.TokenManager2;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.network.ConsumeRequester;
import com.landevia.ppty.network.bean.ConsumeInfo;
import com.landevia.ppty.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.AppServer;
import standin.server.ServerState;

/** The command gateway client against the server stand-in: the background token and quota job, and the login gate. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
    }

    @Test
    public void tokenIsFetchedWhenMissingAndKeptWhileFresh() throws Exception {
        TokenManager2.getInstance().refreshToken(false);
        AppTestSupport.waitFor("the access token", () -> !"".equals(SPUtils.get("access_token", "")));
        // Work that an earlier test's screens left running may fetch one too; let it land first.
        AppTestSupport.settle();
        String token = (String) SPUtils.get("access_token", "");
        long expires = (Long) SPUtils.get("token_expires_time", 0L);
        assertEquals(server.state().tokenExpiry(token) / 1000, expires);

        // More than an hour left: no new token is asked for.
        TokenManager2.getInstance().refreshToken(false);
        AppTestSupport.settle();
        assertEquals(token, SPUtils.get("access_token", ""));
    }

    @Test
    public void quotaIsReadAndDeductedForASignedInUser() throws Exception {
        ServerState.Account account = server.state().createAccount("SMS", "13800000001");
        UserInfoManager.userId = account.userId;
        UserInfoManager.sid = server.state().openSession(account);
        ConsumeRequester requester = new ConsumeRequester(RuntimeEnvironment.getApplication());
        AtomicReference<ConsumeInfo> read = new AtomicReference<>();
        requester.fetchConsumeInfo(new ConsumeRequester.ConsumeInfoCallback() {
            @Override
            public void onInfoLoaded(ConsumeInfo info) {
                read.set(info);
            }

            @Override
            public void onFailed(String desc) {
                throw new AssertionError(desc);
            }
        });
        AppTestSupport.waitFor("the quota", () -> read.get() != null);
        assertEquals(String.valueOf(ServerState.TRIAL_COINS), String.valueOf(read.get().coins));
        assertFalse("1".equals(String.valueOf(read.get().vipStatus)));

        requester.consume(1, true);
        AppTestSupport.waitFor("the deduction", () -> account.coins == ServerState.TRIAL_COINS - 1);
    }

    @Test
    public void gatedCommandWithoutSessionSendsTheUserToLogIn() throws Exception {
        UserInfoManager.getInstance().clearAll();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> failed = new AtomicReference<>();
        CommandApi.request(activity, "1060", "{\"outlineId\":\"1\"}", new callbacks.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                failed.set("succeeded: " + result);
            }

            @Override
            public void onFailed(String msg) {
                failed.set(msg);
            }
        });
        AppTestSupport.waitFor("the refusal", () -> failed.get() != null);
        assertEquals("", failed.get());
        assertEquals(PreLoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
