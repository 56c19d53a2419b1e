/*
 * Wires TemplateFragment to its inflated layout. The constructor looks up four views by id, stores
 * them in the fragment's fields, and attaches a debounced click listener to the search icon that
 * forwards to onViewClicked. unbind reverses this by clearing the fields and removing the
 * listener, and it may run only once per binding.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import com.mg.pptzj.utils.Utils;

import com.mg.pptzj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TemplateFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    private TemplateFragment target;

    /**
     * Kept so unbind can remove the click listener installed on the search icon.
     */
    private View searchView;

    @UiThread
    public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
        this.target = target;

        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", ConstraintLayout.class);
        target.mMagicIndicatorLl = Utils.findRequiredViewAsType(source, R.id.magic_indicator_ll, "field 'mMagicIndicatorLl'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_iv, "method 'onViewClicked'");
        searchView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
        // handled, so a rapid double tap starts the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        TemplateFragment target = this.target;
        // A second call throws instead of passing silently, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mMagicIndicatorLl = null;
        target.magicIndicator = null;
        target.mViewPager = null;

        // Removing the listener drops the fragment reference it captured from the constructor's
        // target parameter.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
