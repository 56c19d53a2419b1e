/*
 * Hosts the app's main screen: four tab fragments in a ViewPager, with a bottom bar of
 * icon-and-label buttons kept in step with the current page. initView registers the activity on
 * RxBus and may start the Mi SDK. It then builds the pager, runs first-install and daily
 * bookkeeping in SharedPreferences, sends reports and prepares storage. Bar clicks, page swipes,
 * new intents and "HOME_INDEX" bus events all go through switchTab, which updates the bar and the
 * pager together. onResume checks the app version each time the screen returns, and onDestroy ends
 * the RxBus registration made in initView.
 */
package com.landevia.ppty.aiui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.landevia.baseutils.utils.DateUtils;
import com.landevia.baseutils.utils.ToastUtils;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.adapter.PagerAdapter;
import com.landevia.ppty.aiui.dialog.CommonTipsDialog;
import com.landevia.ppty.aiui.dialog.DialogUtils2;
import com.landevia.ppty.aiui.fragment.AiuiTabFragment;
import com.landevia.ppty.aiui.fragment.MineFragment;
import com.landevia.ppty.aiui.fragment.TemplateCategoryFragment;
import com.landevia.ppty.aiui.fragment.WorkListFragment;
import com.landevia.ppty.manager.AppUpdater;
import com.landevia.ppty.manager.ReportManager2;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnAlertListener;
import com.xiaomi.gamecenter.appjoint.OnInitProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.ui.binding.MainActivityBinding;

public class MainActivity extends BaseVBActivity<MainActivityBinding> implements OnAlertListener {

    /**
     * The order added in initView fixes the tab indices: 0 home, 1 template categories, 2 works, 3
     * mine. switchTab, the "index" extra and "HOME_INDEX" codes all rely on this order.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;
    /**
     * Read once in initView for the first page, then overwritten by switchTab and onNewIntent.
     */
    int selectedIndex = 0;

    /**
     * Replaced by a new instance on every onResume.
     */
    AppUpdater versionChecker;

    private void onMineClick(View view) {
        switchTab(3);
    }

    private void placeholder() {

    }

    private void onHomeClick(View view) {
        switchTab(0);
    }


    /**
     * Colours the one button whose index equals to and greys the other three, then jumps the pager
     * without animation. An index outside 0..3 leaves all four grey, while ViewPager clamps the
     * page into range. A click changes the page, which fires onPageSelected and calls this again;
     * that second call finds the page already current, so it does not loop.
     */
    private void switchTab(int to) {
        selectedIndex = to;
        getBinding().homeIv.setImageResource(to == 0 ? R.mipmap.icon_home_checked : R.mipmap.icon_home_unchecked);
        getBinding().homeTv.setTextColor(getResources().getColor(to == 0 ? R.color.theme_color : R.color.txt_gray));

        getBinding().templateIv.setImageResource(to == 1 ? R.mipmap.icon_template_checked : R.mipmap.icon_template_unchecked);
        getBinding().templateTv.setTextColor(getResources().getColor(to == 1 ? R.color.theme_color : R.color.txt_gray));


        getBinding().worksIv.setImageResource(to == 2 ? R.mipmap.icon_works_checked : R.mipmap.icon_works_unchecked);
        getBinding().worksTv.setTextColor(getResources().getColor(to == 2 ? R.color.theme_color : R.color.txt_gray));


        getBinding().mineIv.setImageResource(to == 3 ? R.mipmap.icon_mine_checked : R.mipmap.icon_mine_unchecked);
        getBinding().mineTv.setTextColor(getResources().getColor(to == 3 ? R.color.theme_color : R.color.txt_gray));

        getBinding().viewPager.setCurrentItem(to, false);
    }


    @Override
    protected void initView() {

        // Must happen before any "refresh" event can reach onRefresh.
        RxBus.get().register(this);

        // Runs before the pager is built and returns at once on other channels.
        initMiSdk();

        fragments.add(new AiuiTabFragment());
        fragments.add(new TemplateCategoryFragment());

        fragments.add(new WorkListFragment());
        fragments.add(new MineFragment());

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // A limit of 4 covers all three other pages, so every fragment stays alive across tab
        // switches instead of being rebuilt.
        getBinding().viewPager.setOffscreenPageLimit(4);
        // The page listener is not attached yet, so this first selection does not call switchTab;
        // the bar keeps its initial look until a tab changes.
        getBinding().viewPager.setCurrentItem(selectedIndex);


        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs once per install: only when the config folder holds nothing and the "active" flag is
        // unset. The flag is written before the report, so a failing report is never retried.
        if (!FileUtil.isExistFolder(CommonConfig.getConfPath()) && !(boolean) SPUtils.get("active", false)) {
            SPUtils.put("active", true);
            ReportManager2.getInstance().reportActive(this);
        }

        //每日首次启动时重置当日数据
        String firstDay = CommonSetting.instance().getIsTodayFirst();
        // Seconds since epoch, formatted as a yyyy-MM-dd day key and compared as plain text with
        // the stored day.
        String currentDay = DateUtils.formatTimestamp(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");

        if (!currentDay.equals(firstDay)) {
            // Clears the coupon flag, the stored coupon and both daily download counters. Storing
            // today afterwards limits this to once per day.
            SPUtils.put("ShowCoupou", false);
            SPUtils.put("vip_coupon", "");
            SPUtils.put("template_downloads_limit", 0);
            SPUtils.put("material_downloads_limit", 0);
            CommonSetting.instance().setIsTodayFirst(currentDay);
        }
        // A stored "0" means no day has been recorded: that first run only stores today and sends
        // nothing. Any other value that differs from today sends a login report, and this path
        // leaves the stored day unchanged.
        String retainTime = CommonSetting.instance().getIsRetainFirst();
        if (!currentDay.equals(retainTime)) {
            if (!retainTime.equals("0")) {
                // Fills the cached channel value from the app before the login report if it is
                // still empty.
                if (StringUtil.isEmpty(PptConstants.cachedDownloadPath)) {
                    PptConstants.cachedDownloadPath = Utils.getAppChannel();
                }
                ReportManager2.getInstance().reportLogin(this);
            } else {
                CommonSetting.instance().setIsRetainFirst(currentDay);
            }
        }

        // Also run again when an "init_sdcard" bus event arrives.
        initStorage();
        Utils.initAccessToken();

        bindClickListeners();

    }

    private void bindClickListeners() {
        getBinding().homeLl.setOnClickListener(v -> MainActivity.this.onHomeClick(v));
        getBinding().templateLl.setOnClickListener(v -> MainActivity.this.onTemplateClick(v));
        getBinding().worksLl.setOnClickListener(v -> MainActivity.this.onWorksClick(v));
        getBinding().mineLl.setOnClickListener(v -> MainActivity.this.onMineClick(v));
    }


    private void onTemplateClick(View view) {
        switchTab(1);
    }

    private void onWorksClick(View view) {
        switchTab(2);
    }

    private void initMiSdk() {
        // The SDK is set up only for the "xiaomi2" channel (the Application has set it at start).
        if (!"xiaomi2".equals(PptConstants.cachedDownloadPath)) {
            return;
        }
        // The SDK gets the application object before Init. Afterwards its own toasts and alert
        // dialogs are turned off, and its alerts go to onAlert on this activity.
        MiCommplatform.setApplication(BaseApplication.getInstance());
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        // The finish callback is empty, so the init result is not acted on.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(int i, @Nullable String s) {
            }
        });
        MiCommplatform.getInstance().setToastDisplay(false);
        MiCommplatform.getInstance().setAlertDialogDisplay(false);
        MiCommplatform.getInstance().setOnAlertListener(this);
    }

    @Override
    public void onAlert(int i, @Nullable String s, @Nullable String s1) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // ZXing decodes a scan result here. Null means the result was not from a scan, so it is
        // handed to the superclass instead.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        com.landevia.ppty.utils.LogUtil.log("onActivityResult:" + result);
        if (result != null) {
            // Null contents means the scan was cancelled, and nothing is sent.
            if (result.getContents() != null) {
                String qrResult = result.getContents();
                Map<String, String> prs = new HashMap<>();
                // The scanned text goes to the server as JSON in scene_id, with type scanUpdate.
                // The one-argument onFailed shows the server's message; the two-argument one shows
                // a fixed "scan login failed" text.
                prs.put("scene_id", qrResult);
                prs.put("type", "scanUpdate");
                CommandApi.request(this, "1159", new Gson().toJson(prs), new callbacks.ResponseCallback() {
                    @Override
                    public void onFailed(String message) {
                        MainActivity.this.showMessage(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        MainActivity.this.showMessage("扫码登录成功");
                    }

                    @Override
                    public void onFailed(String err_code, String err_msg) {
                        MainActivity.this.showMessage("扫码登录失败");
                    }
                });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initStorage() {
        // App directories are created only when all-files access is granted; the two manager calls
        // below run either way.
        if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            Utils.createDirectory();
        }
        // Fetches the singleton so it exists from here on; the returned instance is not kept.
        UserInfoManager.getInstance();
        VipManager.getInstance(this).payForVip("", null);
    }

    private long lastBackPressTime = 0;
    Handler handler = new Handler();

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Exit takes a double press. The first press, or one more than 2000 ms after the last,
        // shows a hint and records the time; a second press within 2000 ms finishes. For example,
        // presses at 10000 and 11500 ms exit, while at 10000 and 12500 the second only shows the
        // hint again.
        if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            ToastUtils.showToast(this, "再按一次退出程序");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Drops any callbacks still queued on handler so none run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falls back to tab 0 when the intent has no "index" extra.
        selectedIndex = intent.getIntExtra("index", 0);
        switchTab(selectedIndex);
        getBinding().viewPager.setCurrentItem(selectedIndex, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume for session analytics.
        MobclickAgent.onPause(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(BusEvent event) throws JSONException {
        // Only events posted with the "refresh" tag arrive here, on the main thread, and are
        // routed by their type string.
        String type = event.type;
        if (type.equals("init_sdcard")) {
            initStorage();
        } else if (type.equals("reset")) {
            finish();
        } else if (type.equals("login")) {
            // The register report is sent only once user info has loaded; otherwise the event is
            // ignored.
            if (UserInfoManager.getInstance().loaded) {
                if (StringUtil.isEmpty(PptConstants.cachedDownloadPath)) {
                    PptConstants.cachedDownloadPath = Utils.getAppChannel();
                }
                ReportManager2.getInstance().reportRegister(this);
            }
        } else if (type.equals("HOME_INDEX")) {
            // event.code is used directly as the tab index.
            switchTab(event.code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A fresh checker on each resume, so both checks below repeat every time the activity
        // returns to the foreground.
        versionChecker = new AppUpdater(this);
        if (!versionChecker.isLatestVersion()) {
            // When the installed version is not the latest, shows a tips dialog with the
            // invalid-version text. Confirm ends the process; cancel does nothing and leaves the
            // app running.
            DialogUtils2.showTips(this, new CommonTipsDialog.Callback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    System.exit(0);
                }
            }, getString(R.string.invalid_version));
        }

        // Runs whether or not the dialog above was shown.
        versionChecker.checkUpdate(1);
    }
}
