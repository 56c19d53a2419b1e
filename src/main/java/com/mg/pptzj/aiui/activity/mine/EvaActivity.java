/*
 * Collects a satisfaction star rating and an optional text comment, then submits them through
 * FeedbackSubmitter. A text watcher and a rating listener keep the inputText and rating fields
 * current as the user edits. The submit click checks that a rating exists and that the user is
 * logged in, shows a loading dialog and sends the request. The callback then shows a toast, and on
 * success closes the screen. The injected view fields and the click handler are wired by the
 * matching view binding class.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.toast.ToastUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.ErrorHandler;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.RequestCallback2;
import com.mg.pptzj.CouponRequest.FeedbackSubmitter;
import com.mg.pptzj.StringUtils.UserManager;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.Utils;

import java.util.List;

public class EvaActivity extends BaseActivity {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_eva_star)
    SimpleRatingBar mEvaStar;
    @BindView(R.id.m_input_et)
    EditText mInputEt;
    @BindView(R.id.m_limit_tv)
    TextView mLimitTv;
    /**
     * Latest full text of the input field, refreshed on every text change; it stays null until the
     * user edits the field.
     */
    String inputText;
    /**
     * Star value as text, e.g. "4.0"; it stays null until the rating bar first reports a change,
     * which is what the submit check tests.
     */
    String rating;

    private void submitEvaluation() {
        // Title and category come from string resources, the content is built from the two fields,
        // and the two remaining string arguments are passed empty; the callback decides what the
        // screen does next.
        FeedbackSubmitter feedbackSubmitter = new FeedbackSubmitter(this);
        // The content is sent as "rating|feedback text"
        feedbackSubmitter.submit(getString(R.string.满意度测评), getString(R.string.满意度), rating + "|" + inputText, "", "", new RequestCallback2() {
            @Override
            public void onFailed(String result) {
                ToastUtils.show(EvaActivity.this, getString(R.string.满意度提交失败));
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                // This dismisses the dialog shown in onViewClicked before the screen closes; the
                // failure branch dismisses it too but leaves the form open so the user can retry.
                hideLoading();
                ToastUtils.show(EvaActivity.this, getString(R.string.满意度测评已提交));
                finish();
            }

            @Override
            public void onPending(String info, List orders) {
                // Pending and coded-error outcomes are handed to ErrorHandler, with the callback
                // itself passed as the first argument.
                ErrorHandler.handleErrorList(this, info, orders);
            }

            @Override
            public void onHandle(String code, String message) {
                ErrorHandler.handleError(this, code, message);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eva;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText(R.string.满意度测评);

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the text from the field rather than from s; e.g. 15 typed characters show
                // "15/200". The counter only displays the length.
                inputText = mInputEt.getText().toString();
                mLimitTv.setText(inputText.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEvaStar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float v, boolean fromUser) {
                // Float to string, so three stars becomes "3.0"; this string is placed before the
                // bar in the submitted content.
                rating = v + "";
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_eva_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_eva_tv:
                // The rating is checked before login, so an unrated form never opens the login
                // screen; loading is shown only after both checks pass, so the dialog exists
                // whenever submitEvaluation runs.
                if (StringUtil.isEmpty(rating)) {
                    ToastUtils.show(this, getString(R.string.请给满意度打分));
                    return;
                }
                if (!UserManager.getInstance().isLogin()) {
                    // Opens the login flow and returns without submitting; the form keeps its
                    // rating and text.
                    PreLoginActivity.start(this);
                    return;
                }
                showLoading(getString(R.string.提交中));
                submitEvaluation();
                break;
        }
    }
}
