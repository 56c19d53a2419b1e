/*
 * Shows the desktop version page with a fixed device label and a link from AgreementChecker. The
 * back icon closes the page and tapping the copy text puts the link on the clipboard.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.TextView;

import com.mg.pptzj.R;
import com.mg.pptzj.helper.ClipboardHelper;
import com.mg.pptzj.helper.AgreementChecker;

public class PCActivity extends BaseActivity {

    TextView pcNameText;
    TextView linkText;
    TextView copyLinkText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc;
    }

    @Override
    protected void initView() {
        applyLightStatusBar(findViewById(R.id.m_root_ll));
        // The back icon simply finishes the activity, with no other cleanup.
        findViewById(R.id.m_back_iv).setOnClickListener(v -> onBackClick2(v));
        ((TextView)findViewById(R.id.m_title_tv)).setText("电脑版");
        pcNameText = (TextView) findViewById(R.id.pc_name_tv);
        linkText = (TextView) findViewById(R.id.link_tv);
        // The link is read once during initView, so a later change in AgreementChecker is not
        // shown until the page is reopened.
        linkText.setText(AgreementChecker.getInstance().getPcLink());
        pcNameText.setText("PC电脑端");
        copyLinkText = (TextView) findViewById(R.id.copy_link_tv);
        copyLinkText.setOnClickListener(view -> onCopyLinkClick(view));
    }

    private void onBackClick2(View v){
        finish();
    }

    private void onCopyLinkClick(View v){
        // Copies the text currently shown in linkText, so the clipboard always matches what the
        // user sees.
        ClipboardHelper.getInstance().copy(this, linkText.getText().toString());
    }

}
