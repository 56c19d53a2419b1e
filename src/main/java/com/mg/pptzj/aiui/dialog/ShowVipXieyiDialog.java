/*
 * A membership agreement confirmation dialog. Cancel dismisses it, and confirm calls the
 * listener's onSure and then dismisses it. The agreement link opens HelpActivity with the
 * agreement address from Utils while the dialog stays open.
 */
package com.mg.pptzj.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mg.pptzj.CouponRequest.OfficeCallbacks.VipXieyiListener;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.mine.HelpActivity;
import com.mg.pptzj.utils.Utils;

public class ShowVipXieyiDialog extends Dialog {

    VipXieyiListener listener;
    Context context;
    int type;

    public ShowVipXieyiDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        // The context has to be an Activity, because the agreement click casts it to one.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.m_cancle_iv, R.id.m_sure_tv, R.id.m_xieyi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_iv:
                dismiss();
                break;
            case R.id.m_sure_tv:
                // setListener has to be called before confirm is clicked, and onSure runs before
                // dismiss.
                listener.onSure();
                dismiss();
                break;
            case R.id.m_xieyi_tv://会员协议
                HelpActivity.startWithTitle((Activity) context, "会员协议",
                        Utils.getAgreementurl());
                // The dialog is not dismissed here, so it is still there when the user comes back
                // from the agreement page.
                break;
        }
    }

    public void setListener(VipXieyiListener listener) {
        this.listener = listener;
    }
}
