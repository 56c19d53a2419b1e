/*
 * Supplies common setup for activities whose views are bound with ButterKnife. onCreate sets the
 * subclass layout, binds views, applies the saved language and the status-bar flags, optionally
 * locks portrait, then runs initView before wiring the back button. Toast, handler and keyboard
 * calls are forwarded to helper utilities, with this activity passed as host. One lazily created
 * LoadingDialog is shared by showLoading and hideLoading, and both post their work to the UI
 * thread. The status-bar helpers configure ImmersionBar in one of two ways: they treat a view as
 * the title bar, or they add a top margin to it.
 */
package com.mg.pptzj.aiui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.mg.pptzj.R;
import com.landevia.ppty.aiui.dialog.LoadingDialog;
import com.mg.pptzj.PermissionCallback.ToastUtils;
import com.mg.pptzj.PermissionCallback.ICommonView;
import com.mg.pptzj.PermissionCallback.ILoadingView;
import com.mg.pptzj.PermissionCallback.IHandlerHost;
import com.mg.pptzj.PermissionCallback.HandlerUtils;
import com.mg.pptzj.PermissionCallback.KeyboardUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;

public abstract class BaseActivity extends AppCompatActivity implements ICommonView, IHandlerHost, ILoadingView {


    /**
     * Created on the first showLoading and reused after that, so it keeps the message from that
     * first call.
     */
    protected LoadingDialog progressDialog;
    /**
     * Last text passed to setTitleText; empty until then.
     */
    protected String title = "";
    /**
     * Language code read from preferences in onCreate, defaulting to zh-CN, and applied to this
     * activity.
     */
    public  String language;
    // View绑定
    private Unbinder viewUnbinder = null;


    /**
     * 初始化数据和View
     */
    protected abstract void initView();


    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and before init, so that bound fields and
        // findViewById calls in initView and initBackButton can find their views.
        setContentView(getLayoutId());
        viewUnbinder = ButterKnife.bind(this);
        Utils.setStatusBarFullTransparent(this);
        language = (String) SPUtils.get("language", "zh-CN");
        Utils.setLanguage(this, language);
        // The light status-bar icon flag and the fullscreen layout flag are only set on API 23 and
        // above; older devices skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (shouldLockPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        init();
    }


    /**
     * Read once in onCreate; a subclass returns false to leave orientation to the system.
     */
    protected boolean shouldLockPortrait() {
        return true;
    }

    /**
     * 加载布局文件
     *
     * @return 布局文件ID
     */
    protected abstract int getLayoutId();

    private void init() {
        initView();
        // Runs after initView, so the back view is looked up in whatever layout exists once
        // initView has finished.
        initBackButton();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked: if it lands outside the focused view, the keyboard is
        // hidden. The event is then passed on to normal dispatch in every case.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            // 触摸焦点View以外区域时隐藏软键盘
            if (isTouchOutside(currentFocus, event)) {
                hideSoftInput(currentFocus);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 初始化返回键
     */
    protected void initBackButton() {
        // Layouts without an m_back_iv view simply get no back handler.
        View backImageView = findViewById(R.id.m_back_iv);
        if (backImageView != null) {
            backImageView.setOnClickListener(this::onBackClick);
        }
    }

    /**
     * 点击了返回键
     */
    private void onBackClick(View view) {
        finish();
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in onCreate.
        viewUnbinder.unbind();
    }

    @Override
    public void showToast(CharSequence msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Shown as an ordinary short toast, with no VIP-specific handling.
     */
    public void showVipRequiredToast(String msg) {
        showToast(msg);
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
        runOnUiThread(() -> {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(BaseActivity.this, message);


            }
            progressDialog.showDialog();
        });
    }

    @Override
    public void hideLoading() {
        // Returns at once if showLoading has never run; this check happens on the calling thread,
        // before anything is posted.
        if (progressDialog == null) return;

        runOnUiThread(() -> progressDialog.hideDialog());
    }

    @Override
    public Handler getHandler() {
        return HandlerUtils.getHandler(this);
    }

    /**
     * 在主线程执行
     */
    @Override
    public void runOnMainThread(Runnable runnable) {
        HandlerUtils.runOnMainThread(this, runnable);
    }

    /**
     * handler发送消息
     */
    @Override
    public void sendMessage(Object what) {
        // Message sending goes through ToastUtils, not HandlerUtils.
        ToastUtils.sendMessage(this, what);
    }

    /**
     * handler延迟发送消息
     */
    @Override
    public void sendMessageDelayed(Object what, long delayMillis) {
        ToastUtils.sendMessageDelayed(this, what, delayMillis);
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

    /*===============================沉浸式状态栏设置=========================================*/

    protected void applyLightStatusBar(View statusBarView) {
        // Passes darkFont true, so status and navigation icons are dark, and the given view is
        // handled as the title bar.
        applyStatusBar(statusBarView, true, false);
    }

    /**
     * initImmersive, adjustRootLayout and setupRootLayout all behave exactly like
     * applyLightStatusBar.
     */
    protected void initImmersive(View statusBarView) {
        applyLightStatusBar(statusBarView);
    }

    protected void adjustRootLayout(View statusBarView) {
        applyLightStatusBar(statusBarView);
    }

    protected void setupRootLayout(View statusBarView) {
        applyLightStatusBar(statusBarView);
    }

    protected void applyDarkStatusBar(View statusBarView) {
        // Uses the top-margin variant with light icons.
        applyImmersionBarWithView(statusBarView, false, false);
    }

    protected void applyDefaultImmersionBar() {
        // Applies dark icons without giving a title-bar view.
        applyStatusBar(null, true, false);
    }


    protected void applyStatusBar(View statusBarView, boolean darkFont, boolean fitsSystemWindows) {
        // titleBar hands the view itself to ImmersionBar to fit below the status bar, whereas
        // applyImmersionBarWithView uses titleBarMarginTop to push the view down with a top
        // margin.
        ImmersionBar.with(this).titleBar(statusBarView)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .fitsSystemWindows(fitsSystemWindows)
                .keyboardMode(16)
                .init();
    }

    protected void applyImmersionBarWithView(View needOffsetView, boolean darkFont, boolean fitsSystemWindows) {
        ImmersionBar.with(this).titleBarMarginTop(needOffsetView)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .fitsSystemWindows(fitsSystemWindows)
                .keyboardMode(16)
                .init();
    }

}
