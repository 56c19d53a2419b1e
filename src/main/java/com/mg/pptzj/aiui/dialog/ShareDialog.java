/*
 * A bottom-sheet style share dialog that offers WeChat friend, poster and copy-link options, plus
 * a close button. Callers set type and the item listener before showing it. onCreate applies type
 * to the poster option, and each option click reports a code to the listener and then dismisses
 * the dialog.
 */
package com.mg.pptzj.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg.pptzj.CouponRequest.OfficeCallbacks.OnItemsClickListener;
import com.mg.pptzj.R;

public class ShareDialog extends Dialog {

    @BindView(R.id.m_wx_ll)
    LinearLayout mWxLl;
    @BindView(R.id.m_poster_ll)
    LinearLayout mPosterLl;
    @BindView(R.id.m_link_ll)
    LinearLayout mLinkLl;
    Context context;
    OnItemsClickListener itemsClickListener;
    int type; //为1时隐藏海报选项

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        // type is read only in onCreate, which runs once on first show, so calling setType after
        // that does not change the poster option. Any value other than 1, including the default 0,
        // keeps the option visible.
        if(type==1){
            mPosterLl.setVisibility(View.GONE);
        }else mPosterLl.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.m_wx_ll, R.id.m_poster_ll, R.id.m_link_ll,R.id.m_close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Option codes are 2 for WeChat, 1 for poster and 3 for link. itemsClickListener has
            // to be set before any of these three is clicked, while close needs no listener.
            case R.id.m_wx_ll://分享微信好友
                itemsClickListener.onItemsClick(2);
                dismiss();
                break;
            case R.id.m_poster_ll://生成海报
                itemsClickListener.onItemsClick(1);
                dismiss();
                break;
            case R.id.m_link_ll://复制链接
                itemsClickListener.onItemsClick(3);
                dismiss();
                break;
            case R.id.m_close_iv://关闭
                dismiss();
                break;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemsClickListener(OnItemsClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }
}
