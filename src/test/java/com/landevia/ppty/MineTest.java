package com.landevia.ppty;

import static com.landevia.ppty.AppTestSupport.confirmTip;
import static com.landevia.ppty.AppTestSupport.grantStorage;
import static com.landevia.ppty.AppTestSupport.loadConfig;
import static com.landevia.ppty.AppTestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.fenvero.common.report.RetainEventRequest;
import com.fenvero.common.report.RetainManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.SplashActivity;
import com.landevia.ppty.aiui.activity.main.MyCollectActivity;
import com.landevia.ppty.aiui.activity.main.PCActivity;
import com.landevia.ppty.aiui.activity.mine.AboutActivity;
import com.landevia.ppty.aiui.activity.mine.ContactActivity;
import com.landevia.ppty.aiui.activity.mine.ContactCustomerServiceActivity;
import com.landevia.ppty.aiui.activity.mine.EvaActivity;
import com.landevia.ppty.aiui.activity.mine.HelpActivity;
import com.landevia.ppty.aiui.activity.mine.ReportActivity;
import com.landevia.ppty.aiui.activity.mine.ReportDetailsActivity;
import com.landevia.ppty.aiui.activity.mine.SetActivity;
import com.landevia.ppty.aiui.activity.personal.HistoryActivity;
import com.landevia.ppty.aiui.activity.personal.Personal2Activity;
import com.landevia.ppty.aiui.activity.personal.PersonalActivity;
import com.landevia.ppty.aiui.adapter.rv.MenuAdapter;
import com.landevia.ppty.aiui.dialog.NoticeDialog;
import com.landevia.ppty.aiui.fragment.MineFragment;
import com.landevia.ppty.manager.BanManager;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;
import com.mg.pptzj.aiui.activity.mine.FeedBackActivity;
import com.mg.pptzj.utils.CommonSetting;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import app.ui.binding.MineFragmentBinding;
import standin.server.AppServer;
import standin.server.ServerState;

/** The mine tab and the screens behind it, each driven from its screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private AppServer server;
    private ServerState.Account account;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        CommonSetting.instance().setVipStatus("");
        CommonSetting.instance().setVipEndTime("");
        account = server.state().createAccount("SMS", "1360000" + System.nanoTime() % 10000);
        account.name = "Ada";
        UserInfoManager.userId = account.userId;
        UserInfoManager.sid = server.state().openSession(account);
        UserInfoManager.getInstance().name = account.name;
        UserInfoManager.getInstance().telephone = account.authName;
        UserInfoManager.getInstance().authType = account.authType;
        UserInfoManager.getInstance().authName = account.authName;
        BanManager.getInstance().clearBanRecords();
        // The user has agreed to the privacy policy, which starts the SDKs and loads the config.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shownDialog().findViewById(R.id.agreement).performClick();
        loadConfig();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Intent next(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private MineFragment openMineTab(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.m_mine_ll).performClick();
        ViewPager pager = main.findViewById(R.id.m_view_pager);
        MineFragment[] mine = {null};
        AppTestSupport.waitFor("the mine tab", () -> (mine[0] = (MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":3")) != null && mine[0].getBinding() != null);
        return mine[0];
    }

    private File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks a picture in the media picker the screen opened. */
    private void pickPicture(Activity screen) throws Exception {
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Media> picked = new ArrayList<>();
        File file = picture();
        picked.add(new Media(file.getPath(), file.getName(), 0, 1, file.length(), 1));
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
    }

    private Map<String, String> feedbackOf(String title) {
        synchronized (server.state().feedback) {
            for (Map<String, String> entry : server.state().feedback) {
                if (account.userId.equals(entry.get("userid")) && title.equals(entry.get("title"))) {
                    return entry;
                }
            }
        }
        return null;
    }

    @Test
    public void mineTabShowsProfileIdAndFreeCountThenVipAfterRefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMineTab(main);
        MineFragmentBinding view = mine.getBinding();
        MenuAdapter menu = (MenuAdapter) view.recyclerView.getAdapter();
        AppTestSupport.waitFor("the free count", () -> "剩余次数2次".equals(menu.getData().get(0).text));
        assertEquals("Ada", view.nameTv.getText().toString());
        assertEquals("ID：" + account.userId, view.userInfoTv.getText().toString());
        assertEquals(str(R.string.开通会员尊享高级特权), view.vipTimeTv.getText().toString());

        server.payOrder(account.userId, 12);
        String end = account.vipEndText();
        view.refreshVipTv.performClick();
        AppTestSupport.waitFor("the VIP expiry", () -> view.vipTimeTv.getText().toString().startsWith(str(R.string.会员到期时间)));
        assertEquals(str(R.string.会员到期时间) + end.substring(0, 10), view.vipTimeTv.getText().toString());
        assertFalse(view.refreshVipTv.isClickable());
        assertTrue(view.refreshVipTv.getText().toString(), view.refreshVipTv.getText().toString().matches("已刷新\\(\\ds\\)"));
        assertEquals(7, menu.getData().size());
        assertEquals("我的收藏", menu.getData().get(0).title);
    }

    @Test
    public void theSettingsRowOpensTheSettingsUnderTheirTitle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickRow(openMineTab(main).getBinding().recyclerView, 6);
        SetActivity set = open(SetActivity.class, next(main));
        assertEquals(str(R.string.设置), set.getBinding().titleBinding.titleTv.getText().toString());
    }

    @Test
    public void aSecondMainScreenShowsTheFreeCountOnce() throws Exception {
        openMineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        MineFragment mine = openMineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        MenuAdapter menu = (MenuAdapter) mine.getBinding().recyclerView.getAdapter();
        assertEquals(8, menu.getData().size());
        assertEquals(1, menu.getData().stream().filter(b -> b.id == -1).count());
    }

    @Test
    public void customerServiceShowsTheUsersQrCodeAndSharesIt() throws Exception {
        ContactCustomerServiceActivity screen = open(ContactCustomerServiceActivity.class, null);
        assertEquals(View.VISIBLE, screen.getBinding().wyTv.getVisibility());
        screen.getBinding().wyTv.performClick();
        assertEquals(ServiceMessageActivity.class.getName(), next(screen).getComponent().getClassName());
        String key = "CreateQyQrCode" + account.userId;
        AppTestSupport.waitFor("the QR code", () -> !"".equals(SPUtils.get(key, "")));
        assertTrue(((String) SPUtils.get(key, "")).contains("/oss/files/wecom/" + account.userId + ".png"));
        assertNotNull(server.state().file("wecom/" + account.userId + ".png"));

        grantStorage();
        int before = ShareAction.getSharedActions().size();
        ShareAction.setShareResult(true);
        try {
            screen.getBinding().wxTv.performClick();
            AppTestSupport.waitFor("the WeChat share", () -> ShareAction.getSharedActions().size() > before);
        } finally {
            ShareAction.setShareResult(null);
        }

        // No code from the server (here: the session ended): the chat with customer service opens instead.
        server.state().closeSession(UserInfoManager.sid);
        SPUtils.remove(key);
        ContactCustomerServiceActivity again = open(ContactCustomerServiceActivity.class, null);
        AppTestSupport.waitFor("the screen to give way", again::isFinishing);
        // A splash screen an earlier test left waiting may go on to the main screen meanwhile.
        Intent chat = next(again);
        while (chat != null && MainActivity.class.getName().equals(chat.getComponent().getClassName())) {
            chat = next(again);
        }
        assertEquals(ServiceMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getSharedActions().get(before).getPlatform());
    }

    @Test
    public void complaintWithAPictureAndFeedbackReachTheServer() throws Exception {
        grantStorage();
        ReportActivity report = open(ReportActivity.class, null);
        clickRow(report.getBinding().recyclerView, 1);
        ReportDetailsActivity details = open(ReportDetailsActivity.class, next(report));
        assertEquals("支付成功会员未到账", details.getBinding().feedbackTypeTv.getText().toString());
        details.getBinding().picIv.performClick();
        pickPicture(details);
        AppTestSupport.waitFor("the picture upload", () -> details.getBinding().picGv.getAdapter().getCount() == 1);
        details.getBinding().feedbackEt.setText("扣了两次款");
        details.getBinding().mobileEt.setText("13600000000");
        details.getBinding().commitTv.performClick();
        AppTestSupport.waitFor("the complaint", () -> feedbackOf(str(R.string.意见反馈)) != null);
        Map<String, String> complaint = feedbackOf(str(R.string.意见反馈));
        assertEquals("支付成功会员未到账", complaint.get("type"));
        assertEquals("扣了两次款", complaint.get("advice"));
        assertTrue(complaint.get("url").contains("/oss/files/opinion/"));
        AppTestSupport.waitFor("the form to close", details::isFinishing);

        // Not a member: the mine tab's complaint entry opens the feedback form instead.
        server.state().feedback.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMineTab(main);
        MenuAdapter menu = (MenuAdapter) mine.getBinding().recyclerView.getAdapter();
        clickRow(mine.getBinding().recyclerView, menu.getData().indexOf(menu.getData().stream().filter(b -> b.id == 4).findFirst().get()));
        Intent form = next(main);
        assertEquals(FeedBackActivity.class.getName(), form.getComponent().getClassName());
        FeedBackActivity feedback = open(FeedBackActivity.class, form);
        feedback.findViewById(R.id.m_pic_iv).performClick();
        pickPicture(feedback);
        AppTestSupport.waitFor("the feedback picture", () -> ((android.widget.GridView) feedback.findViewById(R.id.m_pic_gv)).getAdapter().getCount() == 1);
        ((TextView) feedback.findViewById(R.id.m_feedback_et)).setText("导出很慢");
        ((TextView) feedback.findViewById(R.id.m_mobile_et)).setText("13600000000");
        feedback.findViewById(R.id.m_commit_tv).performClick();
        AppTestSupport.waitFor("the feedback", () -> feedbackOf(str(R.string.意见反馈)) != null);
        assertTrue(feedbackOf(str(R.string.意见反馈)).get("advice").startsWith("导出很慢"));
        assertTrue(feedbackOf(str(R.string.意见反馈)).get("url").contains("/oss/files/opinion/"));
        AppTestSupport.waitFor("the feedback form to close", feedback::isFinishing);
    }

    @Test
    public void ratingIsSentAsFeedback() throws Exception {
        EvaActivity screen = open(EvaActivity.class, null);
        screen.getBinding().evaTv.performClick();
        assertEquals(str(R.string.请给满意度打分), ShadowToast.getTextOfLatestToast());
        screen.getBinding().evaStar.setRating(4f);
        screen.getBinding().inputEt.setText("好用");
        screen.getBinding().evaTv.performClick();
        AppTestSupport.waitFor("the rating", () -> feedbackOf(str(R.string.满意度测评)) != null);
        assertEquals("4.0|好用", feedbackOf(str(R.string.满意度测评)).get("advice"));
        AppTestSupport.waitFor("the screen to close", screen::isFinishing);
    }

    @Test
    public void aboutOpensTheLegalPagesInTheHelpScreen() throws Exception {
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals(str(R.string.版本号_) + Utils.getVersionName(), about.getBinding().versionNumTv.getText().toString());
        assertEquals(View.GONE, about.getBinding().publicityLl.getVisibility());
        about.getBinding().privacyLl.performClick();
        HelpActivity help = open(HelpActivity.class, next(about));
        assertEquals(Utils.getPricacyUrl(), Shadows.shadowOf(help.getBinding().webView).getLastLoadedUrl());
        about.getBinding().userStatementLl.performClick();
        help = open(HelpActivity.class, next(about));
        assertEquals(Utils.getUserStatementUrl(), Shadows.shadowOf(help.getBinding().webView).getLastLoadedUrl());
        assertEquals(str(R.string.用户服务条款), help.getBinding().includeTitle.titleTv.getText().toString());
        about.getBinding().contactLl.performClick();
        ContactActivity contact = open(ContactActivity.class, next(about));
        assertEquals(ConfigManager.getInstance().getContactUsTelephone(), contact.getBinding().telephoneTv.getText().toString());
    }

    @Test
    public void personalInfoListShowsWhatTheAppCollected() throws Exception {
        // The PC link copied to the clipboard (after agreeing) is one record of clipboard use.
        PCActivity pc = open(PCActivity.class, null);
        assertEquals(ConfigManager.getInstance().getPcLink(), pc.getBinding().mLinkTv.getText().toString());
        pc.getBinding().mCopyLinkTv.performClick();
        confirmTip();

        AboutActivity about = open(AboutActivity.class, null);
        about.getBinding().personalLl.performClick();
        PersonalActivity personal = open(PersonalActivity.class, next(about));
        AppTestSupport.clickRow(personal.getBinding().useLv, 1);
        Intent category = next(personal);
        assertEquals(2, category.getIntExtra("type", -1));
        Personal2Activity device = open(Personal2Activity.class, category);
        ListView rows = device.getBinding().personalLv;
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.m_info_ll).performClick();
        row = rows.getAdapter().getView(0, null, rows);
        assertTrue(((TextView) row.findViewById(R.id.m_collect_num_tv)).getText().toString().contains("1"));
        row.findViewById(R.id.m_look_tv).performClick();
        HistoryActivity history = open(HistoryActivity.class, next(device));
        assertEquals(1, history.getBinding().historyLv.getAdapter().getCount());
    }

    @Test
    public void banCodesCountViolationsUntilTheAccountShowsBanned() throws Exception {
        account.banned = true;
        int limit = ConfigManager.getInstance().getBanNum();
        while (BanManager.getInstance().getBanInfo(account.userId) == null
                || !"1".equals(BanManager.getInstance().getBanInfo(account.userId).state)) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            open(MyCollectActivity.class, null);
            AppTestSupport.waitFor("the notice", () -> shownDialog() instanceof NoticeDialog);
            AppTestSupport.settle();
            int count = Integer.parseInt(BanManager.getInstance().getBanInfo(account.userId).number);
            assertEquals(count < limit ? "您的账号存在违规，请注意违规" + limit + "次后账号即将封禁。" : "您的账号存在违规，请联系客服解封",
                    ((TextView) shownDialog().findViewById(R.id.m_tip_tv)).getText().toString());
            if (count < limit) {
                shownDialog().findViewById(R.id.m_close_iv).performClick();
            }
        }
        assertEquals("1", BanManager.getInstance().getBanInfo(account.userId).state);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMineTab(main);
        assertEquals(View.VISIBLE, mine.getBinding().banTv.getVisibility());

        // Unbanned on the server: refreshing membership clears the local record.
        account.banned = false;
        // Each ban makes the works tabs reload, and the 406 replies to reloads sent while banned are still
        // arriving (and counting): let them all land first, or one would record the ban again after the refresh.
        String seen;
        do {
            seen = BanManager.getInstance().getBanInfo(account.userId).number;
            AppTestSupport.settle();
        } while (!seen.equals(BanManager.getInstance().getBanInfo(account.userId).number));
        mine.getBinding().refreshVipTv.performClick();
        AppTestSupport.waitFor("the ban record to go", () -> BanManager.getInstance().getBanInfo(account.userId) == null);
    }

    @Test
    public void scanningThePcCodeLogsThePcIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent scanned = new Intent().putExtra("SCAN_RESULT", "scene-" + account.userId);
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned);
        AppTestSupport.waitFor("the PC log-in", () -> account.userId.equals(server.state().pcLogins.get("scene-" + account.userId)));
        AppTestSupport.waitFor("the message", () -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast()));

        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned);
        AppTestSupport.waitFor("the refusal", () -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFirstStartOfAnInstallIsReportedOnce() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitFor("the activation report", () -> server.state().reportEvents.contains("0:" + account.userId));
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.settle();
        assertEquals(1, server.state().reportEvents.stream().filter(("0:" + account.userId)::equals).count());
    }

    @Test
    public void aRefusedReportIsAFailure() throws Exception {
        server.state().eventsToRefuse.set(1);
        java.util.concurrent.CompletableFuture<String> answer = new java.util.concurrent.CompletableFuture<>();
        RetainManager.getInstance().activate(RuntimeEnvironment.getApplication(), new RetainEventRequest.Callback() {
            @Override
            public void onFailed(String msg) {
                answer.complete("failed: " + msg);
            }

            @Override
            public void onSuccess(String msg) {
                answer.complete("done");
            }
        });
        assertEquals("failed: 参数错误", answer.get(20, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    public void aNewUsersRegistrationIsReported() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        UserInfoManager.getInstance().loaded = true;
        com.hwangjr.rxbus.RxBus.get().post("refresh", new com.landevia.ppty.rxbus.BusEvent("login"));
        AppTestSupport.waitFor("the registration report", () -> server.state().reportEvents.contains("1:" + account.userId));
    }
}
