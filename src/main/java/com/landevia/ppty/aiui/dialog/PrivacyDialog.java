/*
 * A centered consent prompt for the user and privacy agreements. onCreate sizes the window, titles
 * it with the app name, and styles two ranges of the body text as colored links. Each link opens
 * HelpActivity with a title and a URL from Utils. Agree and disagree each post a BusEvent on the
 * RxBus tag "refresh" and then dismiss, so the choice reaches other code only through that bus.
 */
package com.landevia.ppty.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.mine.HelpActivity;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.Utils;

public class PrivacyDialog extends Dialog {

    TextView agreeText;
    TextView disagreeText;
    TextView titleText;
    TextView contentText;

    /**
     * Both link spans also cast this to Activity, so the dialog must be built with an Activity
     * context.
     */
    Context context;

    public PrivacyDialog(Context context) {

        super(context, R.style.DialogStyle);

        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_privacy);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }

        titleText = findViewById(R.id.m_title_tv);
        contentText = findViewById(R.id.content);
        agreeText = findViewById(R.id.agreement);
        disagreeText = findViewById(R.id.disagreement);

        titleText.setText("欢迎使用" + context.getString(R.string.app_name));

        // The span offsets below are fixed character positions in this exact string. Any edit to
        // the text must update them, or the links and colors land on the wrong characters.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                "感谢您选择并信赖我们的产品！为保障您的隐私与个人信息安全，我们将始终采用互联网行业通用的技术手段及数据安全防护措施。关于具体的保护细则，您可通过查阅完整的《用户协议》和《隐私协议》进行深入了解。若您认可上述内容，请点击 “同意并继续”，开启我们的服务体验。");
        ForegroundColorSpan grayspan = new ForegroundColorSpan(Color.parseColor("#5490FF"));

        ForegroundColorSpan horzspan = new ForegroundColorSpan(Color.parseColor("#5490FF"));

        // Each range carries both a ClickableSpan and a color span with the same bounds; userSpan
        // takes the first range and privacySpan the second.
        spannableString.setSpan(userSpan, 77, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(privacySpan, 84, 90, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(grayspan, 77, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(horzspan, 84, 90, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        contentText.setText(spannableString);

        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons post on the same tag, so subscribers tell agreement from refusal
                // only by the string inside BusEvent.
                RxBus.get().post("refresh", new BusEvent("agree_xieyi"));
                PrivacyDialog.this.dismiss();

            }
        });
        disagreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxBus.get().post("refresh", new BusEvent("refuse_xieyi"));
                PrivacyDialog.this.dismiss();


            }
        });

    }

    /**
     * Field initializers run during construction, so both spans exist before onCreate attaches
     * them.
     */
    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle((Activity) context, context.getString(R.string.app_name)+context.getString(R.string.隐私政策), Utils.getPricacyUrl());
        }
    };

    ClickableSpan userSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle((Activity) context, context.getString(R.string.用户服务条款), Utils.getUserStatementUrl());
        }
    };

}
