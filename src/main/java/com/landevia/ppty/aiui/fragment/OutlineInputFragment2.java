package com.landevia.ppty.aiui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.landevia.ppty.aiui.activity.main.PPTOutlineStreamActivity;
import com.landevia.ppty.manager.DataManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

import app.ui.binding.FragmentMarkdownOutlineBinding;

/**
 * Custom outline input: the user pastes or types a Markdown outline and a deck's outline is built
 * from it; the switch says whether the outline already holds the body text.
 */
public class OutlineInputFragment2 extends BaseViewBindingFragment<FragmentMarkdownOutlineBinding> {

    @Override
    protected void initView() {
        getBinding().exampleTv.setOnClickListener(v -> getBinding().outlinePptEdit.setText(DataManager.ecoProtectionText));
        getBinding().clearTv.setOnClickListener(v -> getBinding().outlinePptEdit.setText(""));
        getBinding().pasteTv.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                getBinding().outlinePptEdit.setText(clip.getItemAt(0).getText());
            }
        });
        getBinding().generateOutlinePpt.setOnClickListener(v -> startGenerate());
    }

    private void startGenerate() {
        String outline = getBinding().outlinePptEdit.getText().toString().trim();
        if (StringUtil.isEmpty(outline)) {
            showToast("请输入PPT大纲");
        } else if (UserInfoManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
            intent.putExtra("CustomOutline", outline);
            intent.putExtra("HasContent", getBinding().containedTextBtn.isChecked());
            startActivity(intent);
        } else {
            Utils.goLogin(requireActivity());
        }
    }
}
