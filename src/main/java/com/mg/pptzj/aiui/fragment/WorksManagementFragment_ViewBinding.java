/*
 * Binds the title TextView, MagicIndicator and ViewPager of WorksManagementFragment from its
 * layout into the fragment's fields. unbind nulls those fields again so the fragment no longer
 * refers to the old view tree.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WorksManagementFragment_ViewBinding implements Unbinder {
  private WorksManagementFragment target;

  @UiThread
  public WorksManagementFragment_ViewBinding(WorksManagementFragment target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksManagementFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
