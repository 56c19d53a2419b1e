/*
 * Binds HowToUseCustomOutlineActivity's root layout field and forwards back-icon clicks to
 * onViewClicked; unbind clears both and throws if it is called a second time.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class HowToUseCustomOutlineActivity_ViewBinding implements Unbinder {
    private HowToUseCustomOutlineActivity target;

    private View backIvView;

    @UiThread
    public HowToUseCustomOutlineActivity_ViewBinding(HowToUseCustomOutlineActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be inflated
        // or the required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HowToUseCustomOutlineActivity_ViewBinding(final HowToUseCustomOutlineActivity target, View source) {
        this.target = target;

        // This is a required lookup: a missing id fails here with a message naming the field.
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        this.backIvView = view;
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
        HowToUseCustomOutlineActivity target = this.target;
        // target is nulled before the fields are cleared, so any repeat unbind hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        this.backIvView.setOnClickListener(null);
        this.backIvView = null;
    }
}
