/*
 * Shows the terms-consent screen and reports the user's choice over RxBus. initView builds a
 * title, then a line in which the privacy-policy and user-agreement phrases become tappable links
 * that open HelpActivity. The body is built from five statement strings. Agreeing posts
 * "agree_xieyi" on the "refresh" tag, while the cancel button and the back key post
 * "refuse_xieyi". Every path finishes the activity, and SplashActivity's onRefresh subscriber acts
 * on these events.
 */
package com.landevia.ppty.aiui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.mine.HelpActivity;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.Utils;
import com.mg.pptzj.aiui.activity.BaseActivity;

public class StatementActivity extends BaseActivity {

    private TextView titleText;
    private TextView contentText;
    private TextView cancelButton;
    private TextView agreeButton;
    private TextView agreementLinkText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statement;
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.m_name_tv);
        agreementLinkText = (TextView) findViewById(R.id.m_xie_yi_tv);
        contentText = (TextView) findViewById(R.id.m_content_tv);
        agreeButton = (TextView) findViewById(R.id.m_sure_tv);
        cancelButton = (TextView) findViewById(R.id.m_cancel_tv);

        titleText.setText(getString(R.string.感谢您使用) + getString(R.string.app_name));
        String fullContent = new String(getString(R.string.您可通过阅读完整的_));

        SpannableStringBuilder builder = new SpannableStringBuilder(fullContent);

// 隐私政策 点击
        String policyText = getString(R.string.隐私政策);
        // indexOf finds only the first occurrence, so the phrase gets one link. The resource text
        // is expected to contain the phrase, because -1 would not be a valid span start.
        int policyStartIndex = fullContent.indexOf(policyText);
        // The ClickableSpan handles taps, and this separate foreground span tints the same range.
        ForegroundColorSpan policyForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // privacyPolicySpan is a field initializer, so it already exists when initView runs.
        builder.setSpan(privacyPolicySpan, policyStartIndex, policyStartIndex + policyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(policyForegroundColorSpan, policyStartIndex, policyStartIndex + policyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

// 用户协议 点击
        String specialText = getString(R.string.用户协议);
        int specialStartIndex = fullContent.indexOf(specialText);
        ForegroundColorSpan specialForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        builder.setSpan(userAgreementSpan, specialStartIndex, specialStartIndex + specialText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(specialForegroundColorSpan, specialStartIndex, specialStartIndex + specialText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Needed so that taps reach the ClickableSpans.
        agreementLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementLinkText.setText(builder);

        // Joins the five statement strings in order, with no separators.
        String content = new String(getString(R.string.statement_1) + getString(R.string.statement_2) + getString(R.string.statement_3) + getString(R.string.statement_4) + getString(R.string.statement_5));
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(content);

        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(contentBuilder);

        setClickListeners();
    }

    private void setClickListeners() {
        agreeButton.setOnClickListener((v) -> onAgreeClick(v));
        cancelButton.setOnClickListener((v)->onRefuse(v));
    }

    private void onAgreeClick(View v) {
        // Posts before finishing. A subscriber on the "refresh" tag gets a BusEvent whose type is
        // "agree_xieyi".
        RxBus.get().post("refresh", new BusEvent(("agree_xieyi")));
        finish();
    }

    private void onRefuse(View v) {
        finish();
        // Sends the same refusal event as the back key.
        RxBus.get().post("refresh", new BusEvent(("refuse_xieyi")));
    }

    @Override
    public void onBackPressed() {
        RxBus.get().post("refresh", new BusEvent(("refuse_xieyi")));
        finish();
    }

    //隐私政策
    ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // The title is the app name followed by the privacy-policy string.
            HelpActivity.startWithTitle(StatementActivity.this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
        }
    };

    //用户协议
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Opens the user-agreement URL under the user-terms title.
            HelpActivity.startWithTitle(StatementActivity.this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
        }
    };

}
