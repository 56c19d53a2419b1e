/*
 * Binds AbroadLoginActivity's Google login view and app-name text from the layout, and forwards
 * debounced clicks on the login view to onViewClicked. unbind clears both fields and the listener,
 * and throws if called twice.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.baseutils.widget.GradientView;
import com.mg.pptzj.R;

public class AbroadLoginActivity_ViewBinding implements Unbinder {
  private AbroadLoginActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View googleLoginView;

  @UiThread
  public AbroadLoginActivity_ViewBinding(AbroadLoginActivity target) {
    // Uses the decor view, so the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbroadLoginActivity_ViewBinding(final AbroadLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_google_login_tv, "field 'mGoogleLoginTv' and method 'onViewClicked'");
    target.mGoogleLoginTv = Utils.castView(view, R.id.m_google_login_tv, "field 'mGoogleLoginTv'", GradientView.class);
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only binding; the view must be a TextView or this lookup throws.
    target.appname = Utils.findRequiredViewAsType(source, R.id.appname, "field 'appname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbroadLoginActivity target = this.target;
    // A second unbind fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoogleLoginTv = null;
    target.appname = null;

    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
  }
}
