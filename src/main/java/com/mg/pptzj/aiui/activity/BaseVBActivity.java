/*
 * Supplies common activity setup built around a ViewBinding. onCreate finds the binding class from
 * the subclass's type argument by reflection, calls its static inflate method and sets the root as
 * content. It then applies the status-bar flags and the optional portrait lock, and runs initView
 * and back-button wiring. Toast, handler and keyboard calls are forwarded to helper utilities,
 * with this activity as host. A lazily created LoadingDialog backs showLoading and hideLoading,
 * and its dismiss and cancel events reach the overridable onDismiss and onCancel2 hooks. Many of
 * the later methods are thin aliases for these calls.
 */
package com.mg.pptzj.aiui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.mg.pptzj.R;
import com.landevia.ppty.aiui.dialog.LoadingDialog;
import com.mg.pptzj.PermissionCallback.ToastUtils;
import com.mg.pptzj.PermissionCallback.ICommonView;
import com.mg.pptzj.PermissionCallback.ILoadingView;
import com.mg.pptzj.PermissionCallback.IHandlerHost;
import com.mg.pptzj.PermissionCallback.HandlerUtils;
import com.mg.pptzj.PermissionCallback.KeyboardUtils;
import com.landevia.ppty.utils.Utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity implements ICommonView, IHandlerHost, ILoadingView {


    /**
     * Set in onCreate from the inflated binding and cleared in onDestroy; it stays null if
     * inflation fails.
     */
    protected VB binding;
    /**
     * Created on the first showLoading; its message and listeners are fixed by that call.
     */
    protected LoadingDialog loadingDialog;

    protected String title = "";
    public  String language;




    protected abstract void initView();//初始化view


    /**
     * Read once in onCreate, before initView runs.
     */
    protected boolean isPortraitOnly() {
        return true;
    }


    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Invokes the binding class's static inflate(LayoutInflater) with a null receiver. For
            // example, a subclass declared with binding class X gets
            // X.inflate(getLayoutInflater()).
            binding = (VB) bindingClass().getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (Exception e) {
            // A reflection failure is only logged: no content view is set, binding stays null, and
            // setup still continues into initView.
            Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()), e);
        }

        Utils.setStatusBarFullTransparent(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }




        // Subclasses return false from isPortraitOnly to allow rotation.
        if (isPortraitOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        init();
    }



    private void init() {
        initView();
        initBackButton();
    }

    /**
     * The ViewBinding class given as VB where a subclass extends BaseVBActivity.
     */
    private Class<?> bindingClass() {
        Class<?> type = getClass();
        // Walks up from the runtime class to the direct child of BaseVBActivity, because only that
        // class's generic superclass carries VB. For C extends B extends BaseVBActivity<X>, the
        // loop stops at B and returns X. That child must declare a concrete type argument for the
        // ParameterizedType cast to succeed.
        while (type.getSuperclass() != BaseVBActivity.class) {
            type = type.getSuperclass();
        }
        Type vb = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        // If VB is itself a generic type, its raw class is used.
        return (Class<?>) (vb instanceof ParameterizedType ? ((ParameterizedType) vb).getRawType() : vb);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            // 触摸焦点View以外区域时隐藏软键盘
            if (isTouchOutside(currentFocus, event)) {
                hideSoftInput(currentFocus);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, getBinding returns null.
        binding = null;
    }

    @Override
    public void showToast(CharSequence msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showToastResId(int resId) {
        ToastUtils.showToastResId(this, resId);
    }

    @Override
    public void showToastLong(CharSequence msg) {
        ToastUtils.showToastLong(this, msg);
    }

    @Override
    public boolean post(Runnable r) {
        return HandlerUtils.post(this, r);
    }

    @Override
    public boolean postAtDelay(Runnable r, long durationMillis) {
        return HandlerUtils.postAtDelay(this, r, durationMillis);
    }

    @Override
    public boolean postDelayed(Runnable r, long durationMillis) {
        return HandlerUtils.postDelayed(this, r, durationMillis);
    }

    @Override
    public void removeCallbacks() {
        HandlerUtils.removeCallbacks(this);
    }

    @Override
    public void showLoading(String message) {
        // Unlike BaseActivity, this attaches dismiss and cancel listeners, once, when the dialog
        // is first created.
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(BaseVBActivity.this, message);
                loadingDialog.setOnDismissListener(dialog -> onDismiss());
                loadingDialog.setOnCancelListener(dialog -> onCancel2());
            }
            loadingDialog.showDialog();
        });
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null) return;
        // Returns immediately if showLoading has never created the dialog.
        runOnUiThread(() -> loadingDialog.hideDialog());
    }


    @Override
    public Handler getHandler() {
        return HandlerUtils.getHandler(this);
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        HandlerUtils.runOnMainThread(this, runnable);
    }


    @Override
    public void sendMessage(Object what) {
        ToastUtils.sendMessage(this, what);
    }

    @Override
    public void sendMessageDelayed(Object what, long duration) {
        ToastUtils.sendMessageDelayed(this, what, duration);
    }

    @Override
    public void attachView(View view) {
        KeyboardUtils.attachView(this, view);

    }

    @Override
    public void detachView(View view) {
        KeyboardUtils.detachView(this, view);
    }

    @Override
    public void registerActivity(Activity activity) {
        KeyboardUtils.registerActivity(this, activity);
    }

    @Override
    public void hideSoftInput(View view) {
        KeyboardUtils.hideSoftInput(this, view);
    }

    @Override
    public boolean isTouchOutside(View v, MotionEvent ev) {
        return KeyboardUtils.isTouchOutside(this, v, ev);
    }

    // 保留当前uiMode，其余配置取自基础Context
    @Override
    public void applyOverrideConfiguration(Configuration newConfig) {
        // For example, if the override asks for night mode, that uiMode survives while every other
        // field is replaced by the base context's configuration. A null config is passed through
        // unchanged.
        if (newConfig != null) {
            int uiMode = newConfig.uiMode;
            newConfig.setTo(getBaseContext().getResources().getConfiguration());
            newConfig.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(newConfig);
    }

    /**
     * Empty hooks called by the loading dialog's cancel and dismiss listeners; subclasses override
     * them to react.
     */
    public void onCancel2() {

    }

    public void onDismiss() {

    }

    /***========================沉浸式状态栏设置================================================================*/

    protected void applyNavigationBar(View needOffsetView, boolean darkFont, boolean fitsSystemWindows) {
        // titleBarMarginTop pushes the view down with a top margin, unlike the titleBar call used
        // in applyImmersionBar.
        ImmersionBar.with(this).titleBarMarginTop(needOffsetView)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .fitsSystemWindows(fitsSystemWindows)
                .keyboardMode(16)
                .init();
    }

    protected void initBackButton() {

        View backImageView = findViewById(R.id.m_back_iv);
        if (backImageView != null) {
            backImageView.setOnClickListener(this::onBackClick);
        }
    }


    private void onBackClick(View view) {
        finish();
    }


    protected void setTitleBarDark(View statusBarView) {
        // Passes darkFont true, giving dark icons, like applyLightStatusBar but with a title-bar
        // view.
        applyImmersionBar(statusBarView, true, false);

    }

    protected void applyLightStatusBar() {
        applyImmersionBar(null, true, false);
    }

    protected void applyDarkStatusBar(View statusBarView) {
        // Goes through the offset-view builder call, unlike setTitleBarDark, which uses the other
        // call.
        applyNavigationBar(statusBarView, false, false);
    }

    protected void applyImmersionBar(View needOffsetView, boolean darkFont, boolean fitsSystemWindows) {
        ImmersionBar.with(this).titleBar(needOffsetView)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .fitsSystemWindows(fitsSystemWindows)
                .keyboardMode(16)
                .init();
    }


    /**
     * 设置标题文字
     */
    protected void setTitleText(String title) {
        this.title = title;
        TextView m_title_textView = findViewById(R.id.m_title_tv);
        if (m_title_textView != null) m_title_textView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Does not call super, so only the title field and the m_title_tv view change.
        setTitleText(getString(titleId));
    }

    public void updateLoading(String message) {
        // Goes through showLoading, so the text of an already created dialog is not changed.
        showLoading(message);
    }

    public void dismissLoading() {
        hideLoading();
    }

    protected void cancelLoadingTips() {
        // Thin aliases for removeCallbacks, postAtDelay and runOnMainThread.
        removeCallbacks();
    }

    protected void runDelayed(Runnable r, long delayMillis) {
        postAtDelay(r, delayMillis);
    }

    public void runOnMain(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public void showToast(int resId) {
        // Overload of showToast that takes a string resource id.
        showToastResId(resId);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    protected void setupStatusBar(Activity activity) {
        // Only registers the given activity with KeyboardUtils; the status bar is not touched
        // here.
        registerActivity(activity);
    }

    public VB getBinding() {
        // Null before onCreate, after onDestroy, or when inflation failed.
        return binding;
    }

}
