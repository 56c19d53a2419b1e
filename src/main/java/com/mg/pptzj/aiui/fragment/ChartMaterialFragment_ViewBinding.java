/*
 * Attaches ChartMaterialFragment's tab indicator and view pager from the inflated layout by id,
 * and unbind sets both fields back to null. Both lookups are required and type-checked, so a
 * layout lacking either view fails while binding, not later as a null field.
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

public class ChartMaterialFragment_ViewBinding implements Unbinder {
    private ChartMaterialFragment target;

    @UiThread
    public ChartMaterialFragment_ViewBinding(ChartMaterialFragment target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartMaterialFragment target = this.target;
        // A binding can be released only once, and any repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
    }
}
