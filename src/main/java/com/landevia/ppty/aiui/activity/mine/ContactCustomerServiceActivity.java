/*
 * Shows a customer-service QR code, keeps it per user in SPUtils storage until its expiry time,
 * and lets the user share a snapshot of the QR container to WeChat or save it to the gallery.
 * initView loads the code from that cache or asks the server for a new one; a good response sets
 * qrCodeBean, stamps its expiry, caches its JSON and displays it. The share and save buttons both
 * go through checkPermissionAndSave, which needs the storage permission and an unexpired
 * qrCodeBean before it renders the view to a bitmap on a pool thread.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.PptConstants;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.manager.AppThreadPool;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.RemoteApi;
import com.landevia.ppty.network.bean.BaseNetBean;
import com.landevia.ppty.network.bean.WxQrCodeBean;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import callbacks.ResultCallback;
import app.ui.binding.ActivityContactCustomerServiceBinding;
import com.landevia.ppty.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactCustomerServiceActivity extends BaseVBActivity<ActivityContactCustomerServiceBinding> {


    /**
     * Null until a cached or fetched code is loaded; checkPermissionAndSave reads it to decide
     * whether the shown code is still valid.
     */
    private WxQrCodeBean qrCodeBean;

    private void onWeixinShareClick(View v) {
        checkPermissionAndSave(getBinding().qrCl, true);
    }

    /**
     * Draws the view into a new bitmap of its measured size, so the view must already be laid out;
     * a zero width or height makes Bitmap.createBitmap throw IllegalArgumentException, which the
     * catch in shareOrSaveView turns into the failure toast.
     */
    @NonNull
    private Bitmap createViewBitmap(View view) {
        LogUtil.log("width2=" + view.getWidth() + ",height2=" + view.getHeight());
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        LogUtil.log("width2=" + w + ",height2=" + h);
        // ARGB_8888 takes 4 bytes per pixel, so a 600x800 view needs about 1.9 MB.
        Bitmap copyBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(copyBitmap);
        view.draw(canvas);
        return copyBitmap;
    }

    private void loadQrCode() {
        // Reuse the cached QR code until it expires
        String qrCodeStr = (String) SPUtils.get("CreateQyQrCode" + UserInfoManager.getInstance().userId, "");
        if (StringUtil.isEmpty(qrCodeStr)) {
            requestQrCode();
        } else {
            qrCodeBean = GsonUtils.jsonToBean(qrCodeStr, WxQrCodeBean.class);
            // expire_time is compared with currentTimeMillis, so it is epoch milliseconds; a bean
            // that fails to parse also leads to a fresh request.
            if (qrCodeBean != null && qrCodeBean.getExpire_time() > System.currentTimeMillis()) {
                showQrCode(qrCodeBean);
            } else {
                requestQrCode();
            }
        }
    }

    private void onServiceClick(View view) {
        Utils.goService(0, this);
    }

    private void showQrCode(WxQrCodeBean dataBean) {

        LogUtil.log(GsonUtils.beanToJson(dataBean));
        // Glide loads the code image into qrIv asynchronously, tied to this activity's lifecycle.
        Glide.with(this).load(dataBean.getQr_code()).into(getBinding().qrIv);

    }

    /**
     * Runs on a pool thread. The WeChat share is built and started through runOnMain, while the
     * gallery save runs directly on the worker thread.
     */
    private void shareOrSaveView(View view, boolean shareWechat) {

        try {
            Bitmap bitmap = createViewBitmap(view);
            if (bitmap != null) {
                if (shareWechat) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            UMImage image = new UMImage(ContactCustomerServiceActivity.this, bitmap);
                            new ShareAction(ContactCustomerServiceActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(image)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            // The share outcome closes the loading dialog that
                                            // checkPermissionAndSave opened.
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            dismissLoading();
                                        }
                                    }).share();
                        }
                    });


                } else {
                    FileUtil.saveImageToGallery2(this, bitmap);
                }
            }
            // Posted to the main thread because this method runs on the pool thread.
            runOnMain(() -> dismissLoading());
            showToast("成功保存到相册");
        } catch (Exception e) {
            runOnMain(() -> dismissLoading());
            showToast("保存失败");
        }
    }

    /**
     * Has two gates. Without the permission, it opens the permission screen, where titles and
     * permissions are parallel lists matched by index, and nothing is saved; the user has to tap
     * again.
     */
    private void checkPermissionAndSave(View shareView, boolean shareWechat) {

        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> titles = new ArrayList<>();
            titles.add("存储权限用于保存图片!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

            Utils.goPermission(this, titles, permissions);
        } else {
            // An expired or missing code is refreshed instead of captured, so the user taps again
            // once the new code is shown.
            if (qrCodeBean == null || qrCodeBean.getExpire_time() <= System.currentTimeMillis()) {
                requestQrCode();
                showToast("二维码已失效");
            } else {
                updateLoading("请稍后...");
                // Rendering the bitmap and writing the file are moved off the main thread.
                AppThreadPool.getInstance().execute(()->{

                        shareOrSaveView(shareView, shareWechat);
                });


            }
        }
    }

    private void bindClickListeners() {
        getBinding().wxTv.setOnClickListener(view -> onWeixinShareClick(view));

        getBinding().saveTv.setOnClickListener((view) -> onSaveClick(view));

        getBinding().wyTv.setOnClickListener((view) -> onServiceClick(view));
    }

    /**
     * remarkState tags the request with a fixed label plus the user id. On failure the screen
     * falls back to the service page and closes itself.
     */
    private void requestQrCode() {
        updateLoading("请稍后...");
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("remarkState", "AiPPT_安卓_" + UserInfoManager.getInstance().userId);
        RemoteApi.post(BaseApplication.getInstance(),
                "1164", GsonUtils.beanToJson(hashMap), new ResultCallback() {
                    @Override
                    public void onFailed(String errMsg) {
                        dismissLoading();
                        Utils.goService(0, ContactCustomerServiceActivity.this);
                        finish();
                    }

                    @Override
                    public void onSuccess(String responseInfo) {
                        dismissLoading();
                        Gson gson = GsonUtils.buildGson();

                        BaseNetBean<WxQrCodeBean> netBean = gson.fromJson(responseInfo,
                                new TypeToken<BaseNetBean<WxQrCodeBean>>() {
                                }.getType());
                        if (netBean != null && netBean.getData() != null) {

                            qrCodeBean = netBean.getData();
                            // The expiry is set before caching so the stored JSON carries the time
                            // that loadQrCode checks. qrCodeBean is the same object, so it gets
                            // the expiry too.
                            netBean.getData().initExpireTime();
                            SPUtils.put("CreateQyQrCode" + UserInfoManager.getInstance().userId, GsonUtils.beanToJson(netBean.getData()));
                            showQrCode(netBean.getData());
                        } else {
                            //请求不成功，显示直接联系好友
                            getBinding().wyTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void onSaveClick(View v) {
        checkPermissionAndSave(getBinding().qrCl, false);
    }

    /**
     * loadQrCode may start an asynchronous request. A response without data later sets wyTv to
     * VISIBLE, overriding the visibility chosen at the end of this method.
     */
    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitleText("联系客服");

        loadQrCode();

        bindClickListeners();

        List<String> customerServiceList = ConfigManager.getInstance().getCustomerServiceList();
        // A null list is treated the same as a list without the entry, so the direct-contact
        // option stays hidden.
        if (customerServiceList == null || !customerServiceList.contains(PptConstants.cachedDownloadPath)) {
            getBinding().wyTv.setVisibility(View.GONE);
        } else {
            getBinding().wyTv.setVisibility(View.VISIBLE);
        }
    }
}
