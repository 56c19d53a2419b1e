/*
 * Starts a WeChat Pay payment and, when told the payment finished, updates app state according to
 * the kind of purchase. startPay saves the payment type and price fields on the single instance,
 * shows a progress dialog and asks the server for a prepay order through WechatPayOrder. It then
 * hands the signed parameters it gets back to the WeChat SDK. handlePayResult is meant to run
 * afterwards; it uses the payType saved by the latest startPay to choose which refresh event to
 * post, then reports the VIP payment.
 */
package com.landevia.ppty.manager.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.manager.ReportManager2;
import com.landevia.ppty.network.WechatPayOrder;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayManager {
    private static WechatPayManager instance;

    private Context context;

    private IWXAPI wxApi;
    private PayReq payRequest;

    /**
     * Types 0, 3, 4 and 5 have their own branches in handlePayResult; any other value takes the
     * delayed VIP path.
     */
    private int payType = 0;
    private double fee;
    String productName;
    String vipType;
    private double originPrice;

    /**
     * Shows the failure text from onFailed as a long toast. The Handler is bound to the looper of
     * the thread that built this instance, so the toast appears there whatever thread the callback
     * ran on.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            String info = (String)msg.obj;
            Toast.makeText(context,info, Toast.LENGTH_LONG).show();
        }
    };


    public static synchronized WechatPayManager getInstance(Context context){
        if( instance == null ){
            instance = new WechatPayManager(context);
        }
        return instance;
    }

    private WechatPayManager(Context context){
        this.context = context;

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    // 微信支付
    public void handlePayResult(){
        // handlePayResult does not check whether the payment succeeded; it only picks the branch
        // from payType. For example, type 4 posts "pay_export_success" and does nothing else
        // before the report.
        if (payType == 0) {
            CommonSetting.instance().setConsumeNums(0);
            RxBus.get().post("refresh", new BusEvent("pay_vip_success"));
            VipManager.getInstance(context).payForVip("payCoin", null);
        } else if (payType == 3) {
            RxBus.get().post("refresh", new BusEvent("pay_real_success"));
        } else if (payType == 4) {
            RxBus.get().post("refresh", new BusEvent("pay_export_success"));
        } else if (payType == 5) {
            RxBus.get().post("refresh", new BusEvent("pay_char_success"));
            VipManager.getInstance(context).payForVip("", null);
        } else {
            // Waits 2000 ms before posting the VIP success event and refreshing VIP state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.get().post("refresh", new BusEvent("pay_vip_success"));
                    CommonSetting.instance().setConsumeNums(0);
                    VipManager.getInstance(context).payForVip("payVip", null);
                }
            }, 2000);
        }

        // Fills the cached download path from the app channel when it is empty, before the report
        // below is sent.
        if( StringUtil.isEmpty(PptConstants.cachedDownloadPath) ){
            PptConstants.cachedDownloadPath = Utils.getAppChannel();
        }
        // 上报订单信息
        ReportManager2.getInstance().reportVipPay( BaseApplication.getInstance(),null);
    }

    /**
     * The product name is not stored; together with fee, originPrice and vipType it goes straight
     * to createPayOrder.
     */
    public void startPay(String productName, String vipType, double fee, final double originPrice, int type, Context context) {
        this.context = context;
        payType = type;
        this.fee = fee;
        this.vipType = vipType;
        this.originPrice = originPrice;

        // The dialog is dismissed in both callbacks, so it closes whether the order is created or
        // fails.
        final ProgressDialog dialog = ProgressDialog.show(context, null, "获取订单中...");
        WechatPayOrder wechatPayOrder = new WechatPayOrder(context);
        wechatPayOrder.createPayOrder(new WechatPayOrder.PayCallback() {
            @Override
            public void onFailed(String info) {
                dialog.dismiss();
                Message m = new Message();
                m.obj = info;
                handler.sendMessage(m);
            }
            @Override
            public void onPayParams(String partnerid, String prepayid, String noncestr, String stamp, String packagevalue, String trade,
                                    String sign) {
                // Copies the server's signed order fields into the WeChat request; the app id here
                // must match the one used to create and register wxApi.
                payRequest = new PayReq();
                payRequest.appId = "YOUR_WECHAT_APP_ID";
                payRequest.partnerId = partnerid;
                payRequest.prepayId = prepayid;
                payRequest.nonceStr = noncestr;
                payRequest.timeStamp = stamp;
                payRequest.packageValue = packagevalue;
                payRequest.sign = sign;
                payRequest.extData = "app data";
                Log.d("PAY_GET", "PayReq end");

                // The app is registered with WeChat before the request is sent.
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                wxApi.sendReq(payRequest);

                dialog.dismiss();
            }
        }, fee, originPrice,vipType, productName);
    }
}
