/*
 * Shows the favourites screen. It sets a light status bar and the title, then places a
 * BeCommonTemplateSubFragment, built with three null arguments and the values 1 and 0, into
 * fl_container.
 */
package com.mg.pptzj.aiui.activity;

import com.mg.pptzj.R;
import com.mg.pptzj.aiui.fragment.BeCommonTemplateSubFragment;

public class MyCollectActivity extends BaseActivity {

    BeCommonTemplateSubFragment subFragment;

    @Override
    protected void initView() {
        applyLightStatusBar(findViewById(R.id.m_root_ll));
        setTitleText("我的收藏");
        subFragment = BeCommonTemplateSubFragment.newInstance(null, null, null, 1, 0);
        // replace removes any fragment already in fl_container before this one is added.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, subFragment)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

}
