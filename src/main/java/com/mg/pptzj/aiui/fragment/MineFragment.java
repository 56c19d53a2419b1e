/*
 * Shows the signed-in user's profile (name, ID, avatar, VIP expiry, ban badge) above a four-column
 * grid menu, and routes taps to activities, dialogs or login. onCreateView binds the views,
 * registers the fragment on RxBus and calls setupViews. setupViews builds menuItems, wires the
 * adapter and runs refreshUserInfo and checkBanStatus. RxBus "refresh" events become delayed
 * handler messages that show or hide a login loading dialog and re-run refreshUserInfo. menuItems
 * and the free-count tile countBean are shared state: refreshUserInfo inserts the tile at index 0
 * or removes it as login and VIP status change. The fragment also receives the MiCommplatform
 * login result and stores the uid.
 */
package com.mg.pptzj.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bl.baseutils.image.ImageLoader;
import com.bl.baseutils.util.DateUtils;
import com.bl.baseutils.util.ToastUtils;
import com.bl.baseutils.widget.CircleImageView;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.AppConfig3;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.MyCollectActivity;
import com.mg.pptzj.aiui.activity.PCActivity;
import com.mg.pptzj.aiui.activity.mine.AboutActivity;
import com.mg.pptzj.aiui.activity.mine.BillsActivity;
import com.mg.pptzj.aiui.activity.mine.ContactCustomerServiceActivity;
import com.mg.pptzj.aiui.activity.mine.FeedBackActivity;
import com.mg.pptzj.aiui.activity.mine.HelpActivity;
import com.mg.pptzj.aiui.activity.mine.SetActivity;
import com.mg.pptzj.aiui.activity.mine.UserInfoActivity;
import com.mg.pptzj.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.adapter.rv.EquityAdapter;
import com.mg.pptzj.aiui.dialog.LoadingDialog;
import com.mg.pptzj.event.RefreshEvent;
import com.mg.pptzj.manager.bean.BanInfo;
import com.mg.pptzj.network.bean.BanBean;
import com.mg.pptzj.network.bean.MovieTextSampleResult;
import com.mg.pptzj.network.bean.TextBean;
import com.mg.pptzj.CouponRequest.ApiClient;
import com.mg.pptzj.CouponRequest.BanRequest;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.ErrorHandler;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.RequestCallback2;
import com.mg.pptzj.helper.AgreementChecker;
import com.mg.pptzj.helper.ClipboardHelper;
import com.mg.pptzj.helper.EventTracker;
import com.mg.pptzj.helper.UserManager;
import com.mg.pptzj.helper.VipManager;
import com.mg.pptzj.helper.FreeTrialManager;
import com.mg.pptzj.utils.CommonSetting;
import com.mg.pptzj.utils.CountdownTimerWrapper;
import com.mg.pptzj.utils.GsonUtils;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.Utils;
import com.fenvero.common.CommonSdk;
import com.fenvero.jni.curl.utils.CryptographicUtils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logkit.util.core.LogUtils2;

public class MineFragment extends Fragment implements OnLoginProcessListener {

    /**
     * Message codes handled by the handler below; onRefresh queues them. Only their distinctness
     * matters.
     */
    private static final int MSG_USER_INFO = 2;
    private static final int MSG_LOGIN_COMPLETE = 5;
    private static final int MSG_LOGINING = 4;
    private static final int MSG_HIDE_LOGINING = 6;

    @BindView(R.id.m_ban_iv)
    TextView mBanTv;
    @BindView(R.id.m_userinfo_tv)
    TextView mUserinfoTv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_head_iv)
    CircleImageView mHeadIv;
    @BindView(R.id.m_viptime_tv)
    TextView mVipTimeTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.copy_tv)
    TextView mCopyTv;
    @BindView(R.id.to_pc_iv)
    ImageView mToPcIv;
    @BindView(R.id.refresh_vip_tv)
    TextView mRefreshVipTv;
    /**
     * Created lazily on MSG_LOGINING and set back to null after dismissal, so the next login shows
     * a fresh dialog.
     */
    LoadingDialog loadingDialog;
    /**
     * Built on the first refresh-VIP tap and reused for later taps.
     */
    CountdownTimerWrapper countdownTimer;
    EquityAdapter adapter;
    /**
     * Backing list handed to the adapter in setupViews, so each direct add or remove here must be
     * followed by an adapter notify call.
     */
    List<TextBean> menuItems = new ArrayList<>();
    String vipStatus;
    /**
     * The single free-count tile instance; contains and remove look up this same object, so it
     * must not be replaced after buildMenuItems.
     */
    TextBean countBean;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment (the main
     * thread), so handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_USER_INFO:
                    // A user-info refresh also runs Utils.createDirectory before redrawing the
                    // profile.
                    Utils.createDirectory();
                    refreshUserInfo();
                    break;
                case MSG_LOGIN_COMPLETE:
                    // The dialog is dismissed and dropped only while showing; a dialog that exists
                    // but is hidden stays for reuse by MSG_LOGINING.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loginDialogShowing = false;
                        loadingDialog = null;
                    }
                    refreshUserInfo();
                    break;
                case MSG_LOGINING:
                    loginDialogShowing = true;
                    if (loadingDialog == null){
                        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.登录中));
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog.showLoading();
                    break;
                case MSG_HIDE_LOGINING:
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loginDialogShowing = false;
                        loadingDialog = null;
                    }
                    break;
            }
        }
    };
    private boolean loginDialogShowing = false;

    /**
     * Reads ButterKnife-bound views, so it must run after bind. The adapter must exist before
     * refreshUserInfo, which may insert or remove countBean and notify it.
     */
    private void setupViews() {
        LogUtils2.log("pcLink" + AgreementChecker.getInstance().getPcLink());
        // The PC-version icon appears only when a non-empty PC link is configured.
        if(StringUtil.isNotEmpty(AgreementChecker.getInstance().getPcLink())){
            mToPcIv.setVisibility(View.VISIBLE);
        }else {
            mToPcIv.setVisibility(View.GONE);
        }
        //设置菜单列表
        buildMenuItems();


        adapter = new EquityAdapter();
        adapter.setNewInstance(menuItems);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is fetched by position but routed by its id, because inserting or
                // removing countBean shifts positions. A non-VIP at position 0 gets id 0 (VIP
                // center); after the tile is removed, position 0 holds id 1 (bills).
                TextBean textBean = MineFragment.this.adapter.getItem(position);
                Intent intent = new Intent();
                switch (textBean.id){
                    // Id 0 is the free-count tile, so tapping it opens the VIP center.
                    case 0:
                        intent.setClass(getActivity(), VipCenterActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(getActivity(), BillsActivity.class);
                        startActivity(intent);
                        break;
                    case 2://客服
                        // Once the agreement is accepted, Utils.goService handles support.
                        // Otherwise a logged-in user gets the contact screen and a logged-out user
                        // is sent to login.
                        if (AgreementChecker.getInstance().isAgreed()){
                            Utils.goService(0, requireActivity());
                        }else {
                            if (UserManager.getInstance().isLogin()){
                                startActivity(new Intent(requireActivity(), ContactCustomerServiceActivity.class));
                            }else {
                                Utils.goLogin(requireActivity());
                            }

                        }
                        break;
                    case 3:
                        intent.setClass(getActivity(), AboutActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(getActivity(), SetActivity.class);
                        startActivity(intent);
                        break;
                    case 5://建议反馈
                        // The report/feedback tile needs login. The early return shows a toast and
                        // opens nothing.
                        if (!UserManager.getInstance().isLogin()){
                            ToastUtils.show(getActivity(), "请先登录");
                            return;
                        }
                        intent.setClass(getActivity(), FeedBackActivity.class);
                        startActivity(intent);
                        break;
                    case 8:
                        HelpActivity.startWithTitle(requireActivity(), getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
                        break;
                    case 9:
                        HelpActivity.startWithTitle(requireActivity(), getString(R.string.用户服务条款), Utils.getUserStatementUrl());
                        break;
                    case 10:
                        new com.mg.pptzj.aiui.dialog.RedeemCodeDialog(requireActivity()).show();
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Four columns: the nine non-VIP tiles fill rows of 4, 4 and 1, and the eight VIP tiles
        // fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Runs after the adapter is attached, so any countBean insertion or removal here is drawn.
        refreshUserInfo();
        checkBanStatus();
    }

    private void loadSampleText() {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("title", "英");
        map.put("page", "1");
        // Sends request "1132" with the map serialized to JSON by GsonUtils. Failure, warning and
        // notify callbacks are passed to ErrorHandler with the callback itself.
        ApiClient.request(requireActivity(), "1132", GsonUtils.beanToJson(map), new RequestCallback2() {

            @Override
            public void onSuccess(String data) {
                MovieTextSampleResult movieTextSampleDetailResult = GsonUtils.jsonToBean(data, MovieTextSampleResult.class);
            }

            @Override
            public void onFailed(String data) {
                ErrorHandler.handleFailed(this, data);
            }

            @Override
            public void onWarning(String msg, List data) {
                ErrorHandler.handleWarning(this, msg, data);
            }

            @Override
            public void onNotify(String msg, String data) {
                ErrorHandler.handleNotify(this, msg, data);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void refreshUserInfo() {
        try {
            CommonSdk.getInstance().getConfig().setChannel(UserManager.getInstance().channel);
            CommonSdk.getInstance().getConfig().setLoadingText(UserManager.getInstance().loadingText);
        } catch (Exception e) {
            LogUtils2.log(e.getMessage());
        }

        if (UserManager.getInstance().isLogin()){
            mRefreshVipTv.setVisibility(View.VISIBLE);
            // countBean is only ever placed at index 0, so after its text changes, notifying
            // position 0 redraws just that tile when present.
            countBean.text = "" + FreeTrialManager.getInstance().getFreeCount();
            if (menuItems.contains(countBean)){
                adapter.notifyItemChanged(0);
            }
            CryptographicUtils cryptographicUtils = new CryptographicUtils();
            // The CryptographicUtils device id falls back to Utils.getDeviceId when UserManager
            // has none.
            if (StringUtil.isEmpty(UserManager.getInstance().deviceId)) {
                cryptographicUtils.setDeviceId(Utils.getDeviceId(getActivity()));
            }else{
                cryptographicUtils.setDeviceId(UserManager.getInstance().deviceId);
            }
            // The MiCommplatform login starts only for the "xiaomi2" app key and only when no Mi
            // login info exists yet. Its result arrives in finishLoginProcess, and exceptions are
            // printed, not rethrown.
            if ("xiaomi2".equals(AppConfig3.appKey) && MiCommplatform.getInstance().getLoginInfo() == null){
                try {
                    String loginAccount = UserManager.getInstance().channel;
                    MiCommplatform.getInstance().miLogin(getActivity(), this, 0, "app", loginAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Name priority is nickName (skipping the literal "null"), then userName, then phone.
            // If all are empty, the label keeps its previous text.
            if (StringUtil.isNotEmpty(UserManager.getInstance().nickName) && !UserManager.getInstance().nickName.equals("null")){
                mNameTv.setText(UserManager.getInstance().nickName);
            }else if (StringUtil.isNotEmpty(UserManager.getInstance().userName)){
                mNameTv.setText(UserManager.getInstance().userName);
            }else if (StringUtil.isNotEmpty(UserManager.getInstance().phone)){
                mNameTv.setText(UserManager.getInstance().phone);
            }
            mUserinfoTv.setVisibility(View.VISIBLE);
            mCopyTv.setVisibility(View.VISIBLE);
            // The ID line shows UserManager.channel, the same value copy_tv puts on the clipboard.
            mUserinfoTv.setText(String.format("ID：%s", UserManager.getInstance().channel));
            // The badge and the global AppConfig3.isBanned flag change only when BanManager
            // reports logged in. State "1" sets both; any other state, or no stored info, clears
            // both.
            if (com.mg.pptzj.helper.BanManager.getInstance().isLoggedIn()) {
                BanInfo banInfo = com.mg.pptzj.helper.BanManager.getInstance().getBanInfo(UserManager.getInstance().channel);
                if (banInfo != null){
                    if (banInfo.state.equals("1")){
                        AppConfig3.isBanned = true;
                        mBanTv.setVisibility(View.VISIBLE);
                    }else {
                        AppConfig3.isBanned = false;
                        mBanTv.setVisibility(View.GONE);
                    }
                }else {
                    AppConfig3.isBanned = false;
                    mBanTv.setVisibility(View.GONE);
                }
            }

            cryptographicUtils.setUserId(UserManager.getInstance().channel, requireActivity());
            mVipTimeTv.setVisibility(View.VISIBLE);
            String avatar = UserManager.getInstance().avatar;
            // A null, empty or "null" avatar skips loading, leaving whatever image the view
            // already shows.
            if (avatar != null && !avatar.isEmpty() && !avatar.equals("null")) {
                ImageLoader.with(getActivity()).request().load(avatar).into(mHeadIv);
            }
            // An empty status is treated as non-VIP, "1" as VIP, and any other value as non-VIP.
            // Both non-VIP paths show the join prompt and put the count tile at index 0.
            vipStatus = CommonSetting.instance().getVipStatus();
            if (StringUtil.isEmpty(vipStatus)){
                mVipTimeTv.setText(R.string.开通会员尊享高级特权);
                //显示免费次数余额
                if (!menuItems.contains(countBean)) {
                    menuItems.add(0, countBean);
                    adapter.notifyDataSetChanged();
                }
            }else {
                if (vipStatus.equals("1")) {
                    String vipEndTime = CommonSetting.instance().getVipEndTime();
                    // At least 10 characters are needed because the first 10 are shown and the
                    // first 4 are parsed as a year. Non-digit leading characters make parseInt
                    // throw out of this method. A shorter value leaves both the label and the
                    // tiles unchanged.
                    if (!StringUtil.isEmpty(vipEndTime) && vipEndTime.length() > 9) {
                        int end = Integer.parseInt(vipEndTime.substring(0, 4));int now = Integer.parseInt(DateUtils.format(System.currentTimeMillis() / 1000 + "", "yyyy"));
                        // A year gap above 30 counts as lifetime membership: a gap of 31 shows the
                        // lifetime label, while 30 shows the expiry date.
                        if (end - now > 30){
                            mVipTimeTv.setText(R.string.终身会员);
                        }else {
                            mVipTimeTv.setText(getString(R.string.会员到期时间) + vipEndTime.substring(0, 10));
                        }
                        //隐藏免费次数余额
                        if (menuItems.contains(countBean)) {
                            menuItems.remove(countBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    mVipTimeTv.setText(getString(R.string.开通会员尊享高级特权));
                    //显示免费次数余额
                    if (!menuItems.contains(countBean)) {
                        menuItems.add(0, countBean);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }else{
            //隐藏免费次数余额
            if (menuItems.contains(countBean)) {
                menuItems.remove(countBean);
                adapter.notifyDataSetChanged();
            }
            mNameTv.setText(R.string.请登录);
            mUserinfoTv.setVisibility(View.GONE);
            mCopyTv.setVisibility(View.GONE);
            mVipTimeTv.setVisibility(View.GONE);
            mBanTv.setVisibility(View.GONE);
            mRefreshVipTv.setVisibility(View.GONE);
            new CryptographicUtils().setDeviceId(Utils.getDeviceId(getActivity()));
            mHeadIv.setImageResource(R.mipmap.icon_head_gray);
        }
    }

    /**
     * Runs only when BanManager reports logged in. The ban info is saved only when the first
     * user's status is "0"; a missing or empty users list is ignored.
     */
    private void checkBanStatus() {
        if (com.mg.pptzj.helper.BanManager.getInstance().isLoggedIn()) {
            new BanRequest().checkBan(new RequestCallback2() {
                @Override
                public void onSuccess(String data) {
                    // A positive result only saves ban info. The badge itself updates on the next
                    // refreshUserInfo, not here.
                    BanBean banBean = GsonUtils.jsonToBean(data, BanBean.class);
                    if (banBean != null && banBean.getUsers() != null && !banBean.getUsers().isEmpty()
                            && "0".equals(banBean.getUsers().get(0).getStatus())){
                        com.mg.pptzj.helper.BanManager.getInstance().saveBanInfo(UserManager.channel);
                    }
                }

                @Override
                public void onFailed(String data) {
                    ErrorHandler.handleFailed(this, data);
                }

                @Override
                public void onWarning(String msg, List data) {
                    ErrorHandler.handleWarning(this, msg, data);
                }

                @Override
                public void onNotify(String msg, String data) {
                    ErrorHandler.handleNotify(this, msg, data);
                }
            });
        }
    }

    /**
     * Tile ids are the keys of the click switch in setupViews, and insertion order is the grid
     * order. The method appends without clearing and is called once, from setupViews.
     */
    private void buildMenuItems() {
        // Created before the VIP check so the field is always non-null for refreshUserInfo, even
        // when the tile is not added.
        countBean = new TextBean(getString(R.string.免费次数), "" + FreeTrialManager.getInstance().getFreeCount(), 0, R.mipmap.icon_mine_count);//免费次数会实时变更
        // The initial tile choice uses VipManager. refreshUserInfo later decides again from
        // CommonSetting's VIP status.
        if (!VipManager.getInstance().isVip()){
            menuItems.add(countBean);
        }
        menuItems.add(new TextBean(getString(R.string.消费记录), null, 1, R.mipmap.icon_mine_consume));
        menuItems.add(new TextBean(getString(R.string.联系客服), null, 2, R.mipmap.icon_mine_kefu));
        menuItems.add(new TextBean(getString(R.string.兑换码), null, 10, R.mipmap.icon_mine_setting));
        menuItems.add(new TextBean(getString(R.string.我要举报), null, 5, R.mipmap.icon_jubao));
        menuItems.add(new TextBean(getString(R.string.关于我们), null, 3, R.mipmap.icon_mine_about));
        menuItems.add(new TextBean(getString(R.string.隐私政策), null, 8, R.mipmap.icon_mine_pricacy));
        menuItems.add(new TextBean(getString(R.string.用户协议), null, 9, R.mipmap.icon_mine_user_statement));
        menuItems.add(new TextBean(getString(R.string.账户设置), null, 4, R.mipmap.icon_mine_setting));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must precede setupViews, and RxBus registration lets onRefresh receive "refresh"
        // events from now until onDestroy.
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        setupViews();
        return view;
    }


    @Override
    public void onDestroy() {
        // Unregistering and clearing pending messages stop delayed handler messages from touching
        // views or the dialog after the fragment is destroyed.
        super.onDestroy();
        RxBus.get().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Every recognised type is acted on 1000 ms later. "userinfo" queues login-complete before
     * user-info with equal delays, so the dialog is closed first. Unknown types are ignored.
     */
    @Subscribe(tags = {
            @Tag(value = "refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String type = event.type;
        if (type.equals("userinfo")){
            handler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
            handler.sendEmptyMessageDelayed(MSG_USER_INFO, 1000);
        }else if (type.equals("logining")){
            handler.sendEmptyMessageDelayed(MSG_LOGINING, 1000);
        }else if (type.equals("login_complete")){
            handler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
        }else if (type.equals("hide_logining")){
            handler.sendEmptyMessageDelayed(MSG_HIDE_LOGINING, 1000);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume by a non-VIP user triggers EventTracker show. The refresh-VIP tap triggers
        // it too.
        if (!VipManager.getInstance().isVip()){
            EventTracker.create(requireActivity()).show("", null);
        }
    }

    @OnClick({R.id.go_vip_cl, R.id.go_collect_cl, R.id.m_charge_iv, R.id.m_userinfo_ll, R.id.refresh_vip_tv, R.id.to_pc_iv, R.id.copy_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.go_collect_cl://我的收藏
                intent.setClass(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.to_pc_iv://电脑版
                intent.setClass(getActivity(), PCActivity.class);
                startActivity(intent);
                break;
            case R.id.go_vip_cl://开通会员
            case R.id.m_charge_iv:
                intent.setClass(getActivity(), VipCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.m_userinfo_ll:
                if (UserManager.getInstance().isLogin()) {
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                }else {
                    Utils.goLogin(getActivity());
                }
                break;
            case R.id.refresh_vip_tv:
                // The button is disabled for a 10 000 ms countdown ticking every 1000 ms.
                // onProgress shows whole seconds left, so 7400 ms shows 7, and onCountdownEnd
                // restores the label and re-enables it.
                mRefreshVipTv.setClickable(false);
                if (countdownTimer == null){
                    countdownTimer = new CountdownTimerWrapper(10000, 1000);
                }
                countdownTimer.startTimer(new CountdownTimerWrapper.CountdownListener() {
                    @Override
                    public void onCountdownEnd() {
                        mRefreshVipTv.setText(R.string.刷新会员);
                        mRefreshVipTv.setClickable(true);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onProgress(long millisecond) {
                        mRefreshVipTv.setText(getString(R.string.已刷新) + millisecond / 1000 + "s)");
                    }
                }, "refresh_vip");
                // The same tap re-runs the ban check and logs the current coin count.
                checkBanStatus();
                EventTracker.create(requireActivity()).show("", null);
                LogUtils2.log("coins = " + UserManager.getInstance().getCoins());
                break;
            case R.id.copy_tv:
                // Copies the user ID shown in mUserinfoTv, only when logged in, since that view is
                // hidden otherwise.
                if (UserManager.getInstance().isLogin()) {
                    ClipboardHelper.getInstance().copy(getContext(), UserManager.getInstance().channel);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finishLoginProcess(int i, @Nullable MiAccountInfo miAccountInfo) {
        switch (i){
            case -4002:
                LogUtils2.log("参数错误");
                break;
            case -3007:
                //登录成功
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                break;
            default:
                LogUtils2.log("返回码:" + i);
        }
    }
}
