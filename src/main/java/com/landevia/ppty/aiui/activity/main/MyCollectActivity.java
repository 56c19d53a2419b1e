/*
 * Shows the user's collected templates by placing a PptTemplateListFragment, created with
 * arguments null, null, 1, 0, into m_fl_container.
 */
package com.landevia.ppty.aiui.activity.main;

import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.fragment.PptTemplateListFragment;

import app.ui.binding.ActivityMyCollectBinding;

public class MyCollectActivity extends BaseVBActivity<ActivityMyCollectBinding> {

    PptTemplateListFragment collectFragment;


    @Override
    protected void initView() {

        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitleText("我的收藏");

        collectFragment = PptTemplateListFragment.newInstance(null, null, 1, 0);
        // replace swaps out whatever the container holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.m_fl_container, collectFragment).commit();

    }

}
