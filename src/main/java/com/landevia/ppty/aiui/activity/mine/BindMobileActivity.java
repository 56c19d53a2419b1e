/*
 * Lets the user attach a phone number. An SMS code is requested for the typed number, and the code
 * SmsService returns is kept in authCode. On submit the typed code is compared with authCode
 * locally, and a match stores the phone in UserInfoManager and reloads user info. Service
 * callbacks reach the UI through the handler, which shows toasts and runs a 60-second resend
 * countdown on codeTv. Skipping, closing, going back and a successful bind all call
 * VipManager.payForVip with empty arguments; only a successful bind also posts a refresh event and
 * clears the isBind flag.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.landevia.baseutils.utils.ChineseCharUtils;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.network.SmsService;
import com.landevia.ppty.network.UserInfoLoader;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import app.ui.binding.ActivityBindMobileBinding;

public class BindMobileActivity extends BaseVBActivity<ActivityBindMobileBinding> {
    String verifyCode;
    String phone;
    private static final int MSG_SMS_SENT = 0;
    private static final int MSG_SHOW_INFO = 1;
    private static final int MSG_FINISH = 3;
    private static final int MSG_FINISH_WITH_INFO = 4;
    String bindType;
    String bindStatus;
    /**
     * Code delivered by the last successful SMS request; it stays null until one succeeds.
     */
    String authCode ;
    /**
     * Seconds left on the resend timer; set to 60 in initView and set back to 60 when a countdown
     * ends.
     */
    private int countdown ;
    private final int totalSeconds = 60;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) return;
            switch (msg.what) {
                // Sent as what 0 by sendSmsCode once a code arrives.
                case MSG_SMS_SENT:
                    ToastUtils.show(BindMobileActivity.this,getString(R.string.验证码已发送));
                    startCountdown();
                    break;
                // Sent as what 1 by both service failure callbacks, carrying the error text, and
                // the screen stays open.
                case MSG_SHOW_INFO:
                    String info = (String) msg.obj;
                    ToastUtils.show(BindMobileActivity.this,info);
                    break;
                case MSG_FINISH:
                    finish();
                    break;
                case MSG_FINISH_WITH_INFO:
                    String info2 = (String) msg.obj;
                    ToastUtils.show(BindMobileActivity.this,info2);
                    finish();
                    break;
            }
        }
    };
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Runs once a second. Starting from 60, the label first reads (60s), then counts 59
            // down to 0. The tick that takes countdown to -1 restores the plain label, sets it
            // back to 60 and makes the button clickable again.
            countdown--;
            if(countdown >=0) {
                getBinding().codeTv.setText(getString(R.string.获取验证码)+"("+String.valueOf(countdown)+"s)");
                getBinding().codeTv.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            }else{
                getBinding().codeTv.setText(getString(R.string.获取验证码));
                countdown = 60;
                getBinding().codeTv.setClickable(true);
                getBinding().codeTv.setTextColor(getResources().getColor(R.color.red));

            }
        }
    };



    private void onCloseClick(View v){
       exitWithoutBind();
    }

    private void exitWithoutBind() {
        VipManager.getInstance(this).payForVip("",null);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back press calls payForVip the same way exitWithoutBind does.
        VipManager.getInstance(this).payForVip("",null);
    }

    private void onSubmitClick(View v){
        submitBind();
    }

    /**
     * Checks run in order: empty phone, phone format, empty code, code match. The first failure
     * shows its toast and stops. The code is checked only against authCode in memory before
     * bindPhone runs.
     */
    private void submitBind() {
        phone = getBinding().phoneEt.getText().toString();
        verifyCode = getBinding().codeEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.请输入手机号));
            return;
        }
        if (!ChineseCharUtils.isValidPhone(phone)) {
            ToastUtils.show(this, getString(R.string.手机号格式不正确));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, getString(R.string.请输入验证码));
            return;
        }
        // verifyCode is non-empty here, so while authCode is still null equals fails and an
        // incorrect-code toast is shown.
        if (!verifyCode.equals(authCode)){
            ToastUtils.show(this, getString(R.string.验证码不正确));
            return;
        }
        bindPhone();
    }

    private void onSkipClick(View v){
        exitWithoutBind();
    }
    /**
     * 发送短信验证码
     */
    private void onSendCodeClick(View view) {
        requestSmsCode();
    }

    /**
     * 请求验证码
     */
    private void requestSmsCode() {
        // Kept in the phone field, which sendSmsCode passes to SmsService.
        phone = getBinding().phoneEt.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.请输入手机号));
            return;
        }
        if (!ChineseCharUtils.isValidPhone(phone)) {
            ToastUtils.show(this, getString(R.string.手机号格式不正确));
            return;
        }
        sendSmsCode();
    }
    private void bindPhone() {
        //绑定手机
        UserInfoManager.getInstance().telephone = phone;
        UserInfoManager.getInstance().save();
        new UserInfoLoader(this).loadUserInfo(new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onFailed(String info) {
                Message message  = new Message();
                message.what = 1;
                message.obj = info;
               handler.sendMessage(message);
            }

            @Override
            public void onSuccess(String info) {
                // Marks the bind as done, sets isBind back to false after initView may have set it
                // true, and signals listeners on the refresh tag that login finished.
                bindStatus = "onSuccess";
                SPUtils.put("isBind", false);
                VipManager.getInstance(BindMobileActivity.this).payForVip("",null);

                RxBus.get().post("refresh", new BusEvent("login_complete"));
                finish();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        new SmsService(this).sendSmsCode(new callbacks.ResultCallback() {
            @Override
            public void onFailed(String info) {
                Message message = new Message();
                message.obj = info;
                message.what =1;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(String authcode) {
                // Kept for the local comparison in submitBind; message 0 shows the sent toast and
                // starts the countdown.
                authCode = authcode;
                handler.sendEmptyMessage(0);
            }
        }, phone);
    }


    private void bindClickListeners() {
        getBinding().skipTv.setOnClickListener(this::onCloseClick);
        getBinding().includeTitle.rightText.setOnClickListener(this::onSkipClick);
        getBinding().bindTv.setOnClickListener(this::onSubmitClick);
        getBinding().codeTv.setOnClickListener(this::onSendCodeClick);
    }


    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLayout);
        bindType = getIntent().getStringExtra("type");
        bindStatus = getIntent().getStringExtra("status");
        setTitle(R.string.手机绑定);
        countdown = 60;
        // An empty status keeps the skip button visible; any other status hides it and sets isBind
        // to true.
        if(StringUtil.isEmpty(bindStatus)){
            getBinding().skipTv.setVisibility(View.VISIBLE);
        }else{
            SPUtils.put("isBind",true);
            getBinding().skipTv.setVisibility(View.GONE);
        }
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks and queued messages so none of them touch the views
        // after destruction.
        handler.removeCallbacksAndMessages(null);

    }

    private void startCountdown() {
        // Stays unclickable until the countdown passes 0, so a new code cannot be requested during
        // the wait.
        getBinding().codeTv.setClickable(false);
        getBinding().codeTv.setText(getString(R.string.获取验证码)+"("+String.valueOf(countdown)+"s)");
        getBinding().codeTv.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownTask, 1000);
    }
}
