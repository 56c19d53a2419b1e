/*
 * Bottom sheet that lets the user pick one of the payment rows in dialog_pay. onCreate stretches
 * the window to full width, anchors it to the bottom with BottomAnimStyle, decides whether
 * wxLayout is visible, and binds each row to a handler. Each row reports a fixed code to the
 * registered listener and then dismisses; the cancel text only dismisses.
 */
package com.landevia.ppty.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landevia.ppty.PptConstants;
import com.landevia.ppty.R;
import com.landevia.ppty.manager.ConfigManager;

public class PayDialog extends Dialog {
    LinearLayout alipayLayout, wxLayout, googleLayout;
    TextView cancelText;
    Context context;
    callbacks.OnItemClickListener listener;


    public PayDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pay);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);  //自定义宽度
            dialogWindow.setWindowAnimations(R.style.BottomAnimStyle);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }


        alipayLayout = findViewById(R.id.m_alipay_ll);
        wxLayout = findViewById(R.id.m_wx_ll);
        cancelText = findViewById(R.id.m_cancel_tv);
        googleLayout = findViewById(R.id.m_google_ll);

        // wxLayout is shown only when ConfigManager enables it and PptConstants.cachedDownloadPath
        // differs from the fixed literal compared here. The other rows keep the visibility set in
        // the layout.
        if (ConfigManager.getInstance().isShowWechatPay()) {
            if ("xiaomi2".equals(PptConstants.cachedDownloadPath)) {
                wxLayout.setVisibility(View.GONE);
            } else {
                wxLayout.setVisibility(View.VISIBLE);
            }
        } else {
            wxLayout.setVisibility(View.GONE);
        }

        alipayLayout.setOnClickListener(this::onAlipayClick);
        wxLayout.setOnClickListener(this::onWxClick);
        googleLayout.setOnClickListener(this::onGoogleClick);
        cancelText.setOnClickListener(this::onCancelClick);
    }

    /**
     * Codes passed to the listener are 1 for wxLayout, 2 for alipayLayout and 3 for googleLayout.
     * setOnItemsClickListener must be called before a row is tapped, since the listener is used
     * without a check.
     */
    private void onAlipayClick(View view) {
        listener.onItemsClick(2);
        dismiss();
    }

    private void onGoogleClick(View view) {
        listener.onItemsClick(3);
        dismiss();
    }

    private void onWxClick(View view) {
        listener.onItemsClick(1);
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }


    public void setOnItemsClickListener(callbacks.OnItemClickListener onItemsClickListener) {
        this.listener = onItemsClickListener;
    }

}
