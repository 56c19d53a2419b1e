/*
 * Shows a fixed information screen; it only darkens the title bar and sets the title text.
 */
package com.landevia.ppty.aiui.activity.other;

import com.mg.pptzj.aiui.activity.BaseVBActivity;

import app.ui.binding.ActivityPublicityBinding;

public class PublicityActivity extends BaseVBActivity<ActivityPublicityBinding> {
    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitleText("算法备案公示");
    }
}
