/*
 * Settings screen that shows the current language choice, shows or hides account controls by login
 * state, and sends every row click to one handler. Clearing the cache deletes the contents of
 * three CommonConfig directories after a confirm dialog. Resetting logs out, empties the root path
 * plus the cache, database and shared-preference directories, then restarts the app. Logout
 * revokes the WEIXIN authorization, clears the stored user, posts a refresh event, sets an empty
 * user id, closes the screen and sends request "1158", only logging a success. The language row
 * opens SetLanguageActivity, which writes the "language" preference read here.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.utils.ToastUtils;
import com.bl.baseutils.widget.GradientView;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.dialog.AgreementDialog;
import com.mg.pptzj.aiui.dialog.DialogActions;
import com.mg.pptzj.event.RefreshEvent;
import com.mg.pptzj.CouponRequest.Callbacks.ErrorHandler;
import com.mg.pptzj.CouponRequest.Callbacks.OnItemsClickListener;
import com.mg.pptzj.CouponRequest.Callbacks.RequestCallback;
import com.mg.pptzj.CouponRequest.ApiClient;
import com.mg.pptzj.user.UserManager;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.Utils;
import com.fenvero.jni.curl.utils.CryptographicUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import logging.core.output.Logger;

public class SetActivity extends BaseActivity {
    /**
     * Absolute app-private directories emptied only by the reset action, together with
     * CommonConfig.getRootPath().
     */
    public static final String CACHE_PATH="/data/data/com.mg.pptzj/cache";
    public static final String DATABASES_PATH="/data/data/com.mg.pptzj/databases";
    public static final String SHARED_PREFS_PATH="/data/data/com.mg.pptzj/shared_prefs";

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_out_login_tv)
    GradientView mOutLoginTv;
    @BindView(R.id.m_unregister_ll)
    LinearLayout mUnregisterLl;
    @BindView(R.id.m_language_tv)
    TextView mLanguageTv;
    @BindView(R.id.m_language_ll)
    LinearLayout mLanguageLl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }
    @Override
    protected void initView() {

        mTitleTv.setText(R.string.设置);
        Utils.setStatusBar(this, mRootLl);
        // Reads the "language" preference written by SetLanguageActivity. When nothing is stored,
        // the default "zh-CN" selects the first label, "zh" selects the second, and any other
        // value, such as "en", falls through to the third.
        String language=(String)SPUtils.get("language","zh-CN");
        if(language.equals("zh-CN")){
            mLanguageTv.setText(getString(R.string.跟随系统));
        }else if(language.equals("zh")){
            mLanguageTv.setText(getString(R.string.中文));
        }else{
            mLanguageTv.setText(getString(R.string.英语));
        }
        // The language row is shown only when AppConfig.appKey equals "google"; with the literal
        // on the left, a null appKey simply hides the row.
        if("google".equals(com.mg.pptzj.AppConfig.appKey)){
            mLanguageLl.setVisibility(View.VISIBLE);
        }else{
            mLanguageLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once in initView, so the unregister row and the
        // logout button match the login state again after returning from another screen such as
        // UnregisterActivity.
        if (UserManager.getInstance().isLogin()) {
            mUnregisterLl.setVisibility(View.VISIBLE);
            mOutLoginTv.setVisibility(View.VISIBLE);
        } else {
            mUnregisterLl.setVisibility(View.GONE);
            mOutLoginTv.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id; the binding class routes each of the six listed views here through a
     * debounced listener.
     */
    @OnClick({R.id.m_reset_ll, R.id.m_back_iv, R.id.m_unregister_ll, R.id.m_out_login_tv, R.id.m_clear_ll,R.id.m_language_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_out_login_tv:
                logout();
                break;
            case R.id.m_unregister_ll:
                UnregisterActivity.launch(this);
                break;
            case R.id.m_clear_ll:

                // Nothing is deleted until the user confirms. Confirm empties the conf, music and
                // image paths and shows a toast; cancel does nothing.
                AgreementDialog.show(SetActivity.this, getString(R.string.温馨提示),
                        getString(R.string.是否要清除缓存), getString(R.string.清除), getString(R.string.取消), new DialogActions.Callback() {
                            @Override
                            public void onConfirm() {
                                FileUtil.delAllFile(CommonConfig.getConfPath());
                                FileUtil.delAllFile(CommonConfig.getMusicPath());
                                FileUtil.delAllFile(CommonConfig.getImagePath());
                                ToastUtils.showToast(SetActivity.this, getString(R.string.清除缓存成功));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.m_reset_ll:
                //重置应用
                Utils.showTip(this, getString(R.string.您是否要对应用进行重置), getString(R.string.取消), getString(R.string.重置), new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        // Only index 1 runs the reset; any other index leaves everything in place.
                        // logout() runs first, so the user is cleared and its request started
                        // before the files go. restartApp comes last, after all deletions.
                        if (index == 1) {
                            logout();
                            FileUtil.delAllFile(CommonConfig.getRootPath());
                            FileUtil.delAllFile(CACHE_PATH);
                            FileUtil.delAllFile(DATABASES_PATH);
                            FileUtil.delAllFile(SHARED_PREFS_PATH);
                            BaseApplication.getInstance().restartApp();
                        }
                    }
                });

                break;
            case R.id.m_language_ll:
                Intent setlanguage = new Intent(this, SetLanguageActivity.class);
                this.startActivity(setlanguage);
                break;
        }
    }
    /**
     * Also called by the reset action. The callbacks of the final request only log the result or
     * forward it to ErrorHandler; no later step waits for them.
     */
    public void logout(){
        UMShareAPI.get(this).deleteOauth(this,SHARE_MEDIA.WEIXIN,null);
        UserManager.getInstance().clearUser();
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        // A new CryptographicUtils instance is given an empty user id along with this context.
        CryptographicUtils cryptographicUtils=new CryptographicUtils();
        cryptographicUtils.setUserId("",this);
        // The screen is finished before the request is sent; the request still receives this
        // activity as its context.
        finish();
        ApiClient.request(this, "1158","",
                new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.i(result);
                    }

                    @Override
                    public void onFailed(String message) {
                        ErrorHandler.handle(this,message);
                    }

                    @Override
                    public void onData(String msg, List jsonItems) {
                        ErrorHandler.handleData(this,msg,jsonItems);
                    }

                    @Override
                    public void onMessage(String message, String jsonItems) {
                        ErrorHandler.handleMessage(this,message,jsonItems);
                    }
                });
    }
}
