/*
 * Binds the template screen's views to its fields and wires its back button. The constructor looks
 * up each required view in the source view and assigns it to the activity. It also routes
 * back-button clicks through a debouncing listener to onViewClicked. unbind reverses this once,
 * nulling the fields and the listener.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TemplateActivity_ViewBinding implements Unbinder {
  private TemplateActivity target;

  private View viewBack;

  @UiThread
  public TemplateActivity_ViewBinding(TemplateActivity target) {
    // Looks views up in the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // appears in that error.
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.root_cl, "field 'mRootCl'", ConstraintLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.betaIv = Utils.findRequiredViewAsType(source, R.id.beta_iv, "field 'betaIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootCl = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.betaIv = null;

    // Removing the listener stops the back view from holding the anonymous listener, which
    // captures the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
