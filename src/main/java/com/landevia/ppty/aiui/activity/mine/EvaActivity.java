/*
 * Collects a star rating and free text for a satisfaction survey and sends them through
 * FeedbackService. Listeners registered in initView keep the rating and content fields up to date.
 * Submitting needs a rating and then a logged-in user before it sends "rating|content" and closes
 * the screen on success.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.FeedbackService;
import com.landevia.ppty.utils.StringUtil;

import callbacks.ResultCallback;
import app.ui.binding.EvaActivityBinding;

public class EvaActivity extends BaseVBActivity<EvaActivityBinding> {

    /**
     * Holds the string form of the rating bar's float and stays null until the rating first
     * changes; content is likewise null until the text first changes.
     */
    String rating;
    String content;


    private void bindListeners() {
        getBinding().evaTv.setOnClickListener((view) -> onSubmitClick(view));
    }

    private void onSubmitClick(View view) {
        if (StringUtil.isEmpty(rating)) {
            com.landevia.baseutils.utils.ToastUtils.show(this, getString(R.string.请给满意度打分));
        } else {
            // A guest is sent to the login screen and nothing is submitted; the user has to press
            // submit again after logging in.
            if (!UserInfoManager.getInstance().isLoggedIn()) {
                PreLoginActivity.start2(this);
            } else {
                updateLoading(getString(R.string.提交中));
                submitEvaluation();
            }
        }
    }

    private void submitEvaluation() {
        FeedbackService feedbackService = new FeedbackService(this);
        // A 4-star rating with the text "good" is sent as "4.0|good".
        feedbackService.submitFeedback(getString(R.string.满意度测评), getString(R.string.满意度), rating + "|" + content, "", "", new ResultCallback() {
            @Override
            public void onSuccess(String info) {
                dismissLoading();
                ToastUtils.show(EvaActivity.this, getString(R.string.满意度测评已提交));
                finish();
            }

            @Override
            public void onFailed(String info) {
                ToastUtils.show(EvaActivity.this, getString(R.string.满意度提交失败));
                dismissLoading();
            }
        });
    }

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitle(R.string.满意度测评);

        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                content = getBinding().inputEt.getText().toString();
                // The counter shows the current length against 200, so 37 characters display as
                // "37/200".
                getBinding().limitTv.setText(content.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        getBinding().evaStar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float v, boolean b) {
                // Concatenating with "" turns 4 stars into "4.0", which onSubmitClick treats as a
                // given rating.
                rating = v + "";
            }
        });


        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
