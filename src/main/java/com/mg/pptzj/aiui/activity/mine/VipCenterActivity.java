/*
 * Runs a membership purchase screen: it loads the paid plans, shows them with an optional
 * time-limited coupon, and starts payment through the channel the user picks. initView requests
 * the plans, either from the network or from a cached file decrypted with Base64DES. Either way,
 * their arrival is posted as message 1000 to the handler, which sorts them by price, builds the
 * list and then restores or fetches the coupon. The fields selectedIndex, productId, originPrice,
 * payPrice and couponPrice hold the current selection; selectCharge, showCouponCard and the coupon
 * countdown rewrite them, and payment reads them. On the "xiaomi2" channel the server creates an
 * order, the handler launches MiCommplatform's unified pay, and finishPayProcess may poll the
 * order status; other channels pass prices straight to helper classes.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bl.baseutils.widget.GradientView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.AppConfig3;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.adapter.rv.WordWrapLayoutManager;
import com.mg.pptzj.aiui.adapter.rv.ItemClickAdapter;
import com.mg.pptzj.aiui.adapter.rv.ChargeListAdapter;
import com.mg.pptzj.aiui.adapter.rv.EquityAdapter;
import com.mg.pptzj.aiui.dialog.EquityDialog;
import com.mg.pptzj.aiui.dialog.ShowVipXieyiDialog;
import com.mg.pptzj.aiui.dialog.CouponDialog;
import com.mg.pptzj.aiui.dialog.PayChannelDialog;
import com.mg.pptzj.aiui.dialog.MessageDialog;
import com.mg.pptzj.core.AppData;
import com.mg.pptzj.core.EventTracker;
import com.mg.pptzj.core.OrderRequest;
import com.mg.pptzj.core.UserManager;
import com.mg.pptzj.core.VipManager;
import com.mg.pptzj.core.pay.AliPayHelper;
import com.mg.pptzj.core.pay.ErrorHandler;
import com.mg.pptzj.core.pay.WxHelper;
import com.mg.pptzj.event.RefreshEvent;
import com.mg.pptzj.manager.bean.ChargeInfo;
import com.mg.pptzj.network.bean.CouponInfos;
import com.mg.pptzj.request.ApiClient;
import com.mg.pptzj.request.ChargeRequest;
import com.mg.pptzj.CouponRequest;
import com.mg.pptzj.request.callback.OnItemsListener;
import com.mg.pptzj.request.callback.RequestCallback2;
import com.mg.pptzj.request.callback.VipXieyiListener;
import com.mg.pptzj.utils.Base64DES;
import com.mg.pptzj.utils.CommonSetting;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.UmengUtil;
import com.mg.pptzj.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnPayProcessListener so MiCommplatform reports each unified-pay result to
 * finishPayProcess.
 */
public class VipCenterActivity extends BaseActivity implements OnPayProcessListener {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_agree_iv)
    ImageView mChoiceIv;
    @BindView(R.id.m_pay_tv)
    GradientView mPayTv;
    @BindView(R.id.membership_agreement_tv)
    TextView mXieyiTv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_get_coupon_ll)
    LinearLayout mCouponLl;
    @BindView(R.id.equity_rv)
    RecyclerView mEquityRv;
    @BindView(R.id.m_coupon_time_tv)
    CountdownView mCouponTimeTv;
    @BindView(R.id.m_coupon_price_tv)
    TextView mCouponPriceTv;
    @BindView(R.id.m_coupon_name_tv)
    TextView mCouponNameTv;
    private EquityDialog equityDialog;
    ChargeListAdapter chargeAdapter;
    /**
     * Tracks the agreement checkbox; m_agree_iv toggles it, and accepting ShowVipXieyiDialog sets
     * it before the pay-channel dialog opens.
     */
    boolean agreed = false;
    private List<ChargeInfo> chargeList = new ArrayList<>();
    CouponInfos coupon;
    /**
     * Once true, handleBack finishes immediately. handleBack sets it on the first back press, and
     * restoreCoupon or loadCoupon set it when a coupon is already known or was already shown.
     */
    boolean hasCoupon = false;
    /**
     * Index into chargeList of the chosen plan; only index 0 gets the coupon discount, see
     * selectCharge.
     */
    int selectedIndex = 0;
    /**
     * True while plan 0 is selected with couponPrice applied; passed as onlyCoupon to
     * createOrderAndPay.
     */
    boolean defaultSelected = false;
    /**
     * Prices are kept as decimal strings and parsed with Float or Double when used, so each must
     * hold a number before payment starts.
     */
    String originPrice;
    String payPrice;
    String productId;
    /**
     * "0" whenever no coupon applies, so subtracting it leaves a price unchanged.
     */
    String couponPrice;
    /**
     * Order number returned by request 1127, reused by queryPayResult.
     */
    String outTradeNo;
    /**
     * Set when an order request starts and cleared in finishPayProcess; while true, the xiaomi2
     * pay tip refuses a second attempt.
     */
    boolean paying = false;

    /**
     * Handler message codes; the plan-list-ready message uses the literal 1000.
     */
    private final static int MSG_ALIPAY_PAY = 2;
    private final static int MSG_WXWAP_PAY = 3;
    private final static int MSG_QUERY_ORDER = 4;

    /**
     * Created during activity construction, so it handles messages on the main looper; list setup
     * and pay launches run there even when request callbacks post from elsewhere.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after finish(); they are dropped then.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1000: {
                    // Sorts chargeList in place, so index 0 holds the highest price before
                    // setupChargeList makes it the default.
                    sortByPriceDesc(chargeList);
                    setupChargeList();
                    // Coupon handling must follow list setup because showCouponCard and
                    // showCouponDialog read chargeList.get(0) and selectCharge needs
                    // chargeAdapter.
                    restoreCoupon();
                    break;
                }
                case MSG_ALIPAY_PAY: {
                    MiBuyInfo miBuyInfo = (MiBuyInfo) msg.obj;
                    startMiUniPay(miBuyInfo, "ALIPAY");
                    break;
                }
                case MSG_WXWAP_PAY: {
                    MiBuyInfo miBuyInfo = (MiBuyInfo) msg.obj;
                    startMiUniPay(miBuyInfo, "WXWAP");
                    break;
                }
                case MSG_QUERY_ORDER: {
                    queryPayResult();
                    break;
                }
            }
        }
    };


    ClickableSpan equitySpan = new ClickableSpan() {

        @Override
        public void onClick(@NonNull View widget) {
            showEquityDialog();
        }
    };

    /**
     * Attached to the consumer-protection phrase in mTipTv; a tap opens a message dialog whose
     * body joins five string resources.
     */
    ClickableSpan consumerSpan = new ClickableSpan() {

        @Override
        public void onClick(@NonNull View widget) {
            MessageDialog messageDialog = new MessageDialog(VipCenterActivity.this);
            messageDialog.setTitle(getString(R.string.消费者权益保护法));
            messageDialog.setMessage(getString(R.string.第二十五条_)+getString(R.string.第二十五条_1)+getString(R.string.第二十五条_2)+getString(R.string.第二十五条_3)+getString(R.string.第二十五条_4));
            messageDialog.setButton("知道了", R.drawable.bg_tip, R.color.white, null);
            messageDialog.show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initBackButton() {

    }

    @Override
    protected void initView() {
        // Must pair with the unregister in onDestroy so onRefresh stops receiving events after the
        // screen is gone.
        RxBus.get().register(this);
        applyLightStatusBar(mRootLl);
        mTitleTv.setText(R.string.会员中心);
        // Starts with no discount; selectCharge subtracts couponPrice, so it must parse as a
        // number before the list arrives.
        couponPrice = "0";
        loadChargeList();
        EventTracker.get(this).post("", null);
        // The tip text joins four resources. The highlighted phrases are found in it by indexOf,
        // so each must occur in the combined text, or setSpan gets a negative start.
        String xieyi = new String(getString(R.string.vip_center_1) +
                getString(R.string.vip_center_2) +
                getString(R.string.vip_center_3)+
                getString(R.string.vip_center_4));
        SpannableStringBuilder builder = new SpannableStringBuilder(xieyi);

        String buTuiKuan = getString(R.string.不支持退款);
        int buIndex = xieyi.indexOf(buTuiKuan);
        // Colors only the first occurrence of the no-refund phrase.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3661")), buIndex, buIndex + buTuiKuan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        String consumer = getString(R.string.消费者权益保护法_);
        int conIndex = xieyi.indexOf(consumer);
        builder.setSpan(new StyleSpan(Typeface.BOLD), conIndex, conIndex + consumer.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The same range gets bold, clickable and blue spans; the LinkMovementMethod set below is
        // what lets the ClickableSpan respond to taps.
        builder.setSpan(consumerSpan, conIndex, conIndex + consumer.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), conIndex, conIndex + consumer.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        mTipTv.setText(builder);
        mXieyiTv.setText(Html.fromHtml(getString(R.string.开通前请阅读_)));

        EquityAdapter adapter = new EquityAdapter(R.layout.item_mine_menu_vip);
        adapter.毃赸抟嫇姣鱟(AppData.getInstance().getUserInfo());
        // Benefits grid with four columns.
        mEquityRv.setLayoutManager(new GridLayoutManager(this, 4));
        mEquityRv.setAdapter(adapter);
        UmengUtil.useEvent("", "进入会员购买");
    }

    /**
     * Skips the network when the coupon dialog was shown before (flag written in showCouponDialog)
     * and only marks hasCoupon, so back exits directly. Otherwise it keeps the first coupon from
     * the response in coupon for showCouponDialog; it does not show the card, and failures leave
     * coupon unchanged.
     */
    private void loadCoupon() {
        boolean showedPop = (boolean) SPUtils.get("ShowCoupou", false);
        if (showedPop) {
            hasCoupon = true;
            return;
        }
        CouponRequest couponRequest = new CouponRequest(this);

        couponRequest.getCoupon(new RequestCallback2() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CouponInfos info = gson.fromJson(result, CouponInfos.class);
                List<CouponInfos> list = info.coupo;
                // A null or empty list leaves coupon as it was, so showCouponDialog may still see
                // null and simply finish.
                if (list != null && list.size() > 0) {
                    coupon = info.coupo.get(0);
                }
            }

            @Override
            public void onFailed(String data) {

            }
        });

    }

    /**
     * Needs coupon non-null and chargeList non-empty. Users that VipManager reports as logged in
     * get the card hidden and no discount. Otherwise it starts a countdown and, when plan 0 is
     * selected, puts the coupon price on the pay button.
     */
    private void showCouponCard() {
        if (VipManager.get().isLogin()) {
            mCouponLl.setVisibility(View.GONE);
            return;
        }
        mCouponLl.setVisibility(View.VISIBLE);
        mCouponPriceTv.setText(Utils.setFormat("#.##", coupon.price) + "");
        mCouponNameTv.setText(coupon.desc);
        // An empty end time becomes "0" so parsing succeeds and the coupon counts as expired.
        if (StringUtil.isEmpty(coupon.end_time)) {
            coupon.end_time = "0";
        }
        // end_time is in seconds, so current millis are divided to match. Example: an end 1000 s
        // after now gives timesp 1000, and start() later receives 1,000,000 ms.
        long timesp = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;
        if (timesp < 0) {
            mCouponLl.setVisibility(View.GONE);
        } else {

            // Example: promotion price "30" and coupon price "5" give payPrice "25.0", because
            // float-to-string always keeps a decimal part.
            couponPrice = coupon.price;
            if (selectedIndex == 0) {
                String price = chargeList.get(0).promotionPrice;
                originPrice = price;
                productId = chargeList.get(0).getProductId();
                price = Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice) + "";
                payPrice = price;
                defaultSelected = true;
                mPayTv.setText(getString(R.string.确认协议并支付_) + price);
            } else {
                defaultSelected = false;
            }
            // Total coupon lifetime in seconds picks the countdown format: under a day hides the
            // day field, a day or more shows it.
            long duration = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            if (duration < 3600) {
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else if (duration < 24 * 3600) {
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else {
                builder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            }
            DynamicConfig config = builder.build();
            mCouponTimeTv.dynamicShow(config);
            mCouponTimeTv.start(timesp * 1000);
            // At zero the discount is withdrawn: couponPrice returns to "0", and if plan 0 is
            // selected the button shows its full promotion price again. A "coupon_over" refresh is
            // posted for other listeners.
            mCouponTimeTv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    RxBus.get().post("refresh", new RefreshEvent("coupon_over"));
                    mCouponLl.setVisibility(View.GONE);
                    couponPrice = "0";
                    if (selectedIndex == 0) {
                        String price = chargeList.get(0).promotionPrice;
                        originPrice = price;
                        productId = chargeList.get(0).getProductId();
                        price = Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice) + "";
                        payPrice = price;
                        defaultSelected = true;
                        mPayTv.setText(getString(R.string.确认协议并支付_) + price);
                    }
                }
            });
        }
    }

    /**
     * On failure it falls back to the bundled charge.data file, decrypted with key "charge". Both
     * paths end with message 1000, so list setup always runs on the handler.
     */
    private void loadChargeList() {
        ChargeRequest chargeRequest = new ChargeRequest(this);
        chargeRequest.fetch(new ChargeRequest.ChargeCallback() {
            @Override
            public void onSuccess(List<ChargeInfo> dataList) {
                chargeList.clear();
                chargeList.addAll(dataList);
                // Only fresh server data is cached in VipManager; the fallback path skips this.
                VipManager.get().saveCharges(chargeList);
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String data) {
                String json = FileUtil.readJson(VipCenterActivity.this, "charge.data");

                json = Base64DES.decrypt(json, "charge");
                Gson gson = new Gson();
                // Assigns a new list object instead of refilling the existing one as the success
                // path does.
                chargeList = gson.fromJson(json, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /**
     * The back key goes through the same coupon-retention logic as the back icon.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmengUtil.useEvent("", "离开会员购买");
        // Drops pending handler messages, including a queued order query, so none run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * Receives "refresh" events on the main thread. These include "pay_vip_success", which
     * queryPayResult in this activity posts. "coupon_get" shows the coupon card, and "userinfo" is
     * accepted without action.
     */
    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        String type = refreshEvent.type;
        switch (type) {
            case "coupon_get": {//券
                showCouponCard();
                break;
            }
            case "pay_vip_success": {//支付成功
                // Fills AppConfig3.channel lazily before notifyPaid, which reports payPrice, the
                // last price set by selection or coupon logic.
                if (StringUtil.isEmpty(AppConfig3.channel)) {
                    AppConfig3.channel = Utils.getAppChannel();
                }
                OrderRequest.get().notifyPaid(this, payPrice);
                break;
            }
            case "userinfo": {
                break;
            }
        }
    }


    /**
     * The first back press sets hasCoupon and may show the coupon dialog instead of leaving; later
     * presses always finish. The dialog is offered only when VipManager reports not logged in and
     * UserManager's getIsVip() is true, and showCouponDialog itself finishes if no coupon was
     * loaded.
     */
    private void handleBack() {
        if (hasCoupon) {
            finish();
            return;
        }
        hasCoupon = true;
        if (!VipManager.get().isLogin() && UserManager.isLogin().getIsVip()) {
            showCouponDialog();
        } else {
            finish();
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_agree_iv, R.id.m_pay_tv, R.id.membership_agreement_tv,
            R.id.equity_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                handleBack();
                break;
            case R.id.m_pay_tv: {
                // Payment needs UserManager.isLogin().getIsVip() to be true; otherwise the login
                // screen opens.
                if (!UserManager.isLogin().getIsVip()) {
                    Utils.goLogin(this);
                    break;
                }
                // Without agreement the agreement dialog opens first; accepting it ticks the
                // checkbox and goes straight on to the pay-channel dialog.
                if (!agreed) {
                    ShowVipXieyiDialog specialDialog = new ShowVipXieyiDialog(this);
                    specialDialog.setListener(new VipXieyiListener() {
                        @Override
                        public void onAgree() {
                            mChoiceIv.setImageResource(R.mipmap.icon_choose);
                            agreed = true;
                            showAgreementDialog();
                        }
                    });
                    specialDialog.show();
                    return;
                }
                showAgreementDialog();
                break;
            }
            case R.id.m_agree_iv: {
                if (agreed) {
                    agreed = false;
                    mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    mChoiceIv.setImageResource(R.mipmap.icon_choose);
                    agreed = true;
                }
                break;
            }
            case R.id.membership_agreement_tv: {
                HelpActivity.startWithTitle(this, "会员协议", Utils.getAgreementurl());
                break;
            }
            case R.id.equity_tv:
                showEquityDialog();
                break;
        }
    }

    /**
     * Builds the dialog on first use and reuses it afterwards.
     */
    private void showEquityDialog() {
        if (equityDialog == null) {
            equityDialog = new EquityDialog(this);
            equityDialog.setCanceledOnTouchOutside(true);
        }
        equityDialog.show();
    }

    /**
     * Records in preferences that the coupon was shown, so later loadCoupon calls skip the
     * network, then selects plan 0 and offers it at the coupon price. The dialog reports a pay
     * type. On xiaomi2 it creates a server order with the discounted price; otherwise it passes
     * the discounted and promotion prices to AliPayHelper for type 1 or ErrorHandler for any other
     * type.
     */
    private void showCouponDialog() {
        if (coupon == null) {
            finish();
            return;
        }
        SPUtils.put("ShowCoupou", true);
        CouponDialog mCouponDialog = new CouponDialog(this);
        mCouponDialog.setCoupon(coupon);
        mCouponDialog.setChargeInfo(chargeList.get(0));
        // selectCharge returns early if the adapter already marks index 0, leaving the price
        // fields as they were.
        selectCharge(0);
        mCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        mCouponDialog.setOnItemsClickListener(new OnItemsListener() {
            @Override
            public void onItemsClick(int type) {
                String price = chargeList.get(0).promotionPrice;
                // origin is promotion price minus coupon price, e.g. "30" minus "5" gives "25.0";
                // price keeps the undiscounted "30".
                String origin = Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(coupon.price) + "";
                if (selectedIndex == 0) {
                    mPayTv.setText(getString(R.string.确认协议并支付_) + origin);
                }
                if ("xiaomi2".equals(AppConfig3.channel)) {
                    Utils.showPayTip(VipCenterActivity.this, type, new OnItemsListener() {
                        @Override
                        public void onItemsClick(int item) {
                            if (item == 1) {
                                if (paying) {
                                    showToastResId(R.string.正在发起支付中_);
                                    return;
                                }
                                if (MiCommplatform.getInstance().getLoginInfo() != null) {
                                    // Reselects plan 0 so productId and defaultSelected match the
                                    // coupon plan before the order is created.
                                    selectCharge(0);
                                    createOrderAndPay(type, origin, defaultSelected, productId);
                                } else {
                                    showToastResId(R.string.长时间未登录_);
                                }
                            }
                        }
                    });
                } else {
                    Utils.showPayTip(VipCenterActivity.this, type, new OnItemsListener() {
                        @Override
                        public void onItemsClick(int item) {
                            if (item == 1) {
                                if (type == 1) {
                                    AliPayHelper.get(VipCenterActivity.this).post(chargeList.get(0).getProductId(), "1", Double.parseDouble(origin), Double.parseDouble(price), 1, VipCenterActivity.this);
                                } else {
                                    ErrorHandler.getInstance(VipCenterActivity.this).pay(chargeList.get(0).getProductId(), "1", Double.parseDouble(origin), Double.parseDouble(price), 1, VipCenterActivity.this);
                                }
                            }
                        }
                    });
                }
            }
        });
        mCouponDialog.show();

    }


    /**
     * Bubble sort, descending by getPrice() parsed as a double, done in place; it returns the same
     * list, or a new empty list for null. Example: prices 10, 30, 20 become 30, 10, 20 after the
     * first swap and 30, 20, 10 after the second. Equal prices are never swapped, and a
     * non-numeric price throws.
     */
    private static List<ChargeInfo> sortByPriceDesc(List<ChargeInfo> orderList) {
        if (orderList == null) {

            return new ArrayList<ChargeInfo>();
        }

        // After pass j the last j+1 slots hold the smallest prices, so each inner loop stops one
        // element earlier.
        for (int j = 0; j < orderList.size() - 1; j++) {
            for (int i = 1; i < orderList.size() - j; i++) {
                if (Double.valueOf(Double.parseDouble(orderList.get(i - 1).getPrice())).compareTo(Double.valueOf(Double.parseDouble(orderList.get(i).getPrice()))) < 0) {
                    ChargeInfo tmp = orderList.get(i - 1);
                    orderList.set(i - 1, orderList.get(i));
                    orderList.set(i, tmp);
                }
            }
        }

        return orderList;

    }


    /**
     * Uses a coupon saved as JSON under "vip_coupon" if it parses and has not expired, then sets
     * hasCoupon and shows the card. Otherwise it removes the key when one was stored, resets
     * hasCoupon and falls back to loadCoupon.
     */
    private void restoreCoupon() {
        String couponStr = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(couponStr)) {
            hasCoupon = false;
            loadCoupon();
        } else {
            Gson gson = new Gson();
            coupon = gson.fromJson(couponStr, CouponInfos.class);
            if (coupon == null) {
                hasCoupon = false;
                SPUtils.remove("vip_coupon");
                loadCoupon();
                return;
            }
            if (StringUtil.isEmpty(coupon.end_time)) {
                coupon.end_time = "0";
            }
            // Same seconds-based expiry test as showCouponCard; a missing end time counts as
            // expired.
            long timesp = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;
            if (timesp < 0) {
                hasCoupon = false;
                SPUtils.remove("vip_coupon");
                loadCoupon();
            } else {
                hasCoupon = true;
                showCouponCard();
            }
        }
    }


    /**
     * Defaults the pay fields to plan 0's promotion price without any coupon, then installs the
     * adapter. An empty list leaves the fields unset but still creates chargeAdapter, which
     * selectCharge depends on.
     */
    private void setupChargeList() {
        if (chargeList.size() > 0) {
            String price = chargeList.get(0).getPromotionPrice();
            payPrice = price;
            mPayTv.setText(getString(R.string.确认协议并支付_) + payPrice);
            originPrice = payPrice;
            productId = chargeList.get(0).getProductId();
        }
        chargeAdapter = new ChargeListAdapter(this);
        chargeAdapter.setNewData(chargeList);
        chargeAdapter.setOnItemClickListener(new ItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                selectCharge(position);
            }
        });
        mRecyclerView.setAdapter(chargeAdapter);
        WordWrapLayoutManager wordWrapLayoutManager = new WordWrapLayoutManager();

        mRecyclerView.setLayoutManager(wordWrapLayoutManager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


    }


    /**
     * Opens the pay-channel picker; the chosen type goes to showPayChannels.
     */
    private void showAgreementDialog() {
        PayChannelDialog payChannelDialog = new PayChannelDialog(this);
        payChannelDialog.setOnItemsClickListener(this::showPayChannels);
        payChannelDialog.show();
    }


    /**
     * Returns early if the adapter already marks index. Otherwise it points the selection fields
     * at chargeList[index]: only index 0 has couponPrice subtracted, while originPrice keeps the
     * undiscounted promotion price. Example: index 0 at "30" with couponPrice "0" yields payPrice
     * "30.0"; index 2 at "12" yields "12".
     */
    private void selectCharge(int index) {
        if (chargeAdapter.getSelectedIndex() == index) {
            return;
        }
        selectedIndex = index;
        String price = chargeList.get(index).getPromotionPrice();
        originPrice = price;
        payPrice = price;

        productId = chargeList.get(index).getProductId();
        if (index == 0) {
            price = chargeList.get(0).promotionPrice;
            originPrice = price;
            price = Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice) + "";
            payPrice = price;
            defaultSelected = true;
        } else {
            defaultSelected = false;
        }
        mPayTv.setText(getString(R.string.确认协议并支付_) + price);
        chargeAdapter.setSelectedIndex(index);
        chargeAdapter.notifyDataSetChanged();
    }


    /**
     * On xiaomi2, confirmation creates a server order for payPrice, provided no payment is in
     * progress and MiCommplatform has login info. Other channels call helpers directly with
     * payPrice and originPrice: type 1 AliPayHelper, 2 ErrorHandler, 3 WxHelper; any other type
     * does nothing.
     */
    private void showPayChannels(int type) {
        if ("xiaomi2".equals(AppConfig3.channel)) {
            Utils.showPayTip(this, type, new OnItemsListener() {
                @Override
                public void onItemsClick(int item) {
                    if (item == 1) {
                        if (paying) {
                            showToast("正在发起支付中,请稍等!");
                            return;
                        }
                        if (MiCommplatform.getInstance().getLoginInfo() != null) {
                            createOrderAndPay(type, payPrice, defaultSelected, productId);
                        } else {
                            showToast("长时间未登录，请重新登录");
                        }

                    }
                }
            });
        } else {
            Utils.showPayTip(this, type, new OnItemsListener() {
                @Override
                public void onItemsClick(int item) {
                    if (item == 1) {
                        if (type == 1) {
                            AliPayHelper.get(VipCenterActivity.this).post(productId, "1", Double.parseDouble(payPrice), Double.parseDouble(originPrice), 1, VipCenterActivity.this);
                        } else if (type == 2) {
                            ErrorHandler.getInstance(VipCenterActivity.this).pay(productId, "1", Double.parseDouble(payPrice), Double.parseDouble(originPrice), 1, VipCenterActivity.this);
                        } else if (type == 3) {
                            WxHelper.get(VipCenterActivity.this).pay(productId, Double.parseDouble(payPrice), VipCenterActivity.this);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the order to request 1127 with fee and originPrice formatted by "#.##". The returned
     * out_trade_no is stored in outTradeNo and recorded through OrderRequest, then sent to the
     * handler in a MiBuyInfo to start the unified pay. Type 1 selects the "WXWAP" pay type; any
     * other value selects "ALIPAY".
     */
    private void createOrderAndPay(int type, String price, boolean onlyCoupon, String productId) {
        paying = true;
        Map<String, String> pp = new HashMap<>();
        pp.put("type", "1");
        pp.put("fee", Utils.setFormat("#.##", price + ""));
        pp.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
        pp.put("neednotifyadd", "1");
        pp.put("productName", productId);
        String json = new Gson().toJson(pp);
        ApiClient.get(this, "1127", json, new RequestCallback2() {
            @Override
            public void onSuccess(String result) {
                try {
                    u6614u5349.u5871u6080u90e9u52f5u58c8u66a0u6855u5234u6cb5u4e1e.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.噗趱敼損哳("dddd=" + Thread.currentThread().getName());
                    JSONObject object = new JSONObject(result);
                    outTradeNo = object.getString("out_trade_no");
                    OrderRequest.get().createOrder(VipCenterActivity.this, price, outTradeNo, productId);
                    Message message = new Message();
                    if (type == 1) {//微信
                        message.what = MSG_WXWAP_PAY;
                    } else {//支付宝
                        message.what = MSG_ALIPAY_PAY;
                    }
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // The ".coupon" product code applies only while the coupon card is visible and
                    // the order is for plan 0 at the coupon price.
                    if (mCouponLl.getVisibility() == View.VISIBLE && onlyCoupon) {
                        miBuyInfo.setProductCode(productId + ".coupon");
                    } else {
                        miBuyInfo.setProductCode(productId);
                    }
                    miBuyInfo.setQuantity(1);
                    miBuyInfo.setCpOrderId(outTradeNo);
                    message.obj = miBuyInfo;
                    // Posted through the handler so the pay call runs on the main thread rather
                    // than inside the request callback.
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String data) {

            }
        });
    }

    @Override
    public void finishPayProcess(int resultCode, @Nullable String orderID) {
        paying = false;
        switch (resultCode) {
            case -4005:
                showToastResId(R.string.支付取消);

                break;
            case -1001:
                showToastResId(R.string.点太快了_);
                break;
            case -4002:
                showToastResId(R.string.参数错误);
                break;
            case -4000:
                showToastResId(R.string.支付失败);
                break;
            case -4006:
                showLoading(getString(R.string.查询支付结果中_));
                handler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000);
                break;
        }
    }

    private void startMiUniPay(MiBuyInfo miBuyInfo, String payType) {
        try {
            MiCommplatform.getInstance().miUniPay(this, miBuyInfo, this, payType, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries request 1128 with outTradeNo and the saved "xiaomi_uid". On "TRADE_SUCCESS" it hides
     * loading, resets the consume count, posts "pay_vip_success" (handled by onRefresh here),
     * tracks the event and shows a toast. Any other status returns without hiding loading or
     * retrying.
     */
    private void queryPayResult() {
        String uid = (String) SPUtils.get("xiaomi_uid", "");
        Map<String, String> params = new HashMap();
        params.put("out_trade_no", outTradeNo);
        params.put("uid", uid);
        String json = new Gson().toJson(params);

        ApiClient.get(this, "1128", json, new RequestCallback2() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject object = jsonObject.getJSONObject("result");
                    String orderStatus = object.getString("orderStatus");
                    if ("TRADE_SUCCESS".equals(orderStatus)) {

                        hideLoading();
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new RefreshEvent("pay_vip_success"));
                        EventTracker.get(VipCenterActivity.this).post("payVip", null);
                        showToastResId(R.string.支付成功);
                    }
                } catch (JSONException e) {
                    // A malformed response retries after a second and keeps doing so until a
                    // parsable reply arrives or onDestroy clears the queue.
                    handler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String data) {
                hideLoading();
                showToastResId(R.string.查询失败_);
            }
        });
    }
}
