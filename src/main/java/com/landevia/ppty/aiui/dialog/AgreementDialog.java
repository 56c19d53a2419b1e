/*
 * Shows a modal agreement prompt: onCreate inflates dialog_vip_xieyi and binds its three views to
 * private click handlers. Confirming notifies the registered OnSureListener and then dismisses.
 * Tapping the protocol text opens HelpActivity with a title and the URL from
 * Utils.getAgreementurl, and the cancel image only dismisses.
 */
package com.landevia.ppty.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.mine.HelpActivity;
import com.landevia.ppty.utils.Utils;

public class AgreementDialog extends Dialog {

    GradientView sureView;
    ImageView cancelImage;
    TextView protocolText;
    OnSureListener listener;
    Context context;
    int mode;


    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        cancelImage = findViewById(R.id.m_cancel_iv);
        protocolText = findViewById(R.id.m_xie_yi_tv);
        sureView = findViewById(R.id.m_sure_tv);

        sureView.setOnClickListener(this::onSureClick);
        protocolText.setOnClickListener(this::onProtocolClick);
        cancelImage.setOnClickListener(this::onCancelClick);

    }

    /**
     * Casts the constructor's context to Activity, so the dialog must be built with an Activity
     * for this link to open. The dialog is not dismissed here.
     */
    private void onProtocolClick(View view) {
        HelpActivity.startWithTitle((Activity) context, "会员协议", Utils.getAgreementurl());
    }

    /**
     * setOnSureListener must be called before the user can tap confirm, because the listener is
     * invoked without a check. The listener runs before dismiss.
     */
    private void onSureClick(View view) {
        listener.onSure();
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void setOnSureListener(OnSureListener onCallBackListener) {
        this.listener = onCallBackListener;
    }

    public interface OnSureListener {
        void onSure();
    }

}
