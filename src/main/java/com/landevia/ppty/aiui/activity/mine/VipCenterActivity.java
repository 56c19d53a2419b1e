/*
 * Runs the VIP purchase screen: it loads the product list, applies an optional time-limited coupon
 * to the first product, and starts payment through WeChat, Alipay or the Xiaomi payment SDK.
 * Products come from ChargeProductLoader or, if that fails, from a local encrypted file; either
 * way message 1000 on the handler sorts them, builds the price list and then loads the coupon, so
 * coupon logic always runs after charges is filled. The selected price state (selectedIndex,
 * discountText, originPrice, productId, useCoupon, couponPrice) is shared by the price list,
 * coupon refresh and payment code, and each of them rewrites it. A Xiaomi payment goes requestPay,
 * then server command 1127, then a handler message, startMiPay, finishPayProcess and, when asked,
 * a repeated order query with command 1128.
 */
package com.landevia.ppty.aiui.activity.mine;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.adapter.rv.EquitySortAdapter;
import com.landevia.ppty.aiui.adapter.rv.ClickableRecyclerAdapter;
import com.landevia.ppty.aiui.adapter.rv.VipChargeAdapter;
import com.landevia.ppty.aiui.dialog.AgreementDialog;
import com.landevia.ppty.aiui.dialog.ConfirmDialog;
import com.landevia.ppty.aiui.dialog.EquityDialog;
import com.landevia.ppty.aiui.dialog.UseCouponDialog;
import com.landevia.ppty.manager.bean.ChargeInfo;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.DataManager;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ReportManager2;
import com.landevia.ppty.manager.pay.AlipayManager;
import com.landevia.ppty.manager.pay.WechatPayManager;
import com.landevia.ppty.network.bean.CouponInfos;
import com.landevia.ppty.network.ChargeProductLoader;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.network.RemoteCallHelper;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.Base64DES;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import callbacks.OnItemClickListener;
import com.landevia.ppty.aiui.dialog.AgreementDialog.OnSureListener;
import callbacks.ResultCallback;
import app.ui.binding.ActivityVipCenterBinding;
import com.landevia.ppty.utils.LogUtil;

/**
 * Implements OnPayProcessListener so the Xiaomi SDK reports the payment outcome to
 * finishPayProcess.
 */
public class VipCenterActivity extends BaseVBActivity<ActivityVipCenterBinding> implements OnPayProcessListener {
    /**
     * Handler message codes; requestPay sends MSG_WX_PAY for type 1 and MSG_ALIPAY otherwise, and
     * finishPayProcess schedules MSG_QUERY_ORDER.
     */
    private static final int MSG_WX_PAY = 3;
    private static final int MSG_ALIPAY = 2;
    /**
     * Product sent with the payment; set from the selected item, then replaced in the non-Xiaomi
     * path by the productIdByDiscount entry that matches discountText.
     */
    String productId;
    /**
     * Coupon read from preferences or fetched remotely; while it is null, handleExit ends up
     * finishing without a dialog.
     */
    CouponInfos coupon;
    /**
     * True only while the first product is selected with coupon logic applied; requestPay adds
     * ".coupon" to the product code only if this is true and the coupon panel is visible.
     */
    boolean useCoupon = false;
    /**
     * Set by requestPay and cleared by finishPayProcess; while true the Xiaomi confirm button only
     * shows a wait message.
     */
    boolean paying = false;
    /**
     * Product list; the load-failure path replaces this object instead of refilling it.
     */
    List<ChargeInfo> charges = new ArrayList<>();
    boolean agreed = false;
    /**
     * Gates the exit path: once true, the next back or close press finishes the activity directly.
     */
    boolean couponHandled = false;
    private EquityDialog equityDialog;
    /**
     * Coupon amount as a string, parsed as a float and subtracted from the first product's
     * promotion price; "0" means no discount.
     */
    private String couponPrice = "0";
    /**
     * Amount actually charged, shown on the pay button and parsed as a double when paying.
     */
    private String discountText;
    /**
     * Price before any coupon, sent alongside discountText as the original price.
     */
    private String originPrice;
    int selectedIndex = 0;
    private VipChargeAdapter priceAdapter;
    private EquitySortAdapter sortAdapter;
    /**
     * Order number returned by command 1127 and sent back with command 1128 to query the order.
     */
    private String outTradeNo;
    private static final int MSG_QUERY_ORDER = 4;
    /**
     * Maps a price, passed through Utils.setFormat with the pattern "0", to its productId; the
     * coupon code adds an entry for the first product's discounted price so a discounted amount
     * still resolves to that product.
     */
    private HashMap<String, String> productIdByDiscount = new HashMap<>();

    @Override
    protected void initView() {
        // Registers for RxBus so onRefresh gets "refresh" events; onDestroy unregisters.
        RxBus.get().register(this);
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitle(R.string.会员中心);

        initEquityList();
        initEvaluateList();
        // Loads products asynchronously; the price list and coupon are set up only after the
        // handler receives message 1000.
        loadCharges();
        initAgreementText();
        // Called here with an empty tag, while queryOrderStatus passes "payVip" after a confirmed
        // payment.
        VipManager.getInstance(this).payForVip("", null);
        UmengUtil.useEvent("", "进入会员购买");
        bindListeners();
    }

    private void bindListeners() {
        getBinding().mEquityTv.setOnClickListener(v -> onEquityTitleClick(v));
        getBinding().includeTitle.backIv.setOnClickListener(v -> onCloseClick(v));
        getBinding().mChoiceIv.setOnClickListener(v -> onChoiceClick(v));
        getBinding().mPayTv.setOnClickListener(v -> onPayButtonClick(v));
        getBinding().mXieYiTv.setOnClickListener(v -> onAgreementClick(v));
        getBinding().mWechatLl.setOnClickListener(v -> onWechatLayoutClick(v));
        getBinding().mAlipayLl.setOnClickListener(v -> onAlipayClick(v));
    }

    private void onEquityTitleClick(View v) {
        showEquityDialog();
    }

    /**
     * Overridden with an empty body; bindListeners wires the back icon to onCloseClick, which goes
     * through handleExit.
     */
    @Override
    protected void initBackButton() {
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same coupon-aware exit path as the close icon.
        handleExit();
    }

    private void onCloseClick(View view) {
        handleExit();
    }

    /**
     * The first exit by a logged-in non-VIP tries to show the coupon dialog; any other exit, and
     * any second exit, finishes.
     */
    private void handleExit() {
        if (couponHandled) {
            finish();
            return;
        }
        // Set before the dialog is shown so that closing again after seeing it finishes instead of
        // reopening it.
        couponHandled = true;
        // 非会员且登陆了才显示优惠券
        if (!ChargeManager.getInstance().isVip() && UserInfoManager.getInstance().isLoggedIn()) {
            showCouponDialog();
        } else {
            finish();
        }
    }

    /**
     * 展示优惠券
     */
    private void showCouponDialog() {
        // Without a coupon there is nothing to offer, so the activity closes at once.
        if (coupon == null) {
            finish();
            return;
        }
        // Once this flag is stored, fetchCoupon returns early without making a network request.
        SPUtils.put("ShowCoupou", true);
        UseCouponDialog useCouponDialog = new UseCouponDialog(this);
        useCouponDialog.setCoupon(coupon);
        // Reads charges.get(0), so the product list must not be empty when a coupon exists.
        useCouponDialog.setChargeInfo(charges.get(0));// 默认选中第一个
        // Selects the first product, which is the one the coupon discounts; it does nothing if
        // item 0 is already selected.
        selectPrice(0);
        useCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        useCouponDialog.setItemsClickListener(new CouponClickListener(this));
        useCouponDialog.show();
    }

    // 优惠券点击事件
    static class CouponClickListener implements OnItemClickListener {
        WeakReference<VipCenterActivity> activityRef;

        public CouponClickListener(VipCenterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onItemsClick(int position) {
            VipCenterActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Only position 1 acts, by showing the coupon panel and discounted price; other
            // positions do nothing.
            if (position == 1) {
                activity.refreshCoupon();
            }
        }
    }

    /**
     * Equity items in a two-column grid, with data from DataManager.
     */
    private void initEquityList() {
        sortAdapter = new EquitySortAdapter(this, R.layout.item_equity_sort);
        sortAdapter.setData(DataManager.getInstance().getVipEquities());
        getBinding().mEquityRv.setAdapter(sortAdapter);
        getBinding().mEquityRv.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void initEvaluateList() {
        // The same field is assigned again here, so after initView it holds the evaluation
        // adapter; the equity grid keeps its own adapter through its RecyclerView.
        sortAdapter = new EquitySortAdapter(this, R.layout.item_evaluate_sort);
        sortAdapter.setData(DataManager.getInstance().getUserEvaluations());
        getBinding().mEvaluateRv.setAdapter(sortAdapter);
        getBinding().mEvaluateRv.setLayoutManager(new GridLayoutManager(this, 1));
    }

    private void onChoiceClick(View view) {
        toggleAgreement();
    }

    private void onPayButtonClick(View view) {
        doPay();
    }

    private void onAgreementClick(View view) {
        // Opens the agreement page in HelpActivity with a fixed title.
        HelpActivity.startWithTitle(this, "会员协议", Utils.getAgreementurl());
    }

    /**
     * Flips the agreement flag and its checkbox icon; doPay reads the flag before any payment.
     */
    private void toggleAgreement() {
        if (agreed) {
            agreed = false;
            getBinding().mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            getBinding().mChoiceIv.setImageResource(R.mipmap.icon_choose);
            agreed = true;
        }
    }

    /**
     * 协议
     */

    private void initAgreementText() {
        // The four strings are joined into one text, and every span below is found by indexOf in
        // this text.
        final String text = new String(getString(R.string.vip_center_1) + getString(R.string.vip_center_2) + getString(R.string.vip_center_3) + getString(R.string.vip_center_4));
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        {
            String tipNoRerund = getString(R.string.不支持退款);
            // The phrase must occur in the joined text; otherwise indexOf gives -1 and setSpan
            // rejects a negative start.
            int start = text.indexOf(tipNoRerund);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3661")), start, start + tipNoRerund.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        {
            String gotoprotect = getString(R.string.消费者权益保护法_);
            int start = text.indexOf(gotoprotect);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, start + gotoprotect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Makes the law phrase tappable through agreementSpan, on top of its bold style and
            // blue color.
            ssb.setSpan(agreementSpan, start, start + gotoprotect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), start, start + gotoprotect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is what passes taps to ClickableSpan; without it the phrase would not
        // respond.
        getBinding().mTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().mTipTv.setText(ssb);
        // The agreement prompt string holds HTML markup, so it is rendered with Html.fromHtml.
        getBinding().mXieYiTv.setText(Html.fromHtml(getString(R.string.开通前请阅读_)));
    }

    /**
     * Opens a confirm dialog that joins the five article strings into one message; its single
     * button passes no listener.
     */
    ClickableSpan agreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ConfirmDialog confirmDialog = new ConfirmDialog(VipCenterActivity.this);
            confirmDialog.setTitleText(getString(R.string.消费者权益保护法));
            confirmDialog.setMessage(getString(R.string.第二十五条_) + getString(R.string.第二十五条_1) + getString(R.string.第二十五条_2) + getString(R.string.第二十五条_3) + getString(R.string.第二十五条_4));
            confirmDialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            confirmDialog.show();
        }
    };

    /**
     * 计费通道
     */
    private void loadCharges() {
        // Picks the default channel: WeChat (1) only when the config enables it and the download
        // path is not "xiaomi2", otherwise Alipay (2) with the WeChat row hidden.
        if (ConfigManager.getInstance().isShowWechatPay()) {
            if ("xiaomi2".equals(PptConstants.cachedDownloadPath)) {
                getBinding().mWechatLl.setVisibility(View.GONE);
                payType = 2;
            } else {
                getBinding().mWechatLl.setVisibility(View.VISIBLE);
                payType = 1;
            }
        } else {
            getBinding().mWechatLl.setVisibility(View.GONE);
            payType = 2;
        }
        // Both callbacks post message 1000, so sorting, the price list and coupon loading always
        // run on the handler's thread.
        new ChargeProductLoader(this).loadProducts(new ChargeProductLoader.ProductCallback() {
            @Override
            public void onProductsLoaded(List<ChargeInfo> productItems) {
                charges.clear();
                charges.addAll(productItems);
                ChargeManager.getInstance().saveCharges(charges);
                for (int i = 0; i < charges.size(); i++) {
                    // Records each product's promotion price as a formatted key for the lookup in
                    // showPayChoices.
                    productIdByDiscount.put(Utils.setFormat("0", charges.get(i).getPromotionPrice()), charges.get(i).productId);
                }
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String msg) {
                // Fallback: reads "charge.data", decrypts it with Base64DES and parses a
                // ChargeInfo list; productIdByDiscount gets no entries on this path.
                String chargeData = FileUtil.readJson(VipCenterActivity.this, "charge.data");
                String decrypt = Base64DES.decrypt(chargeData, "charge");
                Gson gson = new Gson();
                charges = gson.fromJson(decrypt, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                handler.sendEmptyMessage(1000);
            }
        });

    }

    /**
     * Defaults to the first product, which is the highest priced after sortByPrice, for price,
     * button text and productId.
     */
    private void initPriceList() {
        if (!charges.isEmpty()) {
            discountText = charges.get(0).getPromotionPrice();
            getBinding().mPayTv.setText(getString(R.string.确认协议并支付_) + discountText);
            originPrice = discountText;
            productId = charges.get(0).getProductId();
        }
        priceAdapter = new VipChargeAdapter(this);
        priceAdapter.setItems(charges);
        // Tapping a price card goes through selectPrice, which updates the shared price state.
        priceAdapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                selectPrice(position);
            }
        });
        getBinding().mPriceRv.setAdapter(priceAdapter);
        getBinding().mPriceRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ((SimpleItemAnimator) getBinding().mPriceRv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    //显示已优惠的金额
    @SuppressLint("NotifyDataSetChanged")
    final void selectPrice(int index) {
        // Acts only when the tapped index differs from the adapter's current selection, so
        // re-tapping the selected card changes nothing.
        if (priceAdapter.getSelectedPosition() != index) {
            selectedIndex = index;
            discountText = charges.get(index).getPromotionPrice();
            originPrice = discountText;
            productId = charges.get(index).getProductId();
            if (index == 0) {
                originPrice = charges.get(0).promotionPrice;
                // Float.toString produces the text, so the result always carries a decimal part,
                // for example "30.0" when couponPrice is "0".
                discountText = "" + (Float.parseFloat(charges.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice));
                useCoupon = true;
            } else {
                useCoupon = false;
            }
            getBinding().mPayTv.setText(getString(R.string.确认协议并支付_) + discountText);
            priceAdapter.setSelectedPosition(index);
            // Redraws every card so the old selection loses its highlight and the new one gains
            // it.
            priceAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 查优惠券
     */
    private void loadCoupon() {
        // Reads a cached coupon as JSON; an empty value leads to a remote fetch.
        String string = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(string)) {
            couponHandled = false;
            fetchCoupon(); // 尝试去请求
        } else {
            Gson gson = new Gson();
            coupon = gson.fromJson(string, CouponInfos.class);
            if (coupon == null) {
                couponHandled = false;
                SPUtils.remove("vip_coupon");
                fetchCoupon();
                return;
            }
            if (StringUtil.isEmpty(coupon.end_time)) {
                // An empty end time becomes "0", which is in the past, so such a coupon counts as
                // expired.
                coupon.end_time = "0";
            }
            // end_time is compared with the current time in seconds, not milliseconds.
            long expiredTime = Long.parseLong(coupon.end_time);
            long now = System.currentTimeMillis() / 1000L;
            long remainTime = expiredTime - now;
            // An expired cached coupon is dropped from preferences and a fresh one is requested.
            if (remainTime < 0) {
                couponHandled = false;
                SPUtils.remove("vip_coupon");
                fetchCoupon();
            } else {
                // A valid cached coupon counts as handled, so the exit path will not reopen the
                // dialog, and the panel is shown now.
                couponHandled = true;
                refreshCoupon();
            }
        }
    }

    /**
     * 获取优惠券
     */
    private void fetchCoupon() {
        // Once the coupon dialog has been shown, no remote coupon request is made.
        boolean showCoupon = (boolean) SPUtils.get("ShowCoupou", false);
        if (showCoupon) {
            couponHandled = true;
            return;
        }
        RemoteCallHelper helper = new RemoteCallHelper(this);
        helper.sendRequest(new ResultCallback() {
            @Override
            public void onFailed(String error) {
            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                CouponInfos couponInfos = gson.fromJson(result, CouponInfos.class);
                // Only the first entry of the returned coupo list is used.
                List<CouponInfos> couponInfo = couponInfos.coupo;
                if (couponInfo != null && !couponInfo.isEmpty()) {
                    coupon = couponInfos.coupo.get(0);
                    // This local discountText hides the field of the same name, so the displayed
                    // price does not change here; it only adds the lookup entry for the discounted
                    // first price.
                    String discountText = "" + (Float.parseFloat(charges.get(0).getPromotionPrice()) - Float.parseFloat(coupon.price));
                    productIdByDiscount.put(Utils.setFormat("0", discountText), charges.get(0).getProductId());
                    // The coupon dialog appears right after the fetch only for non-VIP users; the
                    // panel itself appears through refreshCoupon.
                    if (!ChargeManager.getInstance().isVip()) {
                        showCouponDialog();
                    }
                }
            }
        });
    }

    /**
     * 刷新优惠信息
     */
    private void refreshCoupon() {
        // VIP users never see the coupon panel, and the price state is left as it is.
        if (ChargeManager.getInstance().isVip()) {
            getBinding().mCouponLl.setVisibility(View.GONE);
            return;
        }
        getBinding().mCouponLl.setVisibility(View.VISIBLE);
        getBinding().mCouponPriceTv.setText("" + Utils.setFormat("#.##", coupon.price));
        if (StringUtil.isEmpty(coupon.end_time)) {
            coupon.end_time = "0";
        }
        long expiredTime = Long.parseLong(coupon.end_time);
        long now = System.currentTimeMillis() / 1000L;
        long remainTime = expiredTime - now;
        // An expired coupon hides the panel and leaves couponPrice and the price state unchanged.
        if (remainTime < 0) {
            getBinding().mCouponLl.setVisibility(View.GONE);
        } else {
            // From here on selectPrice subtracts this amount whenever the first product is
            // selected.
            couponPrice = coupon.price;
            discountText = "" + (Float.parseFloat(charges.get(0).getPromotionPrice()) - Float.parseFloat(coupon.price));
            productIdByDiscount.put(Utils.setFormat("0", discountText), charges.get(0).getProductId());
            // Updates the button only while the first product is selected; other selections keep
            // their full price.
            if (selectedIndex == 0) {
                originPrice = charges.get(0).promotionPrice;
                productId = charges.get(0).getProductId();
                discountText = "" + (Float.parseFloat(charges.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice));
                useCoupon = true;
                getBinding().mPayTv.setText(getString(R.string.确认协议并支付_) + discountText);
            } else {
                useCoupon = false;
            }
            // Despite its name this is the coupon's total length in seconds: 7200 shows hours,
            // minutes and seconds, 172800 also shows days, and the first two branches set the same
            // fields.
            long startTime = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
            DynamicConfig.Builder builer = new DynamicConfig.Builder();
            if (startTime < 3600) {
                builer.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else if (startTime < 86400) {
                builer.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else {
                builer.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            }
            DynamicConfig config = builer.build();
            getBinding().mCouponTimeTv.dynamicShow(config);
            // The countdown takes milliseconds, so the remaining seconds are multiplied by 1000.
            getBinding().mCouponTimeTv.start(remainTime * 1000L);
            getBinding().mCouponTimeTv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    //倒计时结束，刷新优惠券
                    RxBus.get().post("refresh", new BusEvent("coupon_over"));
                    // On expiry the panel is hidden and couponPrice goes back to "0", so the first
                    // product shows its full price, for example "30" becomes "30.0".
                    getBinding().mCouponLl.setVisibility(View.GONE);
                    couponPrice = "0";
                    if (selectedIndex == 0) {
                        originPrice = charges.get(0).promotionPrice;
                        productId = charges.get(0).getProductId();
                        discountText = "" + (Float.parseFloat(charges.get(0).getPromotionPrice()) - Float.parseFloat(couponPrice));
                        // useCoupon stays true for index 0, but requestPay adds the ".coupon"
                        // suffix only while the panel is visible, so after expiry the plain
                        // product code is sent.
                        useCoupon = true;
                        getBinding().mPayTv.setText(getString(R.string.确认协议并支付_) + discountText);
                    }
                }
            });
        }
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * activity; messages are ignored once the activity is finishing.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_ALIPAY:
                    MiBuyInfo alipayInfo = (MiBuyInfo) msg.obj;
                    startMiPay(alipayInfo, "ALIPAY");
                    break;
                case MSG_WX_PAY:
                    MiBuyInfo wechatInfo = (MiBuyInfo) msg.obj;
                    startMiPay(wechatInfo, "WXWAP");
                    break;
                case MSG_QUERY_ORDER:
                    queryOrderStatus();
                    break;
                case 1000:
                    // Sorts charges in place; the returned reference is the same list, so it is
                    // not needed here.
                    sortByPrice(charges);
                    initPriceList();
                    // Coupon loading runs last because it reads charges.get(0) and the adapter
                    // built by initPriceList.
                    loadCoupon();
                    break;
            }
        }
    };

    /**
     * Bubble sort by getPrice in descending order, in place: prices 10, 30, 20 become 30, 20, 10;
     * null gives a new empty list, and a price that cannot be parsed throws.
     */
    static private List<ChargeInfo> sortByPrice(List<ChargeInfo> result) {
        if (result == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < result.size() - 1; i++) {
            for (int j = 1; j < result.size() - i; j++) {
                // Swaps when the earlier price is smaller, which moves larger prices toward the
                // front.
                if (Double.valueOf(Double.parseDouble(result.get(j - 1).getPrice()))
                        .compareTo(Double.valueOf(Double.parseDouble(result.get(j).getPrice()))) < 0) {
                    ChargeInfo info = result.get(j - 1);
                    result.set(j - 1, result.get(j));
                    result.set(j, info);
                }
            }
        }
        return result;

    }

    /**
     * Called by the Xiaomi SDK when a payment ends; every code first clears paying, and codes not
     * listed below only do that.
     */
    @Override
    public void finishPayProcess(int returnCode, @Nullable String message) {
        paying = false;
        switch (returnCode) {
            case -4000:
                showToast(R.string.支付失败);
                break;
            case -4002:
                showToast(R.string.参数错误);
                break;
            case -4005:
                showToast(R.string.支付取消);
                break;
            case -4006:
                // For -4006 the result is not final, so a loading message is shown and the order
                // is queried after one second.
                updateLoading(getString(R.string.查询支付结果中_));
                handler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000L);
                break;
            case -1001:
                showToast(R.string.点太快了_);
                break;
        }
    }

    /**
     * Asks the server with command 1128 whether the order in outTradeNo, for the stored Xiaomi
     * uid, has been paid.
     */
    private void queryOrderStatus() {
        String uid = (String) SPUtils.get("xiaomi_uid", "");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("out_trade_no", outTradeNo);
        hashMap.put("uid", uid);
        String param = new Gson().toJson(hashMap);
        CommandApi.request(this, "1128", param, new ResultCallback() {

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject result = jsonObject.getJSONObject("result");
                    String orderStatus = result.getString("orderStatus");
                    // Only "TRADE_SUCCESS" grants the purchase: it resets the consume count,
                    // reports the payment and refreshes VIP state; any other status does nothing
                    // further.
                    if ("TRADE_SUCCESS".equals(orderStatus)) {
                        dismissLoading();
                        CommonSetting.instance().setConsumeNums(0);
                        ReportManager2.getInstance().reportVipPay(BaseApplication.getInstance(), null);
                        VipManager.getInstance(VipCenterActivity.this).payForVip("payVip", null);
                        showToast(R.string.支付成功);
                    }
                } catch (JSONException e) {
                    // An unparseable response schedules another query one second later, and this
                    // repeats until a parse succeeds or onDestroy removes the pending messages.
                    handler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000L);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                dismissLoading();
                showToast(R.string.查询失败_);
            }
        });
    }

    /**
     * Not logged in leads to the login screen; logged in without agreement shows AgreementDialog,
     * whose confirm checks the box and continues to payment.
     */
    private void doPay() {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            if (agreed) {
                showPayChoices();
            } else {
                AgreementDialog agreementDialog = new AgreementDialog(this);
                agreementDialog.setOnSureListener(new OnSureListener() {
                    @Override
                    public void onSure() {
                        getBinding().mChoiceIv.setImageResource(R.mipmap.icon_choose);
                        agreed = true;
                        showPayChoices();
                    }
                });
                agreementDialog.show();
            }
        } else {
            Utils.goLogin(this);
        }

    }

    //显示支付选择提示框
    private void showPayChoices() {
        // The "xiaomi2" download path pays through the Xiaomi SDK; every other path pays through
        // the WeChat or Alipay managers.
        if ("xiaomi2".equals(PptConstants.cachedDownloadPath)) {
            Utils.showPayTip(this, payType, new OnItemClickListener() {

                @Override
                public void onItemsClick(int pos) {
                    // Only position 1 of the pay tip starts a payment.
                    if (pos == 1) {
                        if (paying) {
                            showToast("正在发起支付中,请稍等!");
                            return;
                        }
                        // Requires Xiaomi login info before creating an order; without it the user
                        // is asked to log in again.
                        if (MiCommplatform.getInstance().getLoginInfo() != null) {
                            requestPay(payType, discountText, useCoupon, productId);
                        } else {
                            showToast("长时间未登录，请重新登录");
                        }
                    }
                }
            });
        } else {
            Utils.showPayTip(VipCenterActivity.this, payType, new OnItemClickListener() {
                @Override
                public void onItemsClick(int pos) {
                    if (pos == 1) {
                        // Looks up discountText formatted with "0" and, on a match, replaces
                        // productId, so a coupon-discounted amount resolves to the first product.
                        if (productIdByDiscount.get(Utils.setFormat("0", discountText)) != null) {
                            productId = productIdByDiscount.get(Utils.setFormat("0", discountText));
                        }
                        if (payType == 1) {//选择微信支付
                            // discountText and originPrice must parse as doubles; values like
                            // "25.0" from Float.toString do.
                            WechatPayManager.getInstance(VipCenterActivity.this).startPay(productId, "1", Double.parseDouble(discountText),
                                    Double.parseDouble(originPrice), 1, VipCenterActivity.this);
                        } else if (payType == 2) {//选择支付宝支付
                            AlipayManager.getInstance(VipCenterActivity.this).pay(productId, "1", Double.parseDouble(discountText),
                                    Double.parseDouble(originPrice), 1, VipCenterActivity.this);
                        }
                    }
                }
            });
        }
    }

    /**
     * payMethod is "ALIPAY" or "WXWAP" as chosen in handleMessage; this activity is passed as the
     * listener, so the result arrives in finishPayProcess, and exceptions are only printed.
     */
    private void startMiPay(MiBuyInfo buyInfo, String payMethod) {
        try {
            //  调用小米支付VIP
            MiCommplatform.getInstance().miUniPay(VipCenterActivity.this, buyInfo, this, payMethod, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 means WeChat and 2 means Alipay; loadCharges overwrites this default before the user can
     * pay.
     */
    int payType = 1;

    private void onWechatLayoutClick(View v) {
        selectWechatPay();
    }

    /**
     * Sets the channel and swaps the two radio icons; selectAlipay mirrors it.
     */
    private void selectWechatPay() {
        payType = 1;
        getBinding().mWechatIv.setImageResource(R.mipmap.icon_pay_choice);
        getBinding().mAlipayIv.setImageResource(R.mipmap.icon_pay_unchoose);
    }

    private void onAlipayClick(View v) {
        selectAlipay();
    }

    private void selectAlipay() {
        payType = 2;
        getBinding().mWechatIv.setImageResource(R.mipmap.icon_pay_unchoose);
        getBinding().mAlipayIv.setImageResource(R.mipmap.icon_pay_choice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Removes every pending message, including repeating order queries, so none runs after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        UmengUtil.useEvent("", "离开会员购买");
    }

    /**
     * 小米计费SDK
     */
    final void requestPay(final int type, String fee, boolean isNeedtoast, final String productCode) {
        paying = true;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        // Both amounts are sent through Utils.setFormat with the pattern "#.##".
        hashMap.put("fee", Utils.setFormat("#.##", "" + fee));
        hashMap.put("originPrice", Utils.setFormat("#.##", "" + originPrice));
        hashMap.put("neednotifyadd", "1");
        hashMap.put("productName", productCode);
        String param = new Gson().toJson(hashMap);
        CommandApi.request(this, "1127", param, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    LogUtil.print("dddd=" + Thread.currentThread().getName());
                    JSONObject jsonObject = new JSONObject(json);
                    // Keeps the order number for the later 1128 status query.
                    outTradeNo = jsonObject.getString("out_trade_no");
                    ReportManager2.getInstance().reportPay(VipCenterActivity.this, fee, outTradeNo, productCode);
                    Message msg = new Message();
                    if (type == 1) {
                        msg.what = MSG_WX_PAY;
                    } else {
                        msg.what = MSG_ALIPAY;
                    }
                    MiBuyInfo buyInfo = new MiBuyInfo();
                    // With the coupon panel visible and coupon use requested, product code P is
                    // sent as "P.coupon".
                    if (getBinding().mCouponLl.getVisibility() == View.VISIBLE && isNeedtoast) {
                        buyInfo.setProductCode(productCode + ".coupon");
                    } else {
                        buyInfo.setProductCode(productCode);
                    }
                    buyInfo.setQuantity(1);
                    buyInfo.setCpOrderId(outTradeNo);
                    msg.obj = buyInfo;
                    // Sends the buy info through the handler so startMiPay runs on the handler's
                    // thread, whatever thread delivered this callback.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errMsg) {

            }
        });
    }

    /**
     * Listens on the "refresh" tag on the main thread; only "coupon_get" has an effect, so the
     * "coupon_over" event this class posts is ignored here.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEvent event) {
        if (event.type.equals("coupon_get")) {
            refreshCoupon();
        }
    }

    private void showEquityDialog() {
        // Created on first use and reused afterwards; tapping outside closes it.
        if (equityDialog == null) {
            equityDialog = new EquityDialog(this);
            equityDialog.setCanceledOnTouchOutside(true);
        }
        equityDialog.show();
    }

}
