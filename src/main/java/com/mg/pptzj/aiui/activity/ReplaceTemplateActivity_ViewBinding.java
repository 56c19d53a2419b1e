/*
 * Wires ReplaceTemplateActivity's views and click handlers by resource id, and releases them
 * again. The constructors look up each view inside the source view and attach debounced listeners
 * to both buttons, and both listeners call onViewClicked. unbind clears these fields and listeners
 * and may run only once.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReplaceTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, so a second unbind call throws.
   */
  private ReplaceTemplateActivity target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View okTvView;

  private View cancelTvView;

  @UiThread
  public ReplaceTemplateActivity_ViewBinding(ReplaceTemplateActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceTemplateActivity_ViewBinding(final ReplaceTemplateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has another type; the quoted text
    // names the field in that failure.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LinearLayout.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'mLoadingTv'", TextView.class);
    target.mResultLl = Utils.findRequiredViewAsType(source, R.id.result_ll, "field 'mResultLl'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'onViewClicked'");
    okTvView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTvView = view;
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
    ReplaceTemplateActivity target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mLoadingLl = null;
    target.mLoadingTv = null;
    target.mResultLl = null;
    target.mViewPager = null;
    target.magicIndicator = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    okTvView.setOnClickListener(null);
    okTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
