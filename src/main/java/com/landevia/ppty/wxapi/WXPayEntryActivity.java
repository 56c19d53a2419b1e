package com.landevia.ppty.wxapi;

import android.content.Intent;

import com.landevia.ppty.manager.pay.WechatPayManager;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.binding.ActivityWxpayResultBinding;

/**
 * WeChat returns the result of a pay request here; a paid result has the VIP state read again.
 */
public class WXPayEntryActivity extends BaseVBActivity<ActivityWxpayResultBinding> implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void initView() {
        getBinding().resultOk.setOnClickListener(v -> finish());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == 0) {
            getBinding().resultTitle.setText("支付成功");
            WechatPayManager.getInstance(this).handlePayResult();
        } else if (resp.errCode == -2) {
            getBinding().resultTitle.setText("支付取消");
        } else {
            getBinding().resultTitle.setText("支付失败");
        }
    }
}
