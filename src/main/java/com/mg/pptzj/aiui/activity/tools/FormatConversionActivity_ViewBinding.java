/*
 * Fills the conversion screen's view fields on the activity and sends clicks on four views to its
 * single onClick, using ButterKnife lookups that throw if an id is missing from the layout or has
 * the wrong view type. The constructor resolves every view under one root view and keeps its own
 * reference to each clickable view. unbind undoes both steps and may run only once.
 */
package com.mg.pptzj.aiui.activity.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.mg.pptzj.R;

public class FormatConversionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FormatConversionActivity target;

  /**
   * Clickable views are held here, not only on the activity, so unbind can detach their listeners
   * even though two of them have no activity field.
   */
  private View tipLlView;

  private View submitView;

  private View backView;

  private View updateClView;

  @UiThread
  public FormatConversionActivity_ViewBinding(FormatConversionActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormatConversionActivity_ViewBinding(final FormatConversionActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is absent or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.tip_ll, "field 'mVipTipLl' and method 'onClick'");
    target.mVipTipLl = Utils.castView(view, R.id.tip_ll, "field 'mVipTipLl'", LinearLayout.class);
    tipLlView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start onClick twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUpdateIv = Utils.findRequiredViewAsType(source, R.id.update_iv, "field 'mUpdateIv'", ImageView.class);
    target.mObjectFileIv = Utils.findRequiredViewAsType(source, R.id.object_file_iv, "field 'mObjectFileIv'", ImageView.class);
    target.mUpdateTv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'mUpdateTv'", TextView.class);
    target.mProgressCl = Utils.findRequiredViewAsType(source, R.id.progress_cl, "field 'mProgressCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.start_conversion_tv, "field 'mSubmitTv' and method 'onClick'");
    target.mSubmitTv = Utils.castView(view, R.id.start_conversion_tv, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUpdateProgress = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'mUpdateProgress'", ProgressBar.class);
    target.mTvProgressPercentage = Utils.findRequiredViewAsType(source, R.id.tv_progress_percentage, "field 'mTvProgressPercentage'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
    // Back and update_cl only get a click handler; the activity has no field for either of them.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_cl, "method 'onClick'");
    updateClView = view;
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
    FormatConversionActivity target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on the view references
    // already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipTipLl = null;
    target.mUpdateIv = null;
    target.mObjectFileIv = null;
    target.mUpdateTv = null;
    target.mProgressCl = null;
    target.mSubmitTv = null;
    target.mUpdateProgress = null;
    target.mTvProgressPercentage = null;
    target.mTipTv = null;

    // The anonymous listeners capture target, so removing them lets the activity be released along
    // with its views.
    tipLlView.setOnClickListener(null);
    tipLlView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    updateClView.setOnClickListener(null);
    updateClView = null;
  }
}
