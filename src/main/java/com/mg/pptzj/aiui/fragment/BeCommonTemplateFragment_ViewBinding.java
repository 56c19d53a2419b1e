/*
 * Attaches BeCommonTemplateFragment's two view fields to views in its layout: the constructor
 * finds each one by id, and unbind clears them.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BeCommonTemplateFragment_ViewBinding implements Unbinder {
  private BeCommonTemplateFragment target;

  @UiThread
  public BeCommonTemplateFragment_ViewBinding(BeCommonTemplateFragment target, View source) {
    this.target = target;

    // Lookup fails when the id is missing or the view has another type, and the quoted field name
    // appears in the error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeCommonTemplateFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
