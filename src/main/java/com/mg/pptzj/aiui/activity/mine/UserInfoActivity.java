/*
 * Shows and edits the signed-in user's profile held in the UserManager singleton, and logs the
 * user out. initView fills the fields from UserManager. When no phone is stored, the phone field
 * shows a bind prompt, and a click on it leads to BindMobileActivity. Save checks the input,
 * copies it into UserManager, persists it, then hands it to ProfileUpdater and posts a "refresh"
 * RxBus event on success. Logout drops the WeChat authorization, clears UserManager and VIP
 * settings, posts the same event and sends a request to the server.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.RxBus.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.AppConfig2.RefreshEvent;
import com.mg.pptzj.CouponRequest.ApiClient;
import com.mg.pptzj.CouponRequest.ProfileUpdater;
import com.mg.pptzj.CouponRequest.callback.RequestCallback;
import com.mg.pptzj.CouponRequest.callback.RequestCallbackDefaults;
import com.mg.pptzj.R;
import com.mg.pptzj.StringUtils.UserManager;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.utils.CommonSetting;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.Utils;
import com.fenvero.jni.curl.utils.CryptographicUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import sdk.log.LogUtils;

public class UserInfoActivity extends BaseActivity {

    /**
     * Assigned by UserInfoActivity_ViewBinding, which also routes the clicks handled in
     * onViewClicked.
     */
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_username_et)
    EditText mUserNameEt;
    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.m_wx_tv)
    TextView mWxTv;
    /**
     * Snapshots of the two edit fields, taken when save is pressed and read by saveUserInfo.
     */
    String userName;
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText(R.string.用户资料);
        mRightTv.setText(R.string.退出);
        mRightTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        mUserNameEt.setText(UserManager.getInstance().userName == null ? "" : UserManager.getInstance().userName);
        // With no phone, the field holds the bind prompt text. It is made non-focusable so it
        // cannot be typed into, but clicks still reach onViewClicked.
        if (StringUtil.isEmpty(UserManager.getInstance().phone)) {
            mPhoneEt.setText(R.string.绑定手机号);
            mPhoneEt.setFocusable(false);
            mPhoneEt.setClickable(true);
        } else {
            mPhoneEt.setText(UserManager.getInstance().phone);
        }
        mWxTv.setText(UserManager.getInstance().wxNickname != null ? UserManager.getInstance().wxNickname : "");
    }

    @OnClick({R.id.m_back_iv, R.id.m_phone_et, R.id.m_right_tv, R.id.m_save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_phone_et:
                // A bound phone makes the click a no-op; only users without one are sent to the
                // bind screen.
                if (!StringUtil.isEmpty(UserManager.getInstance().phone)) {
                    break;
                }
                // The stored auth type, defaulting to "weixin", goes to BindMobileActivity as the
                // "type" extra. This screen then finishes, so backing out does not return here.
                String type = (String) SPUtils.get("authtype", "weixin");
                Intent intent = new Intent();
                intent.setClass(this, BindMobileActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
                break;
            case R.id.m_right_tv:
                logout();
                break;
            case R.id.m_save_tv:
                phone = mPhoneEt.getText().toString();
                userName = mUserNameEt.getText().toString();
                // The prompt text is the field's content when no phone exists, so it is mapped to
                // empty and then rejected below. For example, an unbound user who presses save
                // gets the enter-phone toast and nothing is saved.
                if (phone.equals(getString(R.string.绑定手机号))) {
                    phone = "";
                }
                // The phone is checked before the name, so at most one toast shows per press.
                if (StringUtil.isEmpty(phone)) {
                    ToastUtils.showToast(this, getString(R.string.请输入手机号));
                    return;
                }
                if (StringUtil.isEmpty(userName)) {
                    ToastUtils.showToast(this, getString(R.string.请输入用户名));
                    return;
                }
                saveUserInfo();
                break;
            default:
                break;
        }
    }

    private void saveUserInfo() {
        // The local store is updated and saved before the network call. wxNickname is read back
        // from the label that initView filled from UserManager.
        UserManager.getInstance().userName = userName;
        UserManager.getInstance().phone = phone;
        UserManager.getInstance().wxNickname = mWxTv.getText().toString();
        UserManager.getInstance().save();

        // 使用ProfileUpdater更新用户资料
        new ProfileUpdater(this).update(new ProfileUpdater.ProfileUpdateCallback() {
            @Override
            public void onSuccess(String message) {
                // 发送刷新事件
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                // The toast and finish happen only on success. On failure the screen stays open,
                // with the values already written to UserManager.
                showToastResId(R.string.保存成功);
                finish();
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    private void logout() {
        // Removes the WeChat authorization without a result listener.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        // Every profile field is reset: strings to empty, authType to 2, level to 0 and labels to
        // a new empty list. save then persists the reset state.
        UserManager.getInstance().userName = "";
        UserManager.getInstance().token = "";
        UserManager.getInstance().authType = 2;
        UserManager.getInstance().avatarUrl = "";
        UserManager.getInstance().phone = "";
        UserManager.getInstance().wxNickname = "";
        UserManager.getInstance().gender = "";
        UserManager.getInstance().level = 0;
        UserManager.getInstance().address = "";
        UserManager.getInstance().email = "";
        UserManager.getInstance().company = "";
        UserManager.getInstance().job = "";
        UserManager.getInstance().intro = "";
        UserManager.getInstance().city = "";
        UserManager.getInstance().email = "";
        UserManager.getInstance().channel = "";
        UserManager.getInstance().openId = "";
        UserManager.getInstance().signature = "";
        UserManager.getInstance().labels = new ArrayList<>();
        UserManager.getInstance().city = "";
        UserManager.getInstance().save();
        // VIP state is reset separately in CommonSetting, with an empty end time and status "-1".
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        // The same "refresh" event as a successful save, so listeners reload the now-empty
        // profile.
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));

        // Sets the user id held by CryptographicUtils to an empty string.
        CryptographicUtils util = new CryptographicUtils();
        util.setUserId("", this);
        finish();
        // The request is sent after finish has been called. A success result is only passed to
        // LogUtils.report, and the other outcomes go to RequestCallbackDefaults.
        ApiClient.request(this, "1158", "", new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.INSTANCE.report(result);
            }

            @Override
            public void onFailed(String error) {
                RequestCallbackDefaults.onFailed(this, error);
            }

            @Override
            public void onListLoaded(String error, List list) {
                RequestCallbackDefaults.onListLoaded(this, error, list);
            }

            @Override
            public void onError(String error, String code) {
                RequestCallbackDefaults.onError(this, error, code);
            }
        });
    }
}
