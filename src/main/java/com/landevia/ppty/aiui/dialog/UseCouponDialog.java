/*
 * Shows a centered offer for one coupon on a VIP plan: a countdown to expiry, the coupon price,
 * the saving against the plan's promotion price and an agreement checkbox. The coupon and plan are
 * read in onCreate, so callers must set them and the click listener before show(). Buying needs
 * the agreement ticked; otherwise an AgreementDialog asks first, and confirming it ticks the box
 * and continues. useCoupon and onCreate both save the coupon under "vip_coupon" only while nothing
 * is saved there, and post a "coupon_get" event on the "refresh" tag. useCoupon then reports
 * selectedIndex to the listener and dismisses.
 */
package com.landevia.ppty.aiui.dialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.landevia.baseutils.utils.DateUtils;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.mine.HelpActivity;
import com.landevia.ppty.manager.bean.ChargeInfo;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.network.bean.CouponInfos;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UseCouponDialog extends Dialog {
    Context context;

    TextView agreementTv, nowTimeTv, priceTv, discountPriceTv, oldPriceTv, oldPriceTv2, descTv;
    CountdownView countdownView;
    TextView closeTv;
    ImageView choiceIv;
    ChargeInfo chargeInfo;
    CouponInfos coupon;
    View buyView;

    /**
     * Fixed at 1 in the code shown; it is the value handed to the listener on purchase.
     */
    int selectedIndex = 1;
    int couponIndex = 0;
    /**
     * Starts false, so the first buy tap always goes through AgreementDialog unless the checkbox
     * was tapped first.
     */
    boolean agreed = false;    //是否同意协议

    public UseCouponDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void openAgreement(View app) {
        HelpActivity.startWithTitle((Activity) context, "会员协议", Utils.getAgreementurl());
    }

    /**
     * Flag and icon change together so the picture always matches the state onBuyClick checks.
     */
    private void toggleAgreement(View app) {
        if (agreed) {
            agreed = false;
            choiceIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            choiceIv.setImageResource(R.mipmap.icon_choose);
            agreed = true;
        }
    }

    private void bindListeners() {
        choiceIv.setOnClickListener(this::toggleAgreement);
        buyView.setOnClickListener(this::onBuyClick);
        closeTv.setOnClickListener(this::onCloseClick);
        agreementTv.setOnClickListener(this::openAgreement);
    }

    /**
     * An already saved coupon is never overwritten here, so the first coupon saved stays until
     * removed. setItemsClickListener must have been called before a purchase reaches this line.
     */
    final void useCoupon() {
        if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            BusEvent busEvent = new BusEvent("coupon_get");
            busEvent.setCoupon(coupon);
            RxBus.get().post("refresh", busEvent);
        }
        itemsClickListener.onItemsClick(selectedIndex);

        dismiss();
    }

    private void onCloseClick(View cancel) {
        dismiss();
    }

    private void onBuyClick(View vip) {
        if (!agreed) {
            AgreementDialog agreementDialog = new AgreementDialog(context);
            // Confirming sets the same state as ticking the box, so a later tap skips this prompt.
            agreementDialog.setOnSureListener(new AgreementDialog.OnSureListener() {
                @Override
                public void onSure() {
                    choiceIv.setImageResource(R.mipmap.icon_choose);
                    agreed = true;
                    useCoupon();
                }
            });
            agreementDialog.show();
            return;
        }

        useCoupon();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }

        nowTimeTv = findViewById(R.id.m_now_time_tv);
        countdownView = findViewById(R.id.m_coupon_time_tv);
        priceTv = findViewById(R.id.m_price_tv);
        choiceIv = findViewById(R.id.m_choice_iv);
        agreementTv = findViewById(R.id.m_xieyi_tv);
        discountPriceTv = findViewById(R.id.m_discount_price_tv);
        oldPriceTv = findViewById(R.id.m_old_price_tv);
        oldPriceTv2 = findViewById(R.id.m_old_price2_tv);
        buyView = findViewById(R.id.m_buy_tv);
        closeTv = findViewById(R.id.m_close_tv);
        descTv = findViewById(R.id.desc_tv);

        // Any failure in this block, such as a non-numeric time or price or an unset chargeInfo,
        // removes the saved coupon, logs the message with the coupon JSON and closes the dialog.
        try {
            if (coupon != null) {
                //未设置结束时间时，取“现在+领取时长”与券截止时间中较早的一个
                if (StringUtil.isEmpty(coupon.end_time)) {
                    coupon.start_time = (System.currentTimeMillis() / 1000) + "";
                    int couponTime = ConfigManager.getInstance().getCouponTime();
                    long start = Long.parseLong(coupon.start_time) + couponTime;
                    coupon.end_time = start + "";
                    long end = Long.parseLong(DateUtils.toTimestamp(coupon.endtime, "yyyy-MM-dd HH:mm:ss"));
                    long time = end - start;
                    if (time > 0) {
                        coupon.end_time = start + "";
                    } else {
                        coupon.end_time = end + "";
                    }
                }
                // Total lifetime in seconds; days are shown only for lifetimes of 86400 seconds
                // (one day) or more, and lifetimes under that show hours, minutes and seconds.
                long allTime = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
                //根据优惠券时长决定倒计时显示的时间单位
                DynamicConfig.Builder builder = new DynamicConfig.Builder();
                if (allTime < 3600) {
                    builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
                } else if (allTime < 86400) {
                    builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
                } else {
                    builder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
                }
                DynamicConfig dynamicConfig = builder.build();
                countdownView.dynamicShow(dynamicConfig);
                // Remaining seconds times 1000 gives milliseconds, e.g. end_time 90 seconds ahead
                // starts at 90000.
                countdownView.start((Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000) * 1000);

                // Shows today's date, not a date taken from the coupon.
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                nowTimeTv.setText(date);

                agreementTv.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));
                priceTv.setText(Utils.setFormat("#.##", coupon.price));

                // Saving is the promotion price minus the coupon price, e.g. 30 - 18.5 gives
                // "11.5", then formatted with "#.##".
                String discount = (Float.parseFloat(chargeInfo.promotionPrice) - Float.parseFloat(coupon.price)) + "";
                discountPriceTv.setText(Utils.setFormat("#.##", discount));
                oldPriceTv.setText("原价：" + Utils.setFormat("#.##", chargeInfo.promotionPrice));
                // Strikes through the original price so it reads as replaced by the coupon price.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (!StringUtil.isEmpty(coupon.desc))
                    descTv.setText(coupon.desc);
            }

            // Runs on every display, so the coupon is saved and announced when first shown even if
            // it is never bought.
            if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
                SPUtils.put("vip_coupon", new Gson().toJson(coupon));
                BusEvent busEvent = new BusEvent("coupon_get");
                busEvent.setCoupon(coupon);
                RxBus.get().post("refresh", busEvent);
            }
        } catch (Exception e) {
            SPUtils.remove("vip_coupon");
            UmengUtil.exportEventLog("UseCouponDialog", e.getMessage() + ";" + GsonUtils.beanToJson(coupon));
            dismiss();
        }
        // Outside the try, so the link text is set even when no coupon was given.
        agreementTv.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));
        bindListeners();
    }

    callbacks.OnItemClickListener itemsClickListener;

    public void setItemsClickListener(callbacks.OnItemClickListener listener) {
        itemsClickListener = listener;
    }

    /**
     * Must be set before show() when a coupon is set, since onCreate reads its promotionPrice.
     */
    public void setChargeInfo(ChargeInfo vipData) {
        this.chargeInfo = vipData;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    /**
     * Only stores the index; nothing in this dialog reads it.
     */
    public void setCouponIndex(int index) {
        this.couponIndex = index;
    }
}
