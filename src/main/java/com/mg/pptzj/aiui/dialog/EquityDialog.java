/*
 * Shows a centered, full-width dialog that holds a single benefits image and a close button.
 * ButterKnife binds the image field and the close click in onCreate. The image address is then
 * read from AgreementChecker, a fixed default is used when it is empty, and Glide loads the
 * result.
 */
package com.mg.pptzj.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.mg.pptzj.R;
import com.mg.pptzj.agreement.AgreementChecker;
import com.mg.pptzj.utils.StringUtil;

public class EquityDialog extends Dialog {

    // 默认权益图片URL
    private static final String DEFAULT_POWER_URL = "https://static.example/images/powers/vip_power.png";

    @BindView(R.id.show_equity_pic)
    ImageView showEquityPic;

    public EquityDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);
        // Binding has to come before loadPowerImage, because that method reads showEquityPic,
        // which is set here.
        ButterKnife.bind(this);

        Window window = getWindow();
        // The width fills the screen while the height follows the size of the loaded image.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        initViews();
        loadPowerImage();
    }

    private void initViews() {
    }

    /**
     * 从AgreementChecker获取权益图片URL并用Glide加载
     * 如果为空则使用默认URL
     */
    private void loadPowerImage() {
        // 从AgreementChecker获取权益图片URL
        String powerImageUrl = AgreementChecker.getInstance().getPowerImageUrl();
        
        // 如果权益图片URL为空，使用默认URL
        if (StringUtil.isEmpty(powerImageUrl)) {
            powerImageUrl = DEFAULT_POWER_URL;
        }
        
        // 使用Glide加载图片（不设定宽高，保持原始大小）
        Glide.with(showEquityPic)
                .load(powerImageUrl)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(showEquityPic);
    }

    /**
     * Only the close view is wired to this handler, so every click that reaches it dismisses the
     * dialog.
     */
    @OnClick({R.id.dialog_equity_close})
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_equity_close) {
            dismiss();

        }
    }
}
