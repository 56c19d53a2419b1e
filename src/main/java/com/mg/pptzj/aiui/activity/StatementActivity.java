/*
 * Shows the consent screen and reports the user's answer to SplashActivity. Confirm posts
 * "agree_xieyi" on the RxBus "refresh" tag, while cancel and back both post "refuse_xieyi", and
 * the activity then finishes. The privacy and user-agreement titles inside the notice text are
 * made clickable and open HelpActivity with the matching URL.
 */
package com.mg.pptzj.aiui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.AppConfig2;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.mine.HelpActivity;
import com.mg.pptzj.utils.Utils;

public class StatementActivity extends BaseActivity implements View.OnClickListener {
    TextView nameView;
    TextView xieyiView;
    TextView cancelView;
    TextView sureView;
    TextView contentView;


    /**
     * Opens the privacy policy page, titled with the app name plus the privacy-policy string.
     */
    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle(StatementActivity.this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());


        }
    };


    /**
     * Opens the user terms page with its URL from Utils.
     */
    ClickableSpan agreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle(StatementActivity.this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
        }
    };

    @Override
    protected void initView() {

        nameView = findViewById(R.id.m_name_tv);
        xieyiView = findViewById(R.id.m_xieyi_tv);
        cancelView = findViewById(R.id.m_cancle_tv);
        sureView = findViewById(R.id.m_sure_tv);
        contentView = findViewById(R.id.m_content_tv);

        nameView.setText(getString(R.string.感谢您使用) + getString(R.string.app_name));


        //隐私政策内容
        String privacyXieyi = new String(getString(R.string.您可通过阅读完整的_));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(privacyXieyi);
        String contentText = getString(R.string.隐私政策);

        // Each title is found in the notice text, and both a click span and a colour span cover
        // exactly its length. For example, a title found at index 10 with length 4 is styled over
        // characters 10 to 14.
        int start = privacyXieyi.indexOf(contentText);

        // Colouring is a separate span, applied over the same range as the click span.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        spannableString.setSpan(privacySpan, start, start + contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, start, start + contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        //用户协议
        String content = getString(R.string.用户协议);
        int contentXieyi = privacyXieyi.indexOf(content);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        spannableString.setSpan(agreementSpan, contentXieyi, contentXieyi + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, contentXieyi, contentXieyi + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Needed so the two ClickableSpans in this TextView react to taps.
        xieyiView.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiView.setText(spannableString);

        //用户使用协议内容

        String content_lyrics = new String(getString(R.string.statement_1) + getString(R.string.statement_2) + getString(R.string.statement_3) + getString(R.string.statement_4) + getString(R.string.statement_5));

        SpannableStringBuilder spanneStringLyrics = new SpannableStringBuilder(content_lyrics);


        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spanneStringLyrics);

        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }


    @Override
    public void onBackPressed() {
        // Leaving with back counts as refusal, so SplashActivity records the refusal and shows its
        // statement dialog.
        RxBus.get().post("refresh", new AppConfig2.RefreshEvent("refuse_xieyi"));
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_sure_tv:
                // SplashActivity handles this by storing the version code and running init.
                RxBus.get().post("refresh", new AppConfig2.RefreshEvent("agree_xieyi"));
                finish();
                break;
            case R.id.m_cancle_tv:
                RxBus.get().post("refresh", new AppConfig2.RefreshEvent("refuse_xieyi"));

                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statement;
    }
}
