/*
 * Shows a QR code image for contacting customer service and lets the user save it to the gallery
 * or share it to WeChat. loadQrCode reuses a code cached in SPUtils under a per-channel key while
 * its expiry is still ahead; otherwise requestQrCode fetches a new one, stamps its expiry, caches
 * it and loads it with Glide. Save and share both go through handleQrAction, which checks storage
 * permission and expiry, then renders the QR layout to a bitmap on BackgroundExecutor. qrCodeBean
 * is the state these steps share.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.mg.pptzj.AppConfig3;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.mg.pptzj.common.AgreementChecker;
import com.mg.pptzj.common.BackgroundExecutor;
import com.mg.pptzj.common.UserManager;
import com.mg.pptzj.databinding.ContactCustomerServiceBinding;
import com.mg.pptzj.network.bean.BaseNetBean;
import com.mg.pptzj.network.bean.WxQrCodeBean;
import com.mg.pptzj.request.ApiClient;
import com.mg.pptzj.request.callback.ErrorHandler;
import com.mg.pptzj.request.callback.RequestCallback2;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.GsonUtils;
import com.mg.pptzj.utils.PermissionUtils;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logkit.core.util.LogUtils2;

public class ContactCustomerServiceActivity extends BaseVBActivity<ContactCustomerServiceBinding> {
    /**
     * Last code read from cache or network; it stays null until one is parsed, and handleQrAction
     * treats null the same as expired.
     */
    private WxQrCodeBean qrCodeBean;

    // Reuses the cached QR code until it expires, otherwise requests a new one
    private void loadQrCode() {
        // The getInstance result is discarded and only the static channel is used, so each channel
        // gets its own cache key, for example channel "abc" gives "CreateQyQrCodeabc".
        UserManager.getInstance();
        String str = (String) SPUtils.get("CreateQyQrCode" + UserManager.channel, "");
        if (StringUtil.isEmpty(str)){
            requestQrCode();
        }else {
            qrCodeBean = GsonUtils.jsonToBean(str, WxQrCodeBean.class);
            // expire_time is compared with currentTimeMillis, so a cached code stamped to expire
            // 1000 ms from now is shown, while one at or before now, or a null parse result, leads
            // to a new request.
            if (qrCodeBean!=null && qrCodeBean.getExpire_time()>System.currentTimeMillis()){
                showQrCode(qrCodeBean);
            }else {
                requestQrCode();
            }
        }
    }

    private void requestQrCode() {
        showLoading("请稍后...");
        Map<String, String> params = new HashMap<>();
        UserManager.getInstance();
        params.put("remarkState", "AiPPT专家_安卓_" + UserManager.channel);
        ApiClient.request(
                BaseApplication.getInstance(),
                "1164",
                GsonUtils.beanToJson(params),
                new RequestCallback2() {
                    @Override
                    public void onSuccess(String data) {
                        hideLoading();
                        // The TypeToken keeps the generic WxQrCodeBean type so Gson can fill the
                        // wrapper's data field.
                        Type type = new TypeToken<BaseNetBean<WxQrCodeBean>>() {}.getType();
                        BaseNetBean<WxQrCodeBean> bean = GsonUtils.buildGson().fromJson(data, type);
                        if (bean != null) {
                            qrCodeBean = bean.getData();
                            // The expiry is stamped before caching, so the saved JSON carries it
                            // for the next loadQrCode check.
                            bean.getData().initExpireTime();
                            UserManager.getInstance();
                            SPUtils.put("CreateQyQrCode" + UserManager.channel, GsonUtils.beanToJson(bean.getData()));
                            showQrCode(bean.getData());
                        } else {
                            // With no parsed response the service button is shown as the other way
                            // to get help.
                            getBinding().serviceButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        hideLoading();
                        // On failure the customer service page is opened and this screen is
                        // closed.
                        Utils.goService(0, ContactCustomerServiceActivity.this);
                        finish();
                    }

                    @Override
                    public void onWarning(String errorCode, List<String> warnings) {
                        ErrorHandler.handleWarning(this, errorCode, warnings);
                    }

                    @Override
                    public void onNotify(String errorCode, String message) {
                        ErrorHandler.handleNotify(this, errorCode, message);
                    }
                });
    }

    private void onSaveClick(View v) {
        handleQrAction(getBinding().qrCodeLayout,false);
    }
    /**
     * Draws the view at its measured size into a new ARGB_8888 bitmap. A view that has not been
     * measured has size 0, createBitmap then throws, and saveQrImage catches this as a failed
     * save.
     */
    @NonNull
    private Bitmap convertViewToBitmap(View view) {
        Bitmap bitmap = null;
        LogUtils2.log("width2="+view.getWidth()+",height2="+view.getHeight());
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        LogUtils2.log("width2="+measuredWidth+",height2="+measuredHeight);
        bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    private void showQrCode(WxQrCodeBean bean) {
        LogUtils2.log(GsonUtils.beanToJson(bean));
        Glide.with(this).load(bean.getQr_code()).into(getBinding().qrCodeView);
    }

    /**
     * Runs on BackgroundExecutor and renders v, then either shares it to WeChat or writes it to
     * the gallery; dialog and share work is handed to post rather than run on this thread.
     */
    private void saveQrImage(View v,boolean isShare) {
        try {
            Bitmap bitmap = convertViewToBitmap(v);
            if (bitmap!=null){
                if (isShare){
                    Bitmap finalBitmap = bitmap;
                    // The share is started through post, and its result, error and cancel
                    // callbacks each hide the loading dialog again.
                    post(()->{
                        UMImage uMImage = new UMImage(this, finalBitmap);
                        new ShareAction(ContactCustomerServiceActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(uMImage)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        hideLoading();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        hideLoading();
                                    }
                                }).share();
                    });
                }else {
                    FileUtil.saveImageToGallery2(ContactCustomerServiceActivity.this, bitmap);
                }
            }
            post(this::hideLoading);
            showToast("成功保存到相册");
        } catch (Exception e) {
            post(this::hideLoading);
            showToast("保存失败");
        }
    }

    private void bindClickListeners() {
        getBinding().shareButton.setOnClickListener(v-> onShareClick(v));
        getBinding().saveButton.setOnClickListener(v-> onSaveClick(v));
        getBinding().serviceButton.setOnClickListener(v-> onServiceClick(v));
    }

    private void onShareClick(View v) {
        handleQrAction(getBinding().qrCodeLayout,true);
    }

    private void handleQrAction(View view,boolean isShare) {
        // Without the permission the user is sent to the permission page with one tip and nothing
        // is saved; they must tap again after granting it.
        boolean permission = PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (!permission) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于保存图片!");
            ArrayList<String> paths = new ArrayList<>();
            paths.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE );
            Utils.goPermission(this, tips, paths);
            return;
        }
        // Uses the same expiry rule as loadQrCode: a stale or missing code is refreshed instead of
        // saved, and the user has to tap again once the new code arrives.
        if (qrCodeBean!=null && qrCodeBean.getExpire_time()>System.currentTimeMillis()){
            showLoading("请稍后...");
            BackgroundExecutor.getInstance().execute(
                    () -> saveQrImage(view,isShare));
        }else {
            requestQrCode();
            showToast("二维码已失效");
        }
    }

    private void onServiceClick(View v) {
        Utils.goService(0, this);
    }
    @Override
    protected void initView() {
        applyStatusBar(getBinding().titleBar.statusBarView);
        setTitleText("联系我们");
        // loadQrCode may start a network request and the listeners are bound right after, so a tap
        // before it finishes sees an old or null qrCodeBean and asks for another refresh.
        loadQrCode();
        bindClickListeners();

        // The service button shows only when AgreementChecker's channel list contains this app's
        // key; a null list hides it.
        List<String> channelList = AgreementChecker.getInstance().getChannelList();
        if (channelList!=null && channelList.contains(AppConfig3.appKey)){
            getBinding().serviceButton.setVisibility(View.VISIBLE);
        }else {
            getBinding().serviceButton.setVisibility(View.GONE);
        }
    }
}
