/*
 * Lets a signed-in user delete their account from a screen that shows a web page in a WebView with
 * JavaScript enabled. The confirm button opens a two-option tip, and index 1 sends request 1037
 * with the stored auth fields as JSON. The request callbacks post MSG_SUCCESS or MSG_FAILURE to
 * the handler. On success it wipes local files, resets the shared user record and VIP settings,
 * broadcasts a refresh and closes the screen. On failure it shows an error dialog. The back button
 * walks the WebView's history before finishing.
 */
package com.mg.pptzj.aiui.activity.mine;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.AppConfig2.RefreshEvent;
import com.mg.pptzj.CouponRequest.ApiClient;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.ErrorHandler;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.OnItemsClickListener;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.RequestCallback2;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.dialog.AgreementDialog;
import com.mg.pptzj.user.UserManager;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.CommonSetting;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.ProgressWheel;
import com.mg.pptzj.utils.Utils;
import com.fenvero.jni.curl.utils.CryptographicUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.report.ReportLogger;

public class UnregisterActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.webView1)
    WebView wv;
    private ProgressWheel progressWheel;
    private RelativeLayout loadingLayout;

    private boolean isBusy = false;
    /**
     * Message codes the request callback posts to handler; any other code falls through to the
     * default case and is ignored.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILURE = 2;

    /**
     * The Handler is created during activity construction, so it uses the main thread's Looper.
     * Request results therefore reach the views and the toast on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    //注销成功
                    Toast.makeText(UnregisterActivity.this, getString(R.string.注销成功), Toast.LENGTH_LONG).show();
                    clearLocalData();
                    break;
                case MSG_FAILURE:
                    // Leaves the confirm button clickable so the user can try again after the
                    // error dialog.
                    findViewById(R.id.confirm).setClickable(true);
                    AgreementDialog.showMessage(UnregisterActivity.this, getString(R.string.认证出错_请退出后重新登录));
                    break;
                default:
                    break;

            }
            // Returning false lets the Handler also call its own handleMessage, which is not
            // overridden here and so does nothing.
            return false;
        }
    });

    /**
     * Reads the auth type, name, password and union id from the shared user record at the moment
     * of the call. They are serialized with Gson as one JSON object for request 1037.
     */
    private void requestUnregister(){
        Map<String,Object> params = new HashMap<>();
        params.put("authtype", UserManager.getUserInfo().authType);
        params.put("authname",  UserManager.getUserInfo().authName);
        params.put("authpassword",  UserManager.getUserInfo().authPassword);
        params.put("authunionid",  UserManager.getUserInfo().authUnionId);
        String jsonString = new Gson().toJson(params);
        // Success and failure go through handler rather than touching views here. List results and
        // error codes go to ErrorHandler instead, so the success toast and the error dialog never
        // appear for them.
        ApiClient.request(this, "1037", jsonString, new RequestCallback2() {
            @Override
            public void onSuccess(String json) {
                handler.sendEmptyMessage(MSG_SUCCESS);
            }

            @Override
            public void onFailed(String e)  {
                Message message = handler.obtainMessage(MSG_FAILURE);
                message.obj = e;
                message.sendToTarget();
            }

            @Override
            public void onListSuccess(String json, List array) {
                ErrorHandler.handleListError(this, json, array);
            }

            @Override
            public void onErrorCode(String code, String message) {
                ErrorHandler.handleCodeError(this, code, message);
            }
        });
    }

    /**
     * If starting the activity throws, for example with an ActivityNotFoundException, the
     * exception is printed and swallowed, so the caller gets no signal.
     */
    public static void launch(Activity fa) {
        try {
            Intent intent = new Intent(fa, UnregisterActivity.class);
            fa.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }

    @Override
    protected void initView() {

        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        mTitleTv.setText(R.string.注销账号);
        Utils.setStatusBar(this, mRootLl);
        wv = (WebView) findViewById(R.id.webView1);
        // Clears the WebView cache, form data, history and all Web Storage data before loading, so
        // the page starts without state left from earlier visits.
        wv.clearCache(true);
        wv.clearFormData();
        wv.clearHistory();
        WebStorage.getInstance().deleteAllData();
        wv.getSettings().setJavaScriptEnabled(true);

        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        progressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading overlay with the progress wheel is shown for any progress below 100
                // and hidden at 100. The visibility check skips the call when the overlay is
                // already visible.
                if (100 == newProgress) {
                    loadingLayout.setVisibility(View.GONE);
                } else {
                    if (loadingLayout.getVisibility() != View.VISIBLE) {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        wv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is claimed by returning true. URLs starting with "http", which
                // covers "https" too, are loaded in this same WebView. Any other scheme is dropped
                // rather than handed to another app.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        wv.loadUrl("https://app.example/newapp/unregister.html");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the WebView along with the activity lets it pause work such as
        // animations while the screen is not in front.
        wv.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        wv.onResume();

    }

    @OnClick({R.id.confirm, R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The button is disabled while the tip is open so repeated taps cannot stack tips.
                // It is enabled again as soon as an option is picked, even before the request
                // returns.
                findViewById(R.id.confirm).setClickable(false);
                Utils.showTip(this, getString(R.string.是否要注销您的账号), getString(R.string.取消), getString(R.string.注销), new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {

                        // Only index 1 starts the request; any other index just restores the
                        // button.
                        if(index==1){
                            requestUnregister();
                        }
                        findViewById(R.id.confirm).setClickable(true);
                    }
                });


                break;
            case R.id.m_back_iv:
                // Back first steps through pages visited inside the WebView; the activity finishes
                // only when that history is empty.
                if(wv.canGoBack()){
                    wv.goBack();
                    return;
                }
                finish();
                break;
        }
    }

    /**
     * Revokes the stored SHARE_MEDIA.WEIXIN authorization and deletes the files under the app's
     * root path and its cache, databases and shared_prefs directories. It then blanks the shared
     * user record, with userType set to 2, level to 0 and contacts to an empty list, and sets the
     * VIP end time to empty and the status to "-1". Only after that does save persist the record.
     */
    public void clearLocalData() {
        UMShareAPI.get(UnregisterActivity.this).deleteOauth(UnregisterActivity.this, SHARE_MEDIA.WEIXIN, null);
        FileUtil.delAllFile(CommonConfig.getRootPath());
        FileUtil.delAllFile("/data/data/com.mg.pptzj/cache");
        FileUtil.delAllFile("/data/data/com.mg.pptzj/databases");
        FileUtil.delAllFile("/data/data/com.mg.pptzj/shared_prefs");
        UserManager.getUserInfo().token = "";
        UserManager.getUserInfo().userId = "";
        UserManager.getUserInfo().userType = 2;
        UserManager.getUserInfo().phone = "";
        UserManager.getUserInfo().nickname = "";
        UserManager.getUserInfo().avatar = "";
        UserManager.getUserInfo().gender = "";
        UserManager.getUserInfo().level = 0;
        UserManager.getUserInfo().authName = "";
        UserManager.getUserInfo().authPassword = "";
        UserManager.getUserInfo().realName = "";
        UserManager.getUserInfo().idCard = "";
        UserManager.getUserInfo().address = "";
        UserManager.getUserInfo().signature = "";
        UserManager.getUserInfo().authPassword = "";
        UserManager.getUserInfo().authUnionId = "";
        // channel and openId are static fields
        UserManager.getUserInfo().channel = "";
        UserManager.getUserInfo().openId = "";
        UserManager.getUserInfo().contacts = new ArrayList<>();
        UserManager.getUserInfo().signature = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        UserManager.getUserInfo().save();
        //发送退出广播
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        // Clears the user id held by CryptographicUtils by setting it to an empty string.
        new CryptographicUtils().setUserId("", this);
        // finish only schedules the close, so request 1158 below is still sent with this activity
        // as its context. It has an empty body, and its reply is just logged or passed to
        // ErrorHandler.
        finish();
        ApiClient.request(this, "1158", "", new RequestCallback2() {
            @Override
            public void onSuccess(String json) {
                ReportLogger.LogUtils2.log(json);
            }

            @Override
            public void onFailed(String e) {
                ErrorHandler.handleError(this, e);
            }

            @Override
            public void onListSuccess(String json, List array) {
                ErrorHandler.handleListError(this, json, array);
            }

            @Override
            public void onErrorCode(String code, String message) {
                ErrorHandler.handleCodeError(this, code, message);
            }
        });
    }

}
