/*
 * Shows a dark title bar with a fixed title and fills the m_content_fl container with a new
 * OutlineInputFragment3, which holds all further interaction on this screen.
 */
package com.landevia.ppty.aiui.activity.main;

import app.ui.binding.ActivityThemePptBinding;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.fragment.OutlineInputFragment3;

public class ThemePPTActivity extends BaseVBActivity<ActivityThemePptBinding> {
    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitleText("主题生成PPT");
        OutlineInputFragment3 fragment = new OutlineInputFragment3();
        getSupportFragmentManager().beginTransaction().replace(R.id.m_content_fl, fragment).commit();
    }
}
