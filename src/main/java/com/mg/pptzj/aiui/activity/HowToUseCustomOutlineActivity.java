/*
 * Shows a static help screen for custom outlines: BaseActivity inflates the layout from
 * getLayoutId, then initView styles the status bar over the root layout and sets the title.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mg.pptzj.R;

public class HowToUseCustomOutlineActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_how_to_use_custom_outline;
    }

    @Override
    protected void initView() {
        applyStatusBar(mRootLl, true, true);
        setTitleText("如何使用");
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        // Only the back icon is bound, so the single case closes the screen.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }
}
