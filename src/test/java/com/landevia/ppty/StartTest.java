package com.landevia.ppty;

import static com.landevia.ppty.AppTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.SplashActivity;
import com.landevia.ppty.aiui.dialog.PrivacyDialog;
import com.landevia.ppty.aiui.fragment.AiuiTabFragment;
import com.landevia.ppty.aiui.fragment.MineFragment;
import com.landevia.ppty.aiui.fragment.TemplateCategoryFragment;
import com.landevia.ppty.aiui.fragment.WorkListFragment;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;
import com.mg.pptzj.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The start: the Application, the consent splash and the main shell with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.host();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartAsksForConsentAndAgreeingOpensTheMainScreen() throws Exception {
        assertTrue(app instanceof BaseApplication);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog consent = shownDialog();
        assertTrue(consent instanceof PrivacyDialog);

        consent.findViewById(R.id.agreement).performClick();
        AppTestSupport.waitFor("MainActivity to start",
                () -> Shadows.shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Utils.getVersionCode(), ((Integer) SPUtils.get(SplashActivity.VERSION_KEY, 0)).intValue());
        assertEquals(Boolean.TRUE, SPUtils.get("agree_permission", false));
    }

    @Test
    public void refusingTwiceEndsTheApp() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shownDialog().findViewById(R.id.disagreement).performClick();
        AppTestSupport.waitFor("the statement dialog", () -> shownDialog() != null && !(shownDialog() instanceof PrivacyDialog));
        assertEquals(Boolean.FALSE, SPUtils.get("agree_permission", true));

        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            shownDialog().findViewById(R.id.disagreement).performClick();
            fail("the app did not end");
        } catch (ExitTrap.Exit exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void aLaterStartWithConsentStoredGoesStraightOn() throws Exception {
        SPUtils.put(SplashActivity.VERSION_KEY, Utils.getVersionCode());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(shownDialog());
        AppTestSupport.waitFor("MainActivity to start",
                () -> Shadows.shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        SPUtils.put(SplashActivity.VERSION_KEY, Utils.getVersionCode());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.m_view_pager);
        Class<?>[] tabs = {AiuiTabFragment.class, TemplateCategoryFragment.class, WorkListFragment.class, MineFragment.class};
        int[] buttons = {R.id.m_home_ll, R.id.m_template_ll, R.id.m_works_ll, R.id.m_mine_ll};
        int[] words = {R.id.m_home_tv, R.id.m_template_tv, R.id.m_works_tv, R.id.m_mine_tv};
        for (int i = tabs.length - 1; i >= 0; i--) {
            // The tab's word sits in the bar that responds.
            assertSame(main.findViewById(buttons[i]), main.findViewById(words[i]).getParent());
            main.findViewById(buttons[i]).performClick();
            AppTestSupport.waitFor("tab " + i, () -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            assertNotNull(shown);
            assertSame(tabs[i], shown.getClass());
            assertTrue(shown.isResumed() || shown.isAdded());
        }
    }

    @Test
    public void backTwiceLeavesTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Turns System.exit into an exception the test can catch. */
    static final class ExitTrap extends SecurityManager {
        static final class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }

        @Override
        public void checkExit(int status) {
            throw new Exit(status);
        }

        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }
}
