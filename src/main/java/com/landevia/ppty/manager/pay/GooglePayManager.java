/*
 * Runs a one-time in-app purchase through the Play Billing library and reports each completed
 * purchase to the app's server. startPurchase stores the fee and product name on the single
 * instance, connects the BillingClient, looks up the product and launches the billing flow. Play
 * then delivers the outcome to onPurchasesUpdated, which consumes each purchased item. Only after
 * a consume succeeds does reportOrder send the order and refresh VIP state. The report always
 * sends whatever fee and name the most recent startPurchase stored.
 */
package com.landevia.ppty.manager.pay;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the BillingClient's purchase listener in the constructor, so every purchase result
 * for this client arrives at onPurchasesUpdated on this one instance.
 */
public class GooglePayManager implements PurchasesUpdatedListener {
    private static GooglePayManager instance;

    /**
     * Replaced on each startPurchase, and later cast to Activity to launch the billing flow.
     */
    private Context context;
    private BillingClient billingClient;

    /**
     * productName and fee are written by startPurchase and read back only when reportOrder builds
     * its request.
     */
    private String productName;
    private double fee;
    private String productId;

    /**
     * The context from the first call builds the BillingClient; contexts passed to later calls are
     * ignored here. The method is synchronized so concurrent first calls still create a single
     * instance.
     */
    public static synchronized GooglePayManager getInstance(Context context){
        if( instance == null ){
            instance = new GooglePayManager(context);
        }
        return instance;
    }

    private GooglePayManager(Context context){
        this.context = context;
        // With pending purchases enabled, a purchase that is not yet paid arrives in a state other
        // than PURCHASED, and onPurchasesUpdated skips it.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    /**
     * Serialises the four fields to JSON with Gson and sends them as command "1149". On success it
     * resets the consume count, posts "pay_vip_success" under the "refresh" tag and asks
     * VipManager to refresh. A failure is silently dropped.
     */
    private void reportOrder(final String orderId){
        HashMap<String, String> params = new HashMap<>();
        params.put("fee", Utils.setFormat("#.##",  "" + fee) );
        params.put("productName", productName);
        params.put("descinfo", "谷歌充值");
        params.put("receipt", orderId );

        CommandApi.sendCommand(context, "1149", new Gson().toJson(params), new callbacks.ResultCallback() {

            @Override
            public void onSuccess(String resultStr) {
                // An exception from any of these steps is only printed, so the steps after it are
                // skipped without reaching the network callback's caller.
                try {
                    CommonSetting.instance().setConsumeNums(0);
                    RxBus.get().post("refresh", new BusEvent("pay_vip_success"));
                    VipManager.getInstance(context).payForVip("payVip", null);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String info) {
            }
        });
    }

    /**
     * Consuming the purchase token lets the same one-time product be bought again. The order is
     * reported only when the consume returns 0, the OK code, so a failed consume sends no report.
     */
    private void consumePurchase(final Purchase purchase){
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                if( billingResult.getResponseCode() == 0 ){
                    // report purchase
                    reportOrder(purchase.getOrderId());
                }
            }
        };
        // The call is asynchronous; the listener and any report run later, on the library's
        // callback.
        billingClient.consumeAsync(consumeParams, listener);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        com.landevia.ppty.utils.LogUtil.log("onPurchasesUpdated");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending or unspecified purchases are left unconsumed and unreported.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                consumePurchase(purchase);

            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // user cancelled: nothing to do
        } else {
            // other error codes are ignored
        }
    }

    /**
     * Precondition: context must be an Activity, because the billing flow is launched from it.
     * Each call opens a new connection rather than reusing an existing one.
     */
    public void startPurchase(final String productId, double fee, Context context) {
        this.context = context;
        this.fee = fee;
        // The Play product id is also what reportOrder sends as productName.
        this.productName = productId;

            // The product lookup and the purchase launch both happen inside this setup callback,
            // so nothing proceeds until the connection is ready.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    com.landevia.ppty.utils.LogUtil.log(  "onBillingSetupFinished :: " + productId);
                    // If setup fails, nothing further happens and no message is shown.
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready.
                        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                        // Queries exactly one product, typed as a one-time (INAPP) purchase.
                        productList.add(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(productId)
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build());
                        QueryProductDetailsParams queryProductDetailsParams =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(productList)
                                        .build();

                        billingClient.queryProductDetailsAsync(
                                queryProductDetailsParams,
                                new ProductDetailsResponseListener() {
                                    @Override
                                    public void onProductDetailsResponse(BillingResult billingResult,
                                                                         List<ProductDetails> productDetailsList) {
                                        // check billingResult
                                        // process returned productDetailsList
                                        if(  billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK
                                                && productDetailsList!=null && productDetailsList.size()>0 ){

                                            List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
                                            // Only the first returned product is used, matching
                                            // the single product that was queried.
                                            BillingFlowParams.ProductDetailsParams pd = BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails( productDetailsList.get(0) )
                                                    .build();
                                            list.add( pd );

                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(list)
                                                    .build();


                                            billingClient.launchBillingFlow( (Activity) GooglePayManager.this.context, billingFlowParams);
                                        } else {
                                            ToastUtils.show(context, "支付失败!");
                                        }
                                    }
                                }
                        );

                    }
                }
                // Only logs the disconnect. The next startPurchase call reconnects, because it
                // always calls startConnection.
                @Override
                public void onBillingServiceDisconnected() {
                    com.landevia.ppty.utils.LogUtil.log(  "onBillingServiceDisconnected" );
                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                }
            });
    }


}
