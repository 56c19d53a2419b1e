/*
 * A modal notice with two modes chosen by noticeType. Mode 1 shows a fixed notice with a confirm
 * button; any other value shows a violation warning with a customer-service button. setNoticeType
 * and setViolationCount only store their values. onCreate reads them to pick the icons and text,
 * so both must be set before the first show.
 */
package com.landevia.ppty.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landevia.ppty.R;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.utils.Utils;

/**
 * 警告提示弹框
 */

public class NoticeDialog extends Dialog {

    /**
     * Compared with the ban limit from ConfigManager to choose the wording of the warning.
     */
    int violationCount;
    int noticeType;

    ImageView closeIcon;
    ImageView speakIcon;
    ImageView noticeIcon;
    TextView tipText;
    TextView sureText;
    LinearLayout sureLayout;

    Context context;


    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);

        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_notice);

        closeIcon = findViewById(R.id.m_close_iv);

        speakIcon = findViewById(R.id.m_speak_iv);

        noticeIcon = findViewById(R.id.m_notice_iv);

        tipText = findViewById(R.id.m_tip_tv);

        sureText = findViewById(R.id.m_sure_tv);

        sureLayout = findViewById(R.id.m_sure_ll);

        if (noticeType == 1) {

            speakIcon.setVisibility(View.GONE);

            noticeIcon.setImageResource(R.mipmap.icon_notice);

            tipText.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，坚决抵制任何反动言论，立志建设一个美好的网络环境，您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，为了您能正常使用本平台对话，请您在使用中理智文明发言。");

            sureText.setText("确定");

        } else {

            speakIcon.setVisibility(View.VISIBLE);

            noticeIcon.setImageResource(R.mipmap.icon_speak_tip);

            // Example with a ban limit of 3: a count of 2 shows the warning that names 3
            // violations, while a count of 3 or more shows the contact-support text.
            if (violationCount < ConfigManager.getInstance().getBanNum())
                tipText.setText("您的账号存在违规，请注意违规" + ConfigManager.getInstance().getBanNum() + "次后账号即将封禁。");
            else
                tipText.setText("您的账号存在违规，请联系客服解封");

            sureText.setText("联系客服");

        }

        // Both buttons end in dismiss, so the dialog closes whichever one is tapped.
        sureLayout.setOnClickListener(view -> onSureClick(view));

        closeIcon.setOnClickListener(view -> onCloseClick(view));

    }

    private void onCloseClick(View view) {

        dismiss();

    }

    private void onSureClick(View view) {

        // Only mode 2 opens customer service; mode 1 or any other value just closes.
        if (noticeType == 2) {

            Utils.goService(0, context);

        }

        dismiss();

    }

    public void setViolationCount(int count) {

        violationCount = count;

    }

    public void setNoticeType(int type) {

        noticeType = type;

    }

}
