package com.landevia.ppty.aiui.activity.other;

import com.landevia.ppty.aiui.activity.BaseVBActivity;

import databinding.ActivityPublicityBinding;

/**
 * Static page that only sets the dark title bar and its title.
 */
public class PublicityActivity extends BaseVBActivity<ActivityPublicityBinding> {
    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.titleBar);
        setTitleText("算法备案公示");
    }
}
