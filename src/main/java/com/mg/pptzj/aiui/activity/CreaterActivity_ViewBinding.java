/*
 * Connects a CreaterActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and routes clicks on the tip row, the create text and the
 * back icon to the activity's onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it can succeed only once, because a second call finds the target already null and
 * throws. The activity's layout must be inflated before construction, since every lookup is
 * required.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class CreaterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null afterwards marks the bindings as cleared.
     */
    private CreaterActivity target;

    /**
     * Clicked views are kept so unbind can detach their listeners; the back icon is stored only
     * here and not in any activity field.
     */
    private View tipLlView;
    private View createTvView;
    private View backIvView;

    @UiThread
    public CreaterActivity_ViewBinding(CreaterActivity target) {
        // Searches from the window's decor view, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreaterActivity_ViewBinding(final CreaterActivity target, View source) {
        this.target = target;

        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.mBuildSetupLl = Utils.findRequiredViewAsType(source, R.id.build_setup_ll, "field 'mBuildSetupLl'", LinearLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        View view;
        // The description names both the field and the method, so a missing id reports everything
        // that depends on it.
        view = Utils.findRequiredView(source, R.id.tip_ll, "field 'mVipTipLl' and method 'onViewClicked'");
        target.mVipTipLl = Utils.castView(view, R.id.tip_ll, "field 'mVipTipLl'", LinearLayout.class);
        this.tipLlView = view;
        // All three listeners forward to the same onViewClicked, which has to tell them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_create_tv, "field 'mCreateTv' and method 'onViewClicked'");
        target.mCreateTv = Utils.castView(view, R.id.m_create_tv, "field 'mCreateTv'", TextView.class);
        this.createTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        CreaterActivity target = this.target;
        // Reading target into a local first lets the activity's fields still be cleared after
        // this.target is nulled, which makes any repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mTitleTv = null;
        target.mBuildSetupLl = null;
        target.layout = null;
        target.mVipTipLl = null;
        target.mCreateTv = null;

        // Removing the listeners drops each anonymous class's reference to the activity.
        this.tipLlView.setOnClickListener(null);
        this.tipLlView = null;
        this.createTvView.setOnClickListener(null);
        this.createTvView = null;
        this.backIvView.setOnClickListener(null);
        this.backIvView = null;
    }
}
