/*
 * Hosts the app's three-page tab screen: a ViewPager holds the home, template and mine fragments,
 * and a bottom bar of icon and label pairs is kept in step with it through selectTab. initView
 * builds the pager, then runs a first-activation request, a once-per-day reset of stored counters
 * and a retention check, and ends with initStorage. Swipes, tab clicks, new intents and "refresh"
 * RxBus events all change the page through selectTab, which also updates currentIndex. The
 * activity registers on RxBus in initView and unregisters in onDestroy, and onResume checks the
 * app version every time the screen comes back.
 */
package com.mg.pptzj.aiui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.utils.DateUtils;
import com.bl.baseutils.utils.ToastUtils;
import com.bl.baseutils.widget.NoSlideViewPager;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.AppConfig3;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.CouponRequest.CouponHelper;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.adapter.FragmentTabAdapter;
import com.mg.pptzj.aiui.dialog.AgreementDialog;
import com.mg.pptzj.aiui.dialog.VersionDialog;
import com.mg.pptzj.aiui.fragment.HomeFragment;
import com.mg.pptzj.aiui.fragment.MineFragment;
import com.mg.pptzj.aiui.fragment.TemplateFragment;
import com.mg.pptzj.event.RefreshEvent;
import com.mg.pptzj.manager.EventTracker;
import com.mg.pptzj.manager.OrderRequest;
import com.mg.pptzj.manager.UserManager;
import com.mg.pptzj.manager.VersionChecker;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.CommonSetting;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.PermissionUtils;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.Utils;
import com.fenvero.jni.curl.utils.CryptographicUtils;
import com.fenvero.jni.curl.utils.Misc;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnAlertListener;
import com.xiaomi.gamecenter.appjoint.OnInitProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements OnAlertListener {
    /**
     * Pages in tab order; positions 0, 1 and 2 are the indices that selectTab colors.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    int currentIndex = 0;
    FragmentTabAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    NoSlideViewPager mViewPager;
    @BindView(R.id.m_creater_tv)
    TextView mCreaterTv;
    @BindView(R.id.m_creater_iv)
    ImageView mCreaterIv;
    @BindView(R.id.private_assistant_iv)
    ImageView mPrivateAssistantIv;
    @BindView(R.id.private_assistant_tv)
    TextView mPrivateAssistantTv;
    @BindView(R.id.tools_iv)
    ImageView mToolsIv;
    @BindView(R.id.tools_tv)
    TextView mToolsTv;
    @BindView(R.id.m_mine_tv)
    TextView mMineTv;
    @BindView(R.id.m_mine_iv)
    ImageView mMineIv;
    @BindView(R.id.template_tv)
    TextView mTemplateTv;
    @BindView(R.id.template_iv)
    ImageView mTemplateIv;
    VersionChecker versionChecker;
    /**
     * Time of the previous back press in milliseconds; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0L;
    Handler handler = new Handler();

    /**
     * Creates the app directory only when the storage permission is granted, then sets up the user
     * state, copies the certificate file, loads coupons, tags the crypto helper with the user's
     * channel and sends a tracking report. It runs at the end of initView and again on every
     * "init_sdcard" event, so all of these steps repeat on that event.
     */
    private void initStorage() {
        if (PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            Utils.createDirectory();
        }
        // Make sure the user manager is set up
        UserManager.getInstance();
        Misc.copyCertFile(this);
        CouponHelper.INSTANCE.loadCoupons();
        CryptographicUtils cls = new CryptographicUtils();
        cls.setUserId(UserManager.getInstance().channel, MainActivity.this);
        EventTracker.with(MainActivity.this).report("", null);
    }

    @Override
    protected void initView() {
        // Must come before any event can reach onRefresh; the matching unregister is in onDestroy.
        RxBus.get().register(this);
        // The start tab comes from the "key" extra and defaults to 0; ViewPager clamps an
        // out-of-range value to the nearest page.
        currentIndex = getIntent().getIntExtra("key", 0);
        fragments.add(new HomeFragment());
        fragments.add(new TemplateFragment());
        fragments.add(new MineFragment());
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is shown.
        mViewPager.setOffscreenPageLimit(2);

        // The page listener is added after this call, so this first selection does not pass
        // through selectTab and the bar is not recolored here.
        mViewPager.setCurrentItem(currentIndex);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step with page changes the pager reports.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Activation is sent only when no config folder exists and the "active" flag is unset; the
        // flag is stored before the request, so the request is not sent again on later launches.
        if (!FileUtil.isExistFolder(CommonConfig.getConfPath()) && !(boolean) SPUtils.get("active", false)) {
            SPUtils.put("active", true);
            OrderRequest.getInstance().activate(this);
        }

        String yearTime = CommonSetting.instance().getIsTodayFirst();
        // 获取当前日期
        String curreTime = DateUtils.format(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");

        // On the first launch of a new day, the coupon flag, the VIP coupon and the four usage
        // counters are reset. Today's date is then stored, so later launches on the same day skip
        // this block.
        if (!curreTime.equals(yearTime)) {
            SPUtils.put("ShowCoupou", false);
            SPUtils.put("vip_coupon", "");
            SPUtils.put("RemoveWatermark", 0);
            SPUtils.put("RemoveCopyExtraction", 0);
            SPUtils.put("template_downloads_limit", 0);
            SPUtils.put("material_downloads_limit", 0);
            CommonSetting.instance().setIsTodayFirst(curreTime);
        }
        //记录留存
        String retainTime = CommonSetting.instance().getIsRetainFirst();
        // A stored value of "0" means no retention date has been recorded yet, so the first day
        // only stores today. On a later launch with a different stored date, checkRetain is called
        // with today's date.
        if (!curreTime.equals(retainTime)) {
            if (!retainTime.equals("0")) {
                // The channel fills an empty appKey before the request is made.
                if (StringUtil.isEmpty(AppConfig3.appKey)) {
                    AppConfig3.appKey = Utils.getAppChannel();
                }
                OrderRequest.getInstance().checkRetain(this, curreTime);
            }else {
                CommonSetting.instance().setIsRetainFirst(curreTime);
            }
        }

        initStorage();
    }

    private void placeholderAction() {
    }

    /**
     * Colors only the chosen tab blue. For example, index 1 makes the template label blue and the
     * other two gray. Passing false switches the page without the scroll animation.
     */
    private void selectTab(int index) {
        currentIndex = index;
        mCreaterTv.setTextColor(getResources().getColor(index == 0 ? R.color.txt_blue : R.color.txt_gray));
        mCreaterIv.setImageResource(index == 0 ? R.mipmap.icon_creator_checked : R.mipmap.icon_creator_unchecked);
        mTemplateTv.setTextColor(getResources().getColor(index == 1 ? R.color.txt_blue : R.color.txt_gray));
        mTemplateIv.setImageResource(index == 1 ? R.mipmap.icon_template_checked : R.mipmap.icon_template_unchecked);
        mMineTv.setTextColor(getResources().getColor(index == 2 ? R.color.txt_blue : R.color.txt_gray));
        mMineIv.setImageResource(index == 2 ? R.mipmap.icon_mine_checked : R.mipmap.icon_mine_unchecked);
        mViewPager.setCurrentItem(index, false);
    }

    private void initXiaomiSdk() {
        // The Xiaomi SDK is set up only when appKey equals "xiaomi2". The SDK's toasts and alert
        // dialogs are turned off, and alerts are sent to onAlert instead.
        if (!"xiaomi2".equals(AppConfig3.appKey)){
            return;
        }
        MiCommplatform.setApplication(BaseApplication.getInstance());
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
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
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();

        // Example: a press at 10000 ms stores that time and shows the toast. A second press at
        // 11500 ms, 1500 ms later, closes the page. A press at 12500 ms instead, 2500 ms later,
        // starts the count again.
        if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 2000) {
            // 第一次按下或距离上次按下超过2秒，重置时间戳
            lastBackPressTime = currentTime;
            ToastUtils.showToastLong(this, "再按一次退出程序");
        } else {
            // 连续按下两次，关闭当前页面
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Drops every pending callback and message so that none of them run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the "index" extra, not the "key" extra used in initView; the default is 0.
        currentIndex = intent.getIntExtra("index", 0);
        selectTab(currentIndex);
        mViewPager.setCurrentItem(currentIndex, false);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String action = event.action;
        // Calls equals on event.action, so every event posted under this tag needs a non-null
        // action. "HOME_INDEX" switches to the tab given by event.index.
        if (action.equals("init_sdcard")) {
            initStorage();
        } else if (action.equals("reset")) {
            finish();
        } else if (action.equals("login")) {
            // Orders are synced only for a logged-in user, with appKey filled first in the same
            // way as in initView.
            if (UserManager.getInstance().isLogin) {
                if (StringUtil.isEmpty(AppConfig3.appKey)) {
                    AppConfig3.appKey = Utils.getAppChannel();
                }
                OrderRequest.getInstance().syncOrders(this);
            }
        }else if (action.equals("HOME_INDEX")){
            selectTab(event.index);
        }
    }

    @OnClick({R.id.m_create_ll, R.id.template_ll, R.id.private_assistant_ll, R.id.m_tools_ll, R.id.m_mine_ll})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Create, template and mine map to tabs 0, 1 and 2; the other two bound ids match no
        // branch and change nothing.
        if (id == R.id.m_create_ll) {
            selectTab(0);
        } else if (id == R.id.template_ll) {
            selectTab(1);
        } else if (id == R.id.m_mine_ll) {
            selectTab(2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so that Umeng analytics can time each visible session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A new checker is made on each resume. When the app is out of date, choosing exit in the
        // dialog ends the process with System.exit(0) and cancel does nothing; checkVersion(1)
        // runs in either case.
        versionChecker = new VersionChecker(this);
        if (!versionChecker.isUpToDate()) {
            AgreementDialog.show(this, new VersionDialog.OnVersionListener() {
                @Override
                public void onExit() {
                    System.exit(0);
                }

                @Override
                public void onCancel() {

                }
            }, getString(R.string.invalid_version));
        }
        versionChecker.checkVersion(1);
    }

    /**
     * Receives Xiaomi SDK alerts, which are sent here because the SDK's own dialogs are turned
     * off; the body is empty.
     */
    @Override
    public void onAlert(int i, @Nullable String s, @Nullable String s1) {

    }
}
