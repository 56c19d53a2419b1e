/*
 * A bottom sheet of share choices that reports the chosen item to a listener as a number and then
 * closes. setShareType and setOnItemsClickListener only store their values. onCreate reads
 * shareType to hide or show the poster item, and the click handlers call the listener. Both should
 * be set before show, and the listener must be non-null before any item is tapped.
 */
package com.landevia.ppty.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.landevia.ppty.R;

/**
 * 分享弹框
 */

public class ShareDialog extends Dialog {

    LinearLayout wxLayout;
    LinearLayout posterLayout;
    LinearLayout linkLayout;

    ImageView closeIcon;

    int shareType;

    Context context;

    /**
     * Receives 1 for poster, 2 for wxLayout and 3 for linkLayout; the close icon does not call it.
     */
    callbacks.OnItemClickListener listener;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);

        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_share);

        wxLayout = findViewById(R.id.m_wx_ll);

        posterLayout = findViewById(R.id.m_poster_ll);

        linkLayout = findViewById(R.id.m_link_ll);

        closeIcon = findViewById(R.id.m_close_iv);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        // shareType is read only here, so changing it after the first show does not change the
        // visible items.
        if (shareType == 1) {

            posterLayout.setVisibility(View.GONE);

        } else {

            posterLayout.setVisibility(View.VISIBLE);

        }

        wxLayout.setOnClickListener(view -> onWxClick(view));

        posterLayout.setOnClickListener(view -> onPosterClick(view));

        linkLayout.setOnClickListener(view -> onLinkClick(view));

        closeIcon.setOnClickListener(view -> onCloseClick(view));

    }

    /**
     * 设置分享类型，为1时隐藏海报分享
     */
    public void setShareType(int type) {

        shareType = type;

    }

    public void setOnItemsClickListener(callbacks.OnItemClickListener onItemsClickListener) {

        listener = onItemsClickListener;

    }


    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing.
     */
    private void onWxClick(View view) {

        listener.onItemsClick(2);

        dismiss();

    }

    private void onLinkClick(View view) {

        listener.onItemsClick(3);

        dismiss();

    }

    private void onPosterClick(View view) {

        listener.onItemsClick(1);

        dismiss();

    }

    private void onCloseClick(View view) {

        dismiss();

    }

}
