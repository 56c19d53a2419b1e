/*
 * Shows a full-width, vertically centered dialog that displays one image loaded with Glide, plus a
 * close button that dismisses it. The image URL comes from ConfigManager. When that URL is empty,
 * a built-in URL is used instead.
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

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.landevia.ppty.R;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.utils.StringUtil;

public class EquityDialog extends Dialog {
    /**
     * Used only when ConfigManager supplies no picture URL.
     */
    private static final String IMAGE_URL = "https://images.example/powers/vip_power2.png";

    ImageView equityPic;

    ImageView closeButton;

    public EquityDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);
        // The views are looked up after setContentView, because before that call findViewById
        // would find nothing.
        equityPic = findViewById(R.id.show_equity_pic);
        closeButton = findViewById(R.id.dialog_equity_close);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Listeners are attached before the image request starts, so the close button works while
        // the image is still loading.
        initListeners();
        loadPicture();
    }

    /**
     * Glide's request is bound to the ImageView's lifecycle, and the image is loaded
     * asynchronously into it.
     */
    private void loadPicture() {
        String url = ConfigManager.getInstance().getEquityPicUrl();
        if (StringUtil.isEmpty(url)) {
            url = IMAGE_URL;
        }
        // Integer.MIN_VALUE keeps the original image size
        ((RequestBuilder) Glide.with(equityPic)
                .load(url)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                .into(equityPic);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void initListeners() {
        closeButton.setOnClickListener(view -> onCloseClicked(view));
    }
}
