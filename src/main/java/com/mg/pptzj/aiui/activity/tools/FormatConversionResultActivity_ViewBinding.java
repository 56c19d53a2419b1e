/*
 * Binds the result screen's root layout and file label to the activity, and routes back and save
 * clicks to its onClick through ButterKnife lookups that throw when a required view is missing.
 * unbind clears the fields and listeners and throws if called again.
 */
package com.mg.pptzj.aiui.activity.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.mg.pptzj.R;

public class FormatConversionResultActivity_ViewBinding implements Unbinder {
  private FormatConversionResultActivity target;

  /**
   * Kept so unbind can remove the click listeners; neither view has a field on the activity.
   */
  private View backView;

  private View saveView;

  @UiThread
  public FormatConversionResultActivity_ViewBinding(FormatConversionResultActivity target) {
    // Uses the decor view as the root, so every id is searched across the full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormatConversionResultActivity_ViewBinding(final FormatConversionResultActivity target, View source) {
    this.target = target;

    View view;
    // The activity reads mResultUpdateTv as null after unbind to skip late callbacks.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mResultUpdateTv = Utils.findRequiredViewAsType(source, R.id.result_update_tv, "field 'mResultUpdateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormatConversionResultActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the view references nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mResultUpdateTv = null;

    // Detaching the listeners drops their captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
