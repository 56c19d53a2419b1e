/*
 * Shows the profile tab (name, ID, avatar, VIP expiry, ban notice and a menu of service entries)
 * and keeps it current. initView registers with RxBus, fills the header through refreshUserInfo,
 * builds the menu, checks ban status and binds the click handlers. RxBus "refresh" events post
 * delayed messages to a main-thread Handler, which shows or hides the login loading dialog and
 * reruns refreshUserInfo; onDestroy unregisters and drains that Handler. refreshUserInfo also
 * inserts or removes the free-count row at the top of the menu according to login and VIP state.
 * The refresh button locks itself behind a 10-second countdown while it rechecks ban and VIP
 * status.
 */
package com.landevia.ppty.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenvero.common.AnalyticsManager;
import com.fenvero.common.bean.BaseConfig;
import com.landevia.baseutils.glide.GlideApp;
import com.landevia.baseutils.utils.DateUtils;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.main.MyCollectActivity;
import com.landevia.ppty.aiui.activity.mine.AboutActivity;
import com.landevia.ppty.aiui.activity.mine.BillsActivity;
import com.landevia.ppty.aiui.activity.mine.ContactCustomerServiceActivity;
import com.mg.pptzj.aiui.activity.mine.FeedBackActivity;
import com.landevia.ppty.aiui.activity.mine.ReportActivity;
import com.landevia.ppty.aiui.activity.mine.SetActivity;
import com.landevia.ppty.aiui.activity.mine.UserInfoActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.aiui.adapter.rv.MenuAdapter;
import com.landevia.ppty.aiui.dialog.LoadingDialog;
import com.landevia.ppty.aiui.dialog.RedeemCodeDialog;
import com.landevia.ppty.manager.BanManager;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.DataManager;
import com.landevia.ppty.manager.VipManager;
import com.mg.pptzj.manager.bean.BanInfo;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.CoinHelper;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.ConfigService;
import com.landevia.ppty.network.bean.BanBean;
import com.landevia.ppty.network.bean.TextBean;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.CommonSetting;
import com.mg.pptzj.utils.CountdownTimerWrapper;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.MineFragmentBinding;
import callbacks.ResponseCallback;
import com.landevia.ppty.utils.LogUtil;

/**
 * Implements OnLoginProcessListener so that refreshUserInfo can pass this fragment to
 * MiCommplatform.miLogin and get the result back in finishLoginProcess.
 */
public class MineFragment extends BaseViewBindingFragment<MineFragmentBinding> implements OnLoginProcessListener {

    /**
     * Created on the first refresh click and reused by every later click.
     */
    private CountdownTimerWrapper countdownTimer;

    private LoadingDialog loadingDialog;
    private List<TextBean> menuItems = new ArrayList<>();
    private MenuAdapter menuAdapter;
    /**
     * The free-count menu row is kept as one object so contains, remove and notifyItemChanged(0)
     * all find the same entry. Its id of -1 matches no case in the click switch.
     */
    private TextBean remainingTrialBean;

    private boolean loading = false;

    /**
     * Message codes for the Handler below; they only need to be distinct from each other.
     */
    private static final int MSG_LOAD_CONFIG = 2;
    private static final int MSG_SHOW_LOADING = 4;
    private static final int MSG_REFRESH_USER = 5;
    private static final int MSG_HIDE_LOADING = 6;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_LOADING:// 创建并显示loading
                    loading = true;
                    // The dialog is created on demand and set to null on hide, so each login shows
                    // a fresh dialog.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.登录中));
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog.showDialog();
                    break;
                case MSG_HIDE_LOADING:
                    // Acts only while the dialog is showing; a dialog that exists but is hidden
                    // keeps both its reference and the loading flag.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loading = false;
                        loadingDialog = null;
                    }
                    break;
                case MSG_REFRESH_USER:
                    // Closing the dialog here means a "login_complete" event needs no separate
                    // hide message before the header is refreshed.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loading = false;
                        loadingDialog = null;
                    }
                    refreshUserInfo();
                    break;
                case MSG_LOAD_CONFIG:
                    // Prepares directories and pushes the current user and session ids to
                    // analytics before refreshing. A failure in the analytics config is only
                    // logged and does not stop the refresh.
                    Utils.createDirectory();
                    try {
                        AnalyticsManager.getInstance().getConfig().setUserid(UserInfoManager.getInstance().userId);
                        AnalyticsManager.getInstance().getConfig().setSid(UserInfoManager.getInstance().sid);
                    } catch (Exception E) {
                        LogUtil.log(E.getMessage());
                    }
                    refreshUserInfo();
                    break;
            }
        }
    };


    private void initMenu() {
        // This tab's copy of DataManager's list: the free-count row is added at index 0 and
        // removed again as the VIP state changes.
        menuItems = new ArrayList<>(DataManager.getInstance().getMineServices(requireActivity()));
        // Fills the free-count format string with the current coin count from CoinHelper.
        String freeTimesText = String.format(getString(R.string.free_times_format), CoinHelper.getInstance().getAvailableCoins());
        remainingTrialBean = new TextBean(getString(R.string.免费次数), freeTimesText, -1, R.mipmap.ic_service_000);
        // 根据 vip 状态 加入 剩余试听次数入口
        if (!ChargeManager.getInstance().isVip()) {
            menuItems.add(0, remainingTrialBean);
        }

        menuAdapter = new MenuAdapter();
        // BaseQuickAdapter.setNewInstance keeps this same list object, so later add or remove
        // calls on menuItems followed by a notify call change what is shown.
        menuAdapter.setNewInstance(menuItems);
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                TextBean bean = menuAdapter.getItem(i);
                Intent intent = new Intent();
                LogUtil.log(GsonUtils.beanToJson(bean));

                // Ids come from the rows DataManager supplies. The free-count row (id -1) falls
                // through to default, so tapping it does nothing.
                switch (bean.id) {
                    case 3://免费码
                        RedeemCodeDialog redeemCodeDialog = new RedeemCodeDialog(requireContext());
                        redeemCodeDialog.show();
                        break;
                    case 0://我的收藏
                        // Favourites require login; a logged-out user is sent to the login screen
                        // instead.
                        if (UserInfoManager.getInstance().isLoggedIn()) {
                            intent.setClass(requireActivity(), MyCollectActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.goLogin(requireActivity());
                        }
                        break;
                    case 1://账单
                        intent.setClass(requireActivity(), BillsActivity.class);
                        startActivity(intent);
                        break;
                    case 4://投诉举报
                        if (!UserInfoManager.getInstance().isLoggedIn()) {
                            ToastUtils.showToast(requireActivity(), "请先登录");
                            return;
                        }

                        // refreshUserInfo sets this flag to true whenever the VIP status is "1",
                        // and nothing in this class sets it back. A user once seen as VIP
                        // therefore keeps getting ReportActivity after the VIP status lapses.
                        boolean show = (boolean) SPUtils.get("ShowComplaintsAndReports", false);
                        if (!ChargeManager.getInstance().isVip() && !show) {
                            intent.setClass(requireActivity(), FeedBackActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(requireActivity(), ReportActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 5://关于我们
                        intent.setClass(requireActivity(), AboutActivity.class);
                        startActivity(intent);
                        break;
                    case 6://系统设置
                        intent.setClass(requireActivity(), SetActivity.class);
                        startActivity(intent);
                        break;
                    case 2://联系客服
                        // When the config switch is on, the service channel opens without any
                        // login check. Otherwise login is required for the contact screen.
                        if (ConfigManager.getInstance().isCustomerServiceOn()) {
                            Utils.goService(0, requireActivity());
                            return;
                        }
                        if (UserInfoManager.getInstance().isLoggedIn()) {
                            Intent intentCustomerService = new Intent(requireActivity(), ContactCustomerServiceActivity.class);
                            startActivity(intentCustomerService);
                        } else {
                            Utils.goLogin(requireActivity());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Attaching the adapter here means refreshUserInfo's notify calls are skipped until
        // initMenu has run, because menuAdapter stays null before then.
        getBinding().recyclerView.setAdapter(menuAdapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * Bound to refreshVipTv; the clicked view is not used.
     */
    private void onLoginClick(View view) {
        // 点击后 刷新会员
        startRefreshCountdown();
    }

    /**
     * This only queries the server when a local ban record exists. A returned status of "0" clears
     * the record for the current user. Only the first entry of the users list is read; a missing or
     * empty list is ignored.
     */
    private void checkAccountStatus() {
        BanManager manager = BanManager.getInstance();
        if (manager.hasBanRecord()) {
            ConfigService configService = new ConfigService();
            configService.fetchAppConfig(new ResponseCallback() {
                @Override
                public void onSuccess(String json) {
                    BanBean banBean = GsonUtils.jsonToBean(json, BanBean.class);
                    if (banBean == null || banBean.getUsers() == null || banBean.getUsers().isEmpty()) {
                        return;
                    }
                    BanBean.UsersDTO usersDTO = banBean.getUsers().get(0);
                    // Status "0" clears the record stored under the current userId, even though
                    // the status is read from the first entry of the users list.
                    if ("0".equals(usersDTO.getStatus())) {
                        BanManager.getInstance().removeBanInfo(UserInfoManager.getInstance().userId);
                    }
                }

                @Override
                public void onFailed(String msg) {
                }
            });
        }
    }


    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Both the charge area and the user area navigate on tap; refreshVipTv starts the
        // throttled VIP refresh.
        getBinding().chargeLayout.setOnClickListener(this::onVipClick);
        getBinding().userInfoLayout.setOnClickListener(this::onUserInfoClick);
        getBinding().refreshVipTv.setOnClickListener(this::onLoginClick);
    }

    /**
     * The VIP status string last read from CommonSetting by refreshUserInfo.
     */
    private String vipStatus;


    private void onVipClick(View view) {
        openVipCenter();
    }

    /**
     * 刷新用户信息
     */
    @SuppressLint("SetTextI18n")
    private void refreshUserInfo() {

        // Analytics ids are set again on every refresh. When UserInfoManager holds no device id,
        // one is read from Utils.getDeviceId instead.
        try {
            AnalyticsManager.getInstance().getConfig().setUserid(UserInfoManager.getInstance().userId);
            AnalyticsManager.getInstance().getConfig().setSid(UserInfoManager.getInstance().sid);
            if (StringUtil.isEmpty(UserInfoManager.getInstance().deviceId)) {
                String deviceId = Utils.getDeviceId(getActivity());
                AnalyticsManager.getInstance().getConfig().setDeviceid(deviceId);
            } else {
                AnalyticsManager.getInstance().getConfig().setDeviceid(UserInfoManager.getInstance().deviceId);
            }
        } catch (Exception E) {
            LogUtil.log(E.getMessage());
        }

        if (UserInfoManager.getInstance().isLoggedIn()) {
            // Starts a MiCommplatform login only for this channel value and only when the SDK
            // holds no login info. It passes the app's userId, and the result comes back through
            // finishLoginProcess.
            if ("xiaomi2".equals(PptConstants.cachedDownloadPath) && MiCommplatform.getInstance().getLoginInfo() == null) {
                try {
                    MiCommplatform.getInstance().miLogin(getActivity(), this, 0, "app", UserInfoManager.getInstance().userId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Name precedence is: a non-empty name other than the literal "null", then authName,
            // then telephone. If all three are empty, the previous text stays.
            if (StringUtil.isNotEmpty(UserInfoManager.getInstance().name) && !UserInfoManager.getInstance().name.equals("null")) {
                getBinding().nameTv.setText(UserInfoManager.getInstance().name);
            } else if (StringUtil.isNotEmpty(UserInfoManager.getInstance().authName)) {
                getBinding().nameTv.setText(UserInfoManager.getInstance().authName);
            } else if (StringUtil.isNotEmpty(UserInfoManager.getInstance().telephone)) {
                getBinding().nameTv.setText(UserInfoManager.getInstance().telephone);
            }

            if (remainingTrialBean != null) {
                // Rewrites the row text with the live coin count, using fixed wording rather than
                // initMenu's format string.
                remainingTrialBean.text = "剩余次数" + CoinHelper.getInstance().getAvailableCoins() + "次";
            } else {
                LogUtil.warn("mRemainingTrialCount is null");
            }

            // 更新 recyclerView 中的 剩余试听次数显示
            if (menuItems.contains(remainingTrialBean) && isAdded() && !isDetached() && menuAdapter != null) {
                menuAdapter.notifyItemChanged(0);
            }
            getBinding().refreshVipTv.setVisibility(View.VISIBLE);

            getBinding().userInfoTv.setVisibility(View.VISIBLE);
            getBinding().userInfoTv.setText(String.format("ID：%s", UserInfoManager.getInstance().userId));
            // The ban notice and PptConstants.pendingUserId are only updated when a ban record
            // exists; otherwise both keep their previous state.
            if (BanManager.getInstance().hasBanRecord()) {
                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfoManager.getInstance().userId);
                if (banInfo == null) {
                    PptConstants.pendingUserId = false;
                    getBinding().banTv.setVisibility(View.GONE);
                } else {
                    // Only state "1" shows the notice and marks pendingUserId; any other state
                    // hides it.
                    if (banInfo.state.equals("1")) {
                        PptConstants.pendingUserId = true;
                        getBinding().banTv.setVisibility(View.VISIBLE);
                    } else {
                        PptConstants.pendingUserId = false;
                        getBinding().banTv.setVisibility(View.GONE);
                    }
                }
            }

            getBinding().vipTimeTv.setVisibility(View.VISIBLE);

            //显示头像
            String photo = UserInfoManager.getInstance().photo;
            if (photo != null && !photo.isEmpty() && !photo.equals("null")) {
                GlideApp.with(getActivity()).asBitmap().load(photo).into(getBinding().headIv);
            }

            // Three branches: an empty status means not VIP, "1" means VIP with an expiry time,
            // and any other value is treated like not VIP.
            vipStatus = CommonSetting.instance().getVipStatus();
            if (StringUtil.isEmpty(vipStatus)) {
                getBinding().vipTimeTv.setText(R.string.开通会员尊享高级特权);
                if (!menuItems.contains(remainingTrialBean)) {
                    menuItems.add(0, remainingTrialBean);
                    if (isAdded() && !isDetached() && menuAdapter != null)
                        menuAdapter.notifyDataSetChanged();
                }
            } else if (vipStatus.equals("1")) {
                String expireTime = CommonSetting.instance().getVipEndTime();
                // A length over 9 guarantees that substring(0, 10) below is safe. A shorter or
                // empty expiry leaves the label unchanged and the free-count row in place.
                if (!StringUtil.isEmpty(expireTime) && expireTime.length() > 9) {
                    // 针对终身会员：到期年份比当前年份晚 30 年以上
                    int year = Integer.parseInt(expireTime.substring(0, 4)); // 截取出年并转为int
                    // Formats the current epoch seconds with "yyyy" to get the current year for
                    // comparison.
                    int currentYear = Integer.parseInt(DateUtils.formatTimestamp("" + System.currentTimeMillis() / 1000, "yyyy"));
                    int offsetYear = year - currentYear;
                    // A difference of 31 years or more shows the lifetime label. A difference of
                    // exactly 30 shows the expiry label followed by the first ten characters of
                    // the expiry time.
                    if (offsetYear > 30) {
                        getBinding().vipTimeTv.setText(R.string.终身会员);
                    } else {
                        getBinding().vipTimeTv.setText(getString(R.string.会员到期时间) + expireTime.substring(0, 10));
                    }

                    if (menuItems.contains(remainingTrialBean)) {
                        menuItems.remove(remainingTrialBean);
                        if (isAdded() && !isDetached() && menuAdapter != null)
                            menuAdapter.notifyDataSetChanged();
                    }
                }
                // Runs for every "1" status, even when the expiry string is too short to display.
                SPUtils.put("ShowComplaintsAndReports", true);
            } else {
                getBinding().vipTimeTv.setText(getString(R.string.开通会员尊享高级特权));
                if (!menuItems.contains(remainingTrialBean)) {
                    menuItems.add(0, remainingTrialBean);
                    if (isAdded() && !isDetached() && menuAdapter != null)
                        menuAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Logged-out users never see the free-count row.
            if (menuItems.contains(remainingTrialBean)) {
                menuItems.remove(remainingTrialBean);
                if (isAdded() && !isDetached() && menuAdapter != null) menuAdapter.notifyDataSetChanged();
            }
            getBinding().nameTv.setText(R.string.请登录);
            getBinding().userInfoTv.setVisibility(View.GONE);
            getBinding().vipTimeTv.setVisibility(View.GONE);
            getBinding().banTv.setVisibility(View.GONE);
            getBinding().refreshVipTv.setVisibility(View.GONE);
            // Resets the avatar to the default image, because Glide only loads a photo when one is
            // present.
            getBinding().headIv.setImageResource(R.mipmap.icon_head);
        }
    }

    private void startRefreshCountdown() {
        // Blocks repeat clicks until onCountdownEnd makes the button clickable again.
        getBinding().refreshVipTv.setClickable(false);
        if (countdownTimer == null) {
            // 10 秒
            countdownTimer = new CountdownTimerWrapper(10 * 1000, 1000);
        }
        // Starts a 10-second countdown with 1-second ticks under the tag "refresh_vip".
        countdownTimer.startTimer(
                new CountdownTimerWrapper.CountdownListener() {
                    @Override
                    public void onCountdownEnd() {
                        getBinding().refreshVipTv.setText(R.string.刷新会员);
                        getBinding().refreshVipTv.setClickable(true);
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onProgress(long millisUntilFinished) {
                        // Shows whole seconds left, truncated; for example, 7400 ms remaining
                        // displays as 7 followed by "s)".
                        getBinding().refreshVipTv.setText(getString(R.string.已刷新) + millisUntilFinished / 1000 + "s)");
                    }
                }
                , "refresh_vip"
        );
        // 刷新 VIP
        checkAccountStatus();
        // Rechecks the ban record, then makes the same payForVip call (empty string, null
        // callback) that onResume makes for non-VIP users.
        VipManager.getInstance(requireActivity()).payForVip("", null);
    }


    private void onUserInfoClick(View view) {
        openUserInfo();
    }

    private void openVipCenter() {
        Intent intent = new Intent();
        intent.setClass(requireContext(), VipCenterActivity.class);
        startActivity(intent);
    }

    /**
     * User info requires login; without it the login screen opens.
     */
    private void openUserInfo() {
        Intent intent = new Intent();
        if (UserInfoManager.getInstance().isLoggedIn()) {
            intent.setClass(getActivity(), UserInfoActivity.class);
            startActivity(intent);
        } else {
            Utils.goLogin(getActivity());
        }
    }


    @Override
    public void finishLoginProcess(int code, @Nullable final MiAccountInfo miAccountInfo) {
        switch (code) {
            // Only this code stores the uid, and only while the host activity is alive; the -4002
            // case and all other codes are just logged.
            case -3007: {
                // 保存小米账号 uid
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                break;
            }
            case -4002:
                LogUtil.log("参数错误");
                break;
            default:
                LogUtil.log("返回码:" + code);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops RxBus from delivering further "refresh" events to this fragment.
        RxBus.get().unregister(this);
        // Drops all pending delayed messages so none reach handleMessage after onDestroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEvent refresh) {
        String eventType = refresh.type;
        // Every event type is handled with a 1000 ms delay. "userinfo" posts two messages, so
        // refreshUserInfo runs twice, refresh first and then config. Unrecognised types are
        // ignored.
        if (eventType.equals("userinfo")) {
            // 更新界面 头像 等 UI
            handler.sendEmptyMessageDelayed(MSG_REFRESH_USER, 1000);
            handler.sendEmptyMessageDelayed(MSG_LOAD_CONFIG, 1000);
        } else if (eventType.equals("logining")) {
            // 显示 loading 并记录
            handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 1000);
        } else if (eventType.equals("login_complete")) {
            // 显示 用户信息 并隐藏 loading
            handler.sendEmptyMessageDelayed(MSG_REFRESH_USER, 1000);
        } else if (eventType.equals("hide_logining")) {
            // 直接隐藏 loading
            handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 1000);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsManager.getInstance().getConfig().setUserid(UserInfoManager.getInstance().userId);
            AnalyticsManager.getInstance().getConfig().setSid(UserInfoManager.getInstance().sid);
        } catch (Exception E) {
            LogUtil.log(E.getMessage());
        }
        // Uses ChargeManager's VIP flag; VIP users skip the call on every resume.
        if (!ChargeManager.getInstance().isVip()) {
            VipManager.getInstance(requireActivity()).payForVip("", null);
        }
    }

    @Override
    protected void initView() {
        // Registers before the first refresh. refreshUserInfo runs before initMenu, so initMenu
        // then builds a new list and free-count row that later refreshes update.
        RxBus.get().register(this);
        refreshUserInfo();
        initMenu();
        checkAccountStatus();
        bindClickListeners();
    }
}
