/*
 * Shows and edits the user's name, phone and WeChat fields, which are held in the UserInfoManager
 * singleton. initView fills the views from the manager and wires the click handlers. Saving checks
 * the input, writes and saves the manager, then reloads user info. On success it posts a "refresh"
 * event on RxBus and closes. Logout sends a command, clears the manager and posts the same event.
 * If no phone is stored, the phone field shows a placeholder and opens the bind-mobile screen
 * instead of taking typed input.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hwangjr.rxbus.RxBus;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.network.UserInfoLoader;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.binding.UserInfoBinding;
import callbacks.ResultCallback;

public class UserInfoActivity extends BaseVBActivity<UserInfoBinding> {


    /**
     * Set by checkAndSave just before saveUserInfo reads them.
     */
    String phone;
    String username;

    /**
     * Relies on checkAndSave having set phone and username first. The WeChat value is read
     * straight from its view.
     */
    private void saveUserInfo() {
        UserInfoManager.getInstance().name = username;
        UserInfoManager.getInstance().telephone = phone;
        UserInfoManager.getInstance().weixin = getBinding().mWxTv.getText().toString();
        UserInfoManager.getInstance().save();

        UserInfoLoader userInfoLoader = new UserInfoLoader(this);
        userInfoLoader.loadUserInfo(new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onSuccess(String info) {
                // Subscribers to the "refresh" tag can re-read the updated manager. If the load
                // fails, the screen stays open and shows no message.
                RxBus.get().post("refresh", new BusEvent("userinfo"));
                showToast(R.string.保存成功);
                finish();
            }

            @Override
            public void onFailed(String info) {

            }
        });
    }

    private  void onPhoneClick(View v) {
        checkAndSave();

    }

    private void checkAndSave() {
        phone = getBinding().mPhoneEt.getText().toString();
        username = getBinding().mUserNameEt.getText().toString();
        // The placeholder text from initView counts as no phone. A user with no bound phone
        // therefore gets the enter-phone prompt.
        if (phone.equals(getString(R.string.绑定手机号))) {
            phone = "";
        }
        // Phone is checked before username, so only the first missing field is reported.
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.请输入手机号));
        } else if (StringUtil.isEmpty(username)) {
            ToastUtils.show(this, getString(R.string.请输入用户名));
        } else {
            saveUserInfo();
        }
    }

    private void requestCode() {

        // Sends command "1158" with an empty payload. Both results are ignored, and logout goes
        // ahead without waiting for them.
        CommandApi.send(this, "1158", "", new ResultCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(String info) {

            }
        });
    }

    private void onLogoutClick(View v) {
        requestCode();
        logout();
    }

    private void bindListeners() {

        getBinding().includeTitle.rightTv.setOnClickListener(this::onLogoutClick);
        // Wired only when no phone is stored. This matches the clickable but non-focusable setup
        // in initView.
        if (StringUtil.isEmpty(UserInfoManager.getInstance().telephone)) {
            getBinding().mPhoneEt.setOnClickListener(this::onBindClick);
        }
        getBinding().mSaveTv.setOnClickListener(this::onPhoneClick);
    }

    private void openBindMobile() {
        // The auth type falls back to "weixin" if none is stored. It is passed on as the "type"
        // extra.
        String mAuthtype = (String) SPUtils.get("authtype", "weixin");
        Intent intent = new Intent();
        intent.setClass(this, BindMobileActivity.class);
        intent.putExtra("type", mAuthtype);
        startActivity(intent);
        finish();
    }

    private void onBindClick(View v) {
        openBindMobile();
    }

    @Override
    protected void initView()
    {

        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitle(R.string.用户资料);
        getBinding().includeTitle.rightTv.setText(R.string.退出);
        getBinding().includeTitle.rightTv.setTextColor(ContextCompat.getColor(this,R.color.title_color));
        //初始化名字和手机号和微信
        getBinding().mUserNameEt.setText(UserInfoManager.getInstance().name==null?"":UserInfoManager.getInstance().name);
        // When no phone is stored, the field shows the placeholder and cannot be focused, so a tap
        // opens binding instead of the keyboard.
        if(StringUtil.isEmpty(UserInfoManager.getInstance().telephone))
        {
            getBinding().mPhoneEt.setText(R.string.绑定手机号);
            getBinding().mPhoneEt.setFocusable(false);
            getBinding().mPhoneEt.setClickable(true);
        }
        else
        {
            getBinding().mPhoneEt.setText(UserInfoManager.getInstance().telephone);
        }
        // A null WeChat value is shown as an empty string, as the name is above.
        getBinding().mWxTv.setText(UserInfoManager.getInstance().weixin!=null?UserInfoManager.getInstance().weixin:"");
        bindListeners();
    }


    public void logout() {
        // The listener is null, so whether the WeChat authorization was removed is never checked.
        UMShareAPI.get(this).deleteOauth(UserInfoActivity.this, SHARE_MEDIA.WEIXIN, null);
        UserInfoManager.getInstance().clearAll();
        RxBus.get().post("refresh", new BusEvent("userinfo"));
        finish();
    }
}
