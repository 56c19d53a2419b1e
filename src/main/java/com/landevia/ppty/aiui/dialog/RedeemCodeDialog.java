/*
 * Collects a redemption code in a full-width panel anchored to the bottom of the screen and
 * submits it to the server. A tap on the pay view checks that the field is filled and the user is
 * logged in, and otherwise sends the user to login. exchangeCode then shows a blocking progress
 * dialog and sends the code as JSON with request id "1140". Success and failure both toast a
 * message, close the progress dialog and dismiss this dialog; success also calls
 * VipManager.payForVip with an empty string and null.
 */
package com.landevia.ppty.aiui.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class RedeemCodeDialog extends Dialog {
    /**
     * Used for toasts, the progress dialog and the VIP manager, and cast to Activity for login, so
     * it must be an Activity whenever a logged-out user can tap pay.
     */
    Context context;
    TextView payTv;
    ImageView closeIv;
    EditText couponEdit;

    ProgressDialog progressDialog;


    public RedeemCodeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void exchangeCode() {
        String sCode = couponEdit.getText().toString();

        if (StringUtil.isEmpty(sCode)) {
            showToast("请输入兑换码！");
            return;
        }
        // Kept in a field so the asynchronous callbacks can close it; the null checks guard
        // callbacks that run before it is assigned.
        progressDialog = ProgressDialog.show(context, null, "兑换中，请稍候...");

        Map<String, String> params = new HashMap<>();
        params.put("code", sCode);

        // The code goes under the "code" key, e.g. input ABC123 becomes {"code":"ABC123"}.
        CommandApi.request(getContext(), "1140", new Gson().toJson(params), new callbacks.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // Runs before the dialogs close, so the VIP refresh starts while the success toast
                // shows.
                VipManager.getInstance(context).payForVip("", null);
                showToast("兑换成功");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                dismiss();
            }

            @Override
            public void onFailed(String errMsg) {
                // Uses the server's message when there is one and falls back to a generic failure
                // text.
                if (!StringUtil.isEmpty(errMsg)) {
                    showToast(errMsg);
                } else {
                    showToast("兑换失败");
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                dismiss();
            }
        });
    }

    /**
     * The empty check comes before the login check, so a logged-out user with an empty field gets
     * the prompt rather than the login screen.
     */
    private void onPayClick(View sure) {
        if (StringUtil.isEmpty(couponEdit.getText().toString())) {
            ToastUtils.show(context, "请输入兑换码号");
        } else if (UserInfoManager.getInstance().isLoggedIn()) {
            exchangeCode();
        } else {
            Utils.goLogin((Activity) context);
        }
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private void onCloseClick(View cancel) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_coupon);
        Window window = getWindow();
        if (window != null) {
            // Full width and content height, which with bottom gravity makes a bottom sheet.
            getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        couponEdit = findViewById(R.id.m_coupon_et);
        closeIv = findViewById(R.id.m_close_iv);
        payTv = findViewById(R.id.m_pay_tv);


        payTv.setOnClickListener(this::onPayClick);
        closeIv.setOnClickListener(this::onCloseClick);
    }
}
