/*
 * Signs the user in with a Google account and passes the result to the app's own login. initView
 * builds a Google sign-in client that requests email. Tapping the login view starts Google's
 * sign-in screen with request code 1000, and onActivityResult turns the returned account into a
 * ParamsInfos sent to AccountLoginHelper.login, with this activity as callback. The callbacks post
 * messages to a Handler: success closes the screen, and failure shows a toast and then closes it
 * too.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.RxBus.ToastUtils;
import com.bl.baseutils.widget.GradientView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.network.bean.ParamsInfos;
import com.mg.pptzj.StringUtils.AccountLoginHelper;

public class AbroadLoginActivity extends BaseActivity implements AccountLoginHelper.LoginCallback {
    @BindView(R.id.m_google_login_tv)
    GradientView mGoogleLoginTv;
    @BindView(R.id.appname)
    TextView appname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abroad_login;
    }

    /**
     * onActivityResult matches only this code. Results for any other code go to super alone.
     */
    int signInRequestCode = 1000;
    GoogleSignInClient googleSignInClient;

    /**
     * The outcome comes back through onSuccess or onFailed on this activity.
     */
    private void doLogin(ParamsInfos params) {
        AccountLoginHelper.getInstance(this).login(params, this);
    }

    /**
     * Relies on googleSignInClient, which is created in initView.
     */
    private void startGoogleSignIn() {
        startActivityForResult(googleSignInClient.getSignInIntent(), signInRequestCode);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in did not succeed. That case is only
            // logged, so no app login runs and the screen stays open.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            ParamsInfos params = new ParamsInfos();
            params.authtype = "google";
            params.authname = account.getDisplayName();
            // The Google account id serves as both password and union id. The remaining profile
            // fields are fixed values or empty strings.
            params.authpassword = account.getId();
            params.authunionid = account.getId();
            params.name = account.getDisplayName();
            params.sex = "m";
            params.qq = "";
            params.telephone = "";
            params.weixin = "";
            params.email = account.getEmail();
            params.photo = "";
            doLogin(params);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void initView() {
        appname.setText(getString(R.string.app_name));
        mGoogleLoginTv.setText(getString(R.string.谷歌登录));
        // requestEmail is what lets account.getEmail() return an address later.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == signInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * Created during field initialisation, so it runs messages on the thread that created the
     * activity. This brings login callbacks onto that thread whatever thread they arrive from.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is finishing, late messages are dropped so finish or the toast
            // does not repeat.
            if (isFinishing()) {
                return false;
            }
            String msgStr;
            // what 0 means success and 1 means failure, as set by onSuccess and onFailed. Any
            // other value does nothing.
            switch (msg.what) {
                case 1:
                    msgStr = (String) msg.obj;
                    ToastUtils.showToast(AbroadLoginActivity.this, msgStr);
                    // falls through: a failure is shown, then the screen closes as well
                case 0:
                    finish();
                    break;
            }
            return false;
        }
    });


    @Override
    protected void
    onDestroy() {
        super.onDestroy();
        // Clears queued messages so none is handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFailed(String resultString) {
        Message m = new Message();
        m.what = 1;
        // The failure text travels in obj and becomes the toast message.
        m.obj = resultString;
        handler.sendMessage(m);
    }

    @Override
    public void onSuccess() {
        Message m = new Message();
        m.what = 0;
        handler.sendMessage(m);
    }


    @OnClick({R.id.m_google_login_tv})
    public void onViewClicked(View view) {
        // Only the Google login view is wired here, so any other id is ignored.
        switch (view.getId()) {
            case R.id.m_google_login_tv:
                startGoogleSignIn();
                break;
        }
    }
}
