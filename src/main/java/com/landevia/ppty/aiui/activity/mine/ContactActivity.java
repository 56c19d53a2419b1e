/*
 * Shows a contact screen with a dark title bar, its title, and the telephone number supplied by
 * ConfigManager.
 */
package com.landevia.ppty.aiui.activity.mine;

import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.manager.ConfigManager;
import app.ui.binding.ActivityContactBinding;

public class ContactActivity extends BaseVBActivity<ActivityContactBinding> {

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().titleBinding.rootLl);
        setTitle(R.string.联系我们);
        getBinding().telephoneTv.setText(ConfigManager.getInstance().getContactUsTelephone());

    }
}
