/*
 * Shows the contact page: the status bar is applied against the root layout, the title and the
 * phone number from AgreementChecker are set, and the back icon closes the screen. mRootLl and
 * mTitleTv are filled by ContactActivity_ViewBinding, while phoneTv has no @BindView and is found
 * by hand in initView.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.common.AgreementChecker;
import com.mg.pptzj.utils.Utils;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    TextView phoneTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText(R.string.联系我们);
        phoneTv = findViewById(R.id.phone_tv);
        phoneTv.setText(AgreementChecker.getInstance().getPhone());
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        // Only m_back_iv is wired to this handler, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }
}
