/*
 * Keeps the cached VIP state and coin balance in step with the server. payForVip fetches consume
 * info, adds coins, and hands the end time and status to saveVipInfo, which stores them and posts
 * RxBus refresh events. For a purchase, it re-fetches until the server's end time differs from the
 * stored one, with a counter in CommonSetting as the cap. consumeCoins spends coins and updates
 * the net coin count.
 */
package com.landevia.ppty.manager;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.network.CoinConsumeHelper;
import com.landevia.ppty.network.ConsumeRequester;
import com.landevia.ppty.network.bean.ConsumeInfo;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

public class VipManager implements ContractHost.ClipboardOperator {
    /**
     * Set only by the first getInstance call; contexts passed to later calls are ignored.
     */
    private static Context appContext;
    private static VipManager instance;

    public interface ConsumeListener {
        void onConsumeFailed();
        void onConsumed();
    }
    public interface VipCallback {
        default void onSuccess(){};
        default void onFailure(int status,String endtime){};
    }
    public interface PayCallback {
        void onSuccess();
        void onFailed(String info);
    }

    private VipManager(Context context) {
        VipManager.appContext = context;
    }

    public static synchronized VipManager getInstance(Context context) {
        if (instance == null) {
            instance = new VipManager(context);
        }
        return instance;
    }

    /**
     * An empty status falls back to "-1", the same value stored for logged-out users. Status "1"
     * also resets charge_num to 0. The callback runs last.
     */
    private void saveVipInfo(VipCallback payVipListener, String vipEndTime, String vipStatus) {
        UserInfoManager.getInstance().save();
        if (StringUtil.isEmpty(vipStatus)) {
            vipStatus = "-1";
        }

        CommonSetting.instance().setVipEndTime(vipEndTime);
        CommonSetting.instance().setVipStatus(vipStatus + "");

        RxBus.get().post("refresh", new BusEvent("userinfo"));
        RxBus.get().post("refresh", new BusEvent("vip"));
        RxBus.get().post("refresh", new BusEvent("export"));
        if (vipStatus.equals("1")) {
            SPUtils.put("charge_num", 0);
        }
        if (payVipListener!=null) {
            payVipListener.onSuccess();
        }
    }

    public void payForVip(String type, VipCallback callback) {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            CommonSetting.instance().setVipEndTime("");
            CommonSetting.instance().setVipStatus("-1");
            RxBus.get().post("refresh", new BusEvent("vip"));
            RxBus.get().post("refresh", new BusEvent("userinfo"));
            return;
        }
        // Offline callers get onFailure with status 400 before any request is made.
        if (!Utils.isHasNet(appContext)) {
            if (callback!=null) {
                callback.onFailure(400, "请检查网络");
            }
            return;
        }

        // Caps the purchase retry loop. Each re-fetch that sees an unchanged end time adds one,
        // so, counting from 0, the 21st retry call sees 21. It then resets the counter and returns
        // without calling the callback.
        if (CommonSetting.instance().getConsumeNums() > 20) {
            CommonSetting.instance().setConsumeNums(0);
            return;
        }

        new ConsumeRequester(appContext).fetchConsumeInfo(new ConsumeRequester.ConsumeInfoCallback() {
            @Override
            public void onInfoLoaded(ConsumeInfo consumeInfo) {
                CoinHelper.getInstance().addCoinsFromText(consumeInfo.coins);
                if (type.equals("payVip")) {
                    // An unchanged end time means the purchase is not reflected yet, so the
                    // attempt is counted and the fetch is repeated.
                    if (CommonSetting.instance().getVipEndTime().equals(consumeInfo.vipendtime)) {
                        CommonSetting.instance().setConsumeNums(CommonSetting.instance().getConsumeNums() + 1);
                        payForVip("payVip", callback);
                    } else {
                        saveVipInfo(callback,consumeInfo.vipendtime, consumeInfo.vipStatus);
                    }
                } else {
                    saveVipInfo(callback,consumeInfo.vipendtime, consumeInfo.vipStatus);
                }
                // Runs after every loaded response, including those that triggered a retry.
                TokenManager2.getInstance().refreshToken(true);
            }

            @Override
            public void onFailed(String info) {
                if (callback!=null) {
                    callback.onFailure(400, "请求失败");
                }
            }
        });
    }

    public void consumeCoins(final ConsumeListener listener, String consumecoins, String descinfo, String consumetype) {
        // Logged-out users are skipped without notifying the listener.
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        new CoinConsumeHelper(appContext).consumeCoins(new CoinConsumeHelper.CoinCallback() {
            @Override
            public void onSuccess(String coins) {
                // The listener runs before the balance is updated. If coins is not integer text,
                // parseInt throws after that. The trial count shows only for a balance above zero.
                if (listener != null) {
                    listener.onConsumed();
                }

                UserInfoManager.getInstance().netCoins = Integer.parseInt(coins);
                RxBus.get().post("refresh", new BusEvent("userinfo"));
                if (UserInfoManager.getInstance().netCoins > 0) {
                    showTrialCount("剩余试用次数" + UserInfoManager.getInstance().netCoins);
                }
            }

            @Override
            public void onFailed(String info) {
                RxBus.get().post("refresh", new BusEvent("userinfo"));
                if (listener!=null) {
                    listener.onConsumeFailed();
                }
            }

        }, consumecoins, descinfo, consumetype);
    }

    public void refreshVipStatus(PayCallback callBack) {
        // The empty type skips the retry loop, so server values are saved directly and no callback
        // runs.
        payForVip("", null);
    }

}
