package com.mg.pptzj.aiui.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.aiui.dialog.LoadingDialog;
import com.mg.pptzj.PermissionCallback.IHandlerHost;
import com.mg.pptzj.PermissionCallback.ILoadingView;

/**
 * Fragment with toasts, a loading dialog, main-thread posting and the status bar title helper.
 */
public abstract class BaseFragment extends Fragment implements IHandlerHost, ILoadingView {

    protected LoadingDialog progressDialog;

    public void showToast(String msg) {
        if (getContext() != null) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showToastLong(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showToastRes(int resId) {
        ToastUtils.showToastResId(getContext(), resId);
    }

    @Override
    public void showLoading(String message) {
        if (getActivity() == null) {
            return;
        }
        runOnMain(() -> {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(requireActivity(), message);
            }
            progressDialog.showDialog();
        });
    }

    @Override
    public void hideLoading() {
        if (progressDialog == null) return;
        runOnMain(() -> progressDialog.hideDialog());
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void runOnMain(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(requireContext(), resId);
    }

    /**
     * Lets the title bar sit under the transparent status bar; a null view only sets the fonts.
     */
    protected void initTitleBar(View titleBar, boolean darkFont, boolean fitsSystemWindows) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        if (titleBar != null) {
            immersionBar.titleBar(titleBar);
        }
        immersionBar.statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .fitsSystemWindows(fitsSystemWindows)
                .keyboardMode(16)
                .init();
    }

    protected void setTitleStyle(View titleBar, boolean darkFont, boolean fitsSystemWindows) {
        initTitleBar(titleBar, darkFont, fitsSystemWindows);
    }

    protected void setupTitleView(View titleBar, boolean darkFont, boolean fitsSystemWindows) {
        initTitleBar(titleBar, darkFont, fitsSystemWindows);
    }
}
