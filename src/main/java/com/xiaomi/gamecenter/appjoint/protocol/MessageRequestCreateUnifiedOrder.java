package com.xiaomi.gamecenter.appjoint.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import com.xiaomi.gamecenter.appjoint.protocol.encipher.SdkEncipher;
import com.xiaomi.gamecenter.appjoint.utils.TokenUtils;

/**
 * Creates the Xiaomi order for a purchase on the SDK's order server. The reply is the raw body:
 * a JSON order (orderId, feeValue, displayName) or a bare status code.
 */
public class MessageRequestCreateUnifiedOrder extends MilinkMessageRequest {
    private final MiBuyInfo buyInfo;

    public MessageRequestCreateUnifiedOrder(Context context, String appId, String appKey, MiBuyInfo buyInfo) {
        super(new SdkEncipher(), "createUnifiedOrder", entry(appId, appKey));
        this.buyInfo = buyInfo;
    }

    private static MiAppEntry entry(String appId, String appKey) {
        MiAppInfo info = new MiAppInfo();
        info.setAppId(appId);
        info.setAppKey(appKey);
        return new MiAppEntry(info);
    }

    public final String send(String[] payTypes) {
        ServiceToken token = ServiceToken.get(appEntry.getNewAppId());
        if (token == null) {
            return null;
        }
        addParam("uid", token.getUid());
        addParam("fuid", token.getFuid());
        addParam("session", token.getSession());
        if (TokenUtils.getToken() != null) {
            addParam("openId", TokenUtils.getToken().getOpenId());
        }
        addParam("cpOrderId", buyInfo.getCpOrderId());
        if (buyInfo.getProductCode() != null) {
            addParam("productCode", buyInfo.getProductCode());
            addParam("quantity", buyInfo.getQuantity());
        }
        if (buyInfo.getFeeValue() > 0) {
            addParam("feeValue", buyInfo.getFeeValue());
        }
        addParam("payType", payTypes == null ? "" : String.join(",", payTypes));
        return sendForText();
    }

    @Override
    public Object sendRequest() {
        return send(null);
    }
}
