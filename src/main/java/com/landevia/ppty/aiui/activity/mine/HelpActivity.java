package com.landevia.ppty.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mg.pptzj.aiui.activity.BaseVBActivity;

import app.ui.binding.HelpActivityBinding;

/**
 * Shows a web page (user agreement, privacy policy, membership agreement, ...) under a title.
 */
public class HelpActivity extends BaseVBActivity<HelpActivityBinding> {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    public static void startWithTitle(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitleText(title == null ? "" : title);

        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getBinding().loadingRl.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        getBinding().includeTitle.backIv.setOnClickListener(v -> onBackPressed());

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            getBinding().webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        getBinding().webView.destroy();
        super.onDestroy();
    }
}
