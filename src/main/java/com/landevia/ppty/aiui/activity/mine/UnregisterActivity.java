/*
 * Shows an account-deletion web page and, once the user confirms, asks the server to delete the
 * account and then wipes the user's local data. initView clears the WebView's stored state, links
 * a loading overlay to page progress, loads the page and binds the back and confirm buttons.
 * Confirming in the tip dialog calls requestUnregister, which sends the stored credentials as JSON
 * under request code "1037". The request callbacks only post messages to the handler, so the
 * toast, dialog and cleanup run on the handler's thread. On success, clearUserData removes the
 * WeChat authorization, deletes app files, resets the in-memory CoinStore fields, saves them,
 * broadcasts a refresh event and closes the page.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.dialog.DialogUtils2;
import com.landevia.ppty.manager.CoinStore;
import com.landevia.ppty.network.RemoteApi;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ui.binding.ActivityUnregisterBinding;
import callbacks.OnItemClickListener;
import callbacks.ResultCallback;

/**
 * 账号注销页
 */
public class UnregisterActivity extends BaseVBActivity<ActivityUnregisterBinding> {

    /**
     * Message codes that the handler switches on; the request callbacks send one of them.
     */
    private static final int MSG_UNREGISTER_SUCCESS = 1;
    private static final int MSG_REQUEST_FAILED = 2;

    /**
     * Any exception from startActivity is caught and only printed, so a failed launch leaves the
     * caller running.
     */
    public static void start(Activity c) {
        try {
            c.startActivity(new Intent(c, UnregisterActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created while the activity is constructed, so it runs messages on that thread's looper.
     * Returning false also lets the Handler's own handleMessage run, which does nothing for a
     * plain Handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UNREGISTER_SUCCESS:
                    Toast.makeText(UnregisterActivity.this, getString(R.string.注销成功), Toast.LENGTH_LONG).show();
                    clearUserData();
                    break;
                case MSG_REQUEST_FAILED:
                    // The button is enabled again here so the user can retry after the error
                    // dialog.
                    getBinding().confirmBtn.setClickable(true);
                    DialogUtils2.showNoticeDialog(UnregisterActivity.this, getString(R.string.认证出错_请退出后重新登录));
                    break;
                default:break;
            }
            return false;
        }
    });

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);

        setTitle(R.string.注销账号);

        // These calls and deleteAllData clear the cache, form data, history and all web storage,
        // so the page starts without state from earlier sessions.
        getBinding().webView.clearCache(true);
        getBinding().webView.clearFormData();
        getBinding().webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().progressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
        getBinding().webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a progress of 100 hides the overlay; any lower value shows it again, so
                // each new navigation shows the loader once more.
                if (100 == newProgress) {
                    getBinding().loadingRl.setVisibility(View.GONE);
                } else {
                    if (getBinding().loadingRl.getVisibility() != View.VISIBLE) {
                        getBinding().loadingRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true always keeps the load inside this view. URLs starting with "http"
                // (both http and https) are loaded here, and any other scheme is ignored.
                if(url.startsWith("http")){
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        getBinding().webView.loadUrl("https://www.service.example/newapp/account_unregister.html");

        bindListeners();
    }

    private void bindListeners() {
        getBinding().includeTitle.backIv.setOnClickListener((v) -> onBackClick(v));
        getBinding().confirmBtn.setOnClickListener((v) -> showUnregisterConfirm(v));
    }

    /**
     * Goes back in web history before closing; for example, after one link is followed, the first
     * press returns to the deletion page and the second press finishes the activity.
     */
    private void onBackClick(View view) {
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause to the WebView so the page stops its work while the activity is hidden;
        // onResume undoes this.
        getBinding().webView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        getBinding().webView.onResume();
    }

    private void showUnregisterConfirm(View view) {
        getBinding().confirmBtn.setClickable(false);
        Utils.showTip(this, getString(R.string.是否要注销您的账号), getString(R.string.取消), getString(R.string.注销), new OnItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Position 1 is treated as the confirm choice; any other position just closes the
                // dialog.
                if (position == 1) {
                    requestUnregister();
                }
                getBinding().confirmBtn.setClickable(true);
            }
        });
    }

    final void requestUnregister() {
        // Builds a JSON object with the keys authtype, authname, authpassword and authunionid,
        // taken from CoinStore's current values.
        Map<String, Object> map = new HashMap<>();
        map.put("authtype", CoinStore.getInstance().authType);
        map.put("authname", CoinStore.getInstance().authName);
        map.put("authpassword", CoinStore.getInstance().authPassword);
        map.put("authunionid", CoinStore.getInstance().authUnionid);
        RemoteApi.request(this, "1037", new Gson().toJson(map), new ResultCallback() {
            @Override
            public void onFailed(String v) {
                Message message = handler.obtainMessage();
                message.what = MSG_REQUEST_FAILED;
                message.obj = v;
                message.sendToTarget();
            }

            @Override
            public void onSuccess(String v) {
                handler.sendEmptyMessage(MSG_UNREGISTER_SUCCESS);
            }
        });
    }

    public void clearUserData() {
        // 清除微信登录和分享授权的信息
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);

        // Deletes the contents of the app root path and of the app's private cache, databases and
        // shared_prefs folders, found by absolute path.
        FileUtil.delAllFile(CommonConfig.getRootPath());
        FileUtil.delAllFile("/data/data/com.landevia.ppty/cache");
        FileUtil.delAllFile("/data/data/com.landevia.ppty/databases");
        FileUtil.delAllFile("/data/data/com.landevia.ppty/shared_prefs");

        CoinStore.getInstance().name = "";
        CoinStore.getInstance().email = "";
        // The reset values are 2 for sex, 0 coins, an empty music list and a VIP status of "-1".
        CoinStore.getInstance().sex = 2;
        CoinStore.getInstance().qq = "";
        CoinStore.getInstance().telephone = "";
        CoinStore.getInstance().weixin = "";
        CoinStore.getInstance().photo = "";
        CoinStore.getInstance().netCoins = 0;
        CoinStore.getInstance().authName = "";
        CoinStore.getInstance().authPassword = "";
        CoinStore.getInstance().province = "";
        CoinStore.getInstance().city = "";
        CoinStore.getInstance().area = "";
        CoinStore.getInstance().serverUpdateIndex = "";
        CoinStore.getInstance().authPassword = "";
        CoinStore.getInstance().authUnionid = "";
        CoinStore.getInstance().userId = "";
        CoinStore.getInstance().sid = "";
        CoinStore.getInstance().musicIds = new ArrayList<>();
        CoinStore.getInstance().serverUpdateIndex = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        // Runs after the folders are deleted, so what it saves is the reset values and they are
        // not wiped afterwards.
        CoinStore.getInstance().save();

        // Posts a "userinfo" event under the "refresh" tag so subscribers reload user info, then
        // closes this page.
        RxBus.get().post("refresh", new BusEvent("userinfo"));
        finish();
    }

}
