/*
 * Routes the result of a topic sensitivity check for PPTPreviewActivity. Success starts the
 * supplied intent and closes the activity. Every failure overload shows the same sensitive-word
 * error and ignores its arguments.
 */
package com.landevia.ppty.aiui.activity.main;

import android.content.Intent;

import java.util.List;

import com.mg.pptzj.aiui.activity.PPTPreviewActivity;

import callbacks.ResultCallback;

/**
 * PPT预览结果回调
 * 成功则打开目标页面并关闭当前页，失败则提示主题含有敏感词
 * @see PPTPreviewActivity
 */
public class TopicSensitivityCallback implements ResultCallback {
    final PPTPreviewActivity activity;
    final Intent intent;
    public TopicSensitivityCallback(PPTPreviewActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onFailed(String msg) {
        activity.showError("输入的PPT主题含有敏感词");
    }

    @Override
    public void onSuccess(String error) {
        // The target screen is started first and only then is this activity finished; the error
        // argument is not used.
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailed(String errorCode, String brief) {
        activity.showError("输入的PPT主题含有敏感词");
    }

    @Override
    public void onFailed(String errorCode, List<String> illegalWords) {
        activity.showError("输入的PPT主题含有敏感词");
    }
}
