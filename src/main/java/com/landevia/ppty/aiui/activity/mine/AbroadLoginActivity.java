/*
 * Signs a user in with Google and passes the account to the app's own login. initView builds a
 * sign-in client that asks for the email address. A tap launches the sign-in screen for a result.
 * onActivityResult turns the returned intent into an account, which handleSignInResult maps into
 * ParamsInfos for LoginManager. LoginManager reports back through onSuccess or onFailed, which
 * post messages to resultHandler so that closing the screen happens on the thread that created the
 * activity.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.manager.LoginManager;
import com.landevia.ppty.network.bean.ParamsInfos;

import app.ui.binding.AbroadLoginBinding;

public class AbroadLoginActivity extends BaseVBActivity<AbroadLoginBinding> implements LoginManager.LoginCallback {

    GoogleSignInClient googleSignInClient;

    /**
     * The same code is sent with startActivityForResult and checked in onActivityResult to
     * recognise the sign-in reply.
     */
    int signInRequestCode = 1000;

    /**
     * Built without a Looper argument, so it uses the looper of the creating thread. Message what
     * 0 means login success; what 1 means failure, with the error text in obj.
     */
    private final Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Ignores results that arrive while the activity is already closing, so no toast or
            // second finish happens.
            if (isFinishing()) return false;

            switch (msg.what) {
                case 0:

                    finish();
                    break;

                case 1:

                    String info = (String) msg.obj;
                    ToastUtils.show(AbroadLoginActivity.this, info);
                    finish();
                    break;
            }

            return false;
        }
    });


    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when sign-in failed or was cancelled; the catch only logs it, so
            // the screen stays open and the user can try again.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            ParamsInfos paramInfo = new ParamsInfos();
            paramInfo.authtype = "google";
            paramInfo.authname = account.getDisplayName();
            // The Google account id is used both as the password and as the union id; sex is fixed
            // to "m" and the unused contact fields are empty strings.
            paramInfo.authpassword = account.getId();
            paramInfo.authunionid = account.getId();
            paramInfo.name = account.getDisplayName();
            paramInfo.sex = "m";
            paramInfo.qq = "";
            paramInfo.telephone = "";
            paramInfo.weixin = "";
            paramInfo.email = account.getEmail();
            paramInfo.photo = "";

            submitThirdPartyLogin(paramInfo);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    private void submitThirdPartyLogin(ParamsInfos paramInfo) {
        // Passing this activity as the callback routes the login result to onSuccess and onFailed
        // below.
        LoginManager.getInstance(this).login(paramInfo, AbroadLoginActivity.this);
    }

    @Override
    protected void initView() {


        getBinding().appNameTv.setText(getString(R.string.app_name));
        getBinding().googleLoginTv.setText(getString(R.string.谷歌登录));

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso);


        setClickListeners();
    }

    /**
     * 绑定点击事件
     */
    private void setClickListeners() {

        ((AbroadLoginBinding)getBinding()).  googleLoginTv.setOnClickListener(this::onGoogleLoginClick);
    }

    private void onGoogleLoginClick(View view) {
        startGoogleSignIn();
    }

    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, signInRequestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are passed only to the superclass.
        if (requestCode == signInRequestCode) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued at destroy time so they do not finish or toast on a dead
        // activity.
        resultHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFailed(String info) {
        Message message = new Message();
        message.what = 1;
        message.obj = info;
        resultHandler.sendMessage(message);
    }

    @Override
    public void onSuccess() {
        Message message = new Message();
        message.what = 0;
        resultHandler.sendMessage(message);
    }
}
