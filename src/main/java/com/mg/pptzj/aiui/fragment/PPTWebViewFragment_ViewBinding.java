/*
 * Fills four fields of a web-view fragment (a loading layout, the WebView, a progress wheel and a
 * toast label) from its inflated layout, and unbind clears them again. It attaches no listeners,
 * so binding is only lookup and casting.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;
import com.mg.pptzj.utils.ProgressWheel;

public class PPTWebViewFragment_ViewBinding implements Unbinder {
  private PPTWebViewFragment target;

  @UiThread
  public PPTWebViewFragment_ViewBinding(PPTWebViewFragment target, View source) {
    this.target = target;

    // Each lookup is required, so ButterKnife throws if the id is missing from the source view or
    // the view has the wrong type.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'wv'", WebView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", ProgressWheel.class);
    target.mToastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'mToastTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPTWebViewFragment target = this.target;
    // Calling unbind again after the target was cleared throws rather than silently nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.wv = null;
    target.mProgressWheel = null;
    target.mToastTv = null;
  }
}
