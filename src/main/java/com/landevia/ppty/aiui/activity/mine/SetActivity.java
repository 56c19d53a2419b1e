/*
 * A settings screen that offers cache clearing, a full app reset, account unregistering, logout
 * and withdrawal of privacy consent. initView wires each row's click to a handler. onResume shows
 * the unregister and logout rows only while a user is logged in. The destructive actions go
 * through a confirmation dialog first. Logout, reset and the privacy withdrawal all end in
 * logout(), which clears the stored user, posts a refresh event and finishes the activity.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.content.Intent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.landevia.baseutils.utils.ToastUtils;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.dialog.CommonTipsDialog;
import com.landevia.ppty.aiui.dialog.DialogUtils2;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.CommonConfig;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.binding.ActivitySetBinding;

public class SetActivity extends BaseVBActivity<ActivitySetBinding> {
    /**
     * 数据库缓存目录
     */
    public static final String DATABASES_PATH = "/data/data/com.landevia.ppty/databases";
    /**
     * cache 缓存目录
     */
    public static final String CACHE_PATH = "/data/data/com.landevia.ppty/cache";
    /**
     * 配置文件
     */
    public static final String SHARED_PREFS_PATH = "/data/data/com.landevia.ppty/shared_prefs";
    /**
     * Kept so onDestroy can dismiss the privacy dialog if it is still showing when the activity
     * goes away.
     */
    private CommonTipsDialog privacyDialog;

    private void onLogoutClick(View view) {
        // The revoke request goes out before logout() finishes the activity. Its callbacks ignore
        // the outcome, so logout does not wait for or depend on the server.
        requestRevokePrivacy();
        logout();
    }

    private void onResetClick(View view) {
        showResetDialog();
    }

    private void onUnregisterClick(View view) {
        UnregisterActivity.start(this);
    }

    /**
     * 清除缓存
     */
    private void showClearCacheDialog() {
        Utils.showTip(this, getString(R.string.是否要清除缓存), getString(R.string.取消), getString(R.string.清除), new callbacks.OnItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Only position 1 runs the deletion. Any other position, such as the cancel
                // button, leaves the files in place.
                if (position == 1) {
                    // Only the config, music and image folders are cleared. The root path,
                    // databases and shared preferences are left for the reset action.
                    FileUtil.delAllFile(CommonConfig.getConfPath());

                    FileUtil.delAllFile(CommonConfig.getMusicPath());
                    FileUtil.delAllFile(CommonConfig.getImagePath());

                    ToastUtils.showToast(SetActivity.this, getString(R.string.清除缓存成功));
                }
            }
        });
    }

    /**
     * 重置应用
     */
    private void showResetDialog() {
        Utils.showTip(this, getString(R.string.您是否要对应用进行重置), getString(R.string.取消), getString(R.string.重置), new callbacks.OnItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                if (position == 1) {
                    // logout() runs first, so the user data is cleared and the refresh event
                    // posted before files are deleted. restartApp comes last, after every delete
                    // has been issued.
                    logout();
                    FileUtil.delAllFile(CommonConfig.getRootPath());
                    // These constants are absolute paths tied to the package name, covering the
                    // app's cache, database and preference storage.
                    FileUtil.delAllFile(CACHE_PATH);
                    FileUtil.delAllFile(DATABASES_PATH);
                    FileUtil.delAllFile(SHARED_PREFS_PATH);
                    BaseApplication.getInstance().restartApp();
                }
            }
        });
    }

    private void onClearCacheClick(View view) {
        showClearCacheDialog();
    }

    private void requestRevokePrivacy() {
        // Both success and failure are ignored, so this is a one-way notification.
        CommandApi.sendCommand(this, "1158", "", new callbacks.ResultCallback() {
            @Override
            public void onSuccess(String v) {

            }

            @Override
            public void onFailed(String info) {

            }
        });
    }

    private void bindClickListeners() {
        getBinding().resetLl.setOnClickListener(this::onResetClick);
        getBinding().clearLl.setOnClickListener(this::onClearCacheClick);
        getBinding().unregisterLl.setOnClickListener(this::onUnregisterClick);
        getBinding().outLoginTv.setOnClickListener(this::onLogoutClick);
        getBinding().revokePermission.setOnClickListener(this::showRevokePrivacyDialog);
    }

    private void showRevokePrivacyDialog(View view) {
        // The returned dialog is stored in the field, so onDestroy can close it.
        privacyDialog = DialogUtils2.showTipsDialog(this,
            "撤回隐私政策授权",
            "如您撤回隐私政策授权，将无法体验APP的全部功能",
            "确认撤回",
            "我再想想",
            new CommonTipsDialog.Callback() {
                @Override
                public void onConfirm() {
                    //确认
                    SPUtils.remove("version");
                    Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                    intent.putExtra("key", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
                    // logout() calls finish(), so it is deferred 500 ms instead of running
                    // straight after startActivity and the fade transition.
                    runDelayed(() -> this.delayedLogout(), 500);
                }

                private void delayedLogout() {
                    logout();
                }

                @Override
                public void onCancel() {

                }
            });

    }

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().titleBinding.rootLl);
        setTitle(R.string.设置);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (privacyDialog != null) {
            privacyDialog.dismissDialog();
            privacyDialog = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on each resume, so the rows reflect the login state after returning from
        // UnregisterActivity or another screen.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            getBinding().unregisterLl.setVisibility(View.VISIBLE);
            getBinding().outLoginTv.setVisibility(View.VISIBLE);
        } else {
            getBinding().unregisterLl.setVisibility(View.GONE);
            getBinding().outLoginTv.setVisibility(View.GONE);
        }
    }

    public void logout() {
        // The WeChat authorization is removed with no listener, so its result is not observed.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UserInfoManager.getInstance().clearAll();

        // Subscribers on the "refresh" tag receive a "userinfo" event after the user data is
        // cleared.
        RxBus.get().post("refresh", new BusEvent("userinfo"));
        finish();
    }
}
