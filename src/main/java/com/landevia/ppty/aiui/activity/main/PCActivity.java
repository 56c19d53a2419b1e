/*
 * Shows the PC link taken from ConfigManager and a button that copies that link to the clipboard
 * through ClipboardHelper.
 */
package com.landevia.ppty.aiui.activity.main;

import android.view.View;

import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.manager.ClipboardHelper;
import com.landevia.ppty.manager.ConfigManager;

import app.ui.binding.PcBinding;

public class PCActivity extends BaseVBActivity<PcBinding> {


    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitleText("电脑版");
        getBinding().mLinkTv.setText(ConfigManager.getInstance().getPcLink());
        getBinding().mPcNameTv.setText("PC电脑端");
        getBinding().mCopyLinkTv.setOnClickListener(this::onShareClick);
    }


    // 事件处理方法
    private void onShareClick(View v) {
        // The text is read from the label when the button is clicked, so it matches what is shown.
        ClipboardHelper.getInstance().copyText(this,getBinding().mLinkTv.getText().toString());
    }
}
