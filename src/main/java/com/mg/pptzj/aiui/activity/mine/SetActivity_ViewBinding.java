/*
 * Binds SetActivity's annotated fields to views in a layout and wires each of its six clickable
 * views to SetActivity.onViewClicked. The constructor looks up every view by id through Utils,
 * casting where a field needs a specific type. It keeps a reference to each clickable view so that
 * unbind can later detach its listener. unbind clears the target's fields and those listeners, and
 * it may be called only once.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import com.mg.pptzj.utils.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.bl.baseutils.widget.GradientView;
import com.mg.pptzj.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private SetActivity target;

  /**
   * Each of these fields holds a clickable view only so unbind can remove its listener; the back,
   * reset and clear views have no matching field in the activity.
   */
  private View viewOutLogin;

  private View viewUnregister;

  private View viewLanguage;

  private View viewBack;

  private View viewReset;

  private View viewClear;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_out_login_tv, "field 'mOutLoginTv' and method 'onViewClicked'");
    target.mOutLoginTv = Utils.castView(view, R.id.m_out_login_tv, "field 'mOutLoginTv'", GradientView.class);
    viewOutLogin = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_unregister_ll, "field 'mUnregisterLl' and method 'onViewClicked'");
    target.mUnregisterLl = Utils.castView(view, R.id.m_unregister_ll, "field 'mUnregisterLl'", LinearLayout.class);
    viewUnregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLanguageTv = Utils.findRequiredViewAsType(source, R.id.m_language_tv, "field 'mLanguageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_language_ll, "field 'mLanguageLl' and method 'onViewClicked'");
    target.mLanguageLl = Utils.castView(view, R.id.m_language_ll, "field 'mLanguageLl'", LinearLayout.class);
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_reset_ll, "method 'onViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_clear_ll, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second call fails here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mOutLoginTv = null;
    target.mUnregisterLl = null;
    target.mLanguageTv = null;
    target.mLanguageLl = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous listeners.
    viewOutLogin.setOnClickListener(null);
    viewOutLogin = null;
    viewUnregister.setOnClickListener(null);
    viewUnregister = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
