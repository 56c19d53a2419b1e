package com.landevia.ppty.aiui.fragment;

public interface OnDialogClickListener {
    void onFinish();
}
