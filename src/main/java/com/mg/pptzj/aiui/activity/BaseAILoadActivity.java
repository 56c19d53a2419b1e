/*
 * Overrides the parent's loading calls to show one lazily created AILoadingDialog, with both
 * showing and dismissing run on the UI thread.
 */
package com.mg.pptzj.aiui.activity;

import com.mg.pptzj.aiui.dialog.AILoadingDialog;
import com.mg.pptzj.PermissionCallback.ILoadingView;

public abstract class BaseAILoadActivity extends BaseActivity implements ILoadingView {

    protected  AILoadingDialog loadingDialog;

    @Override
    public void hideLoading(){
        if (loadingDialog == null) return;
        runOnUiThread(() -> loadingDialog.dismiss());
    }

    @Override
    public void showLoading(String message){
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog=new AILoadingDialog(this);
            }
            // Progress restarts at 0 on every call, even when an existing dialog is reused.
            loadingDialog.setProgress(0);
            loadingDialog.show();
        });
    }

}
