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

/**
 * Binds the title, the root layout and the three topic entries of YearEndSpecialTopicActivity.
 */
public class YearEndSpecialTopicActivity_ViewBinding implements Unbinder {
    private YearEndSpecialTopicActivity target;

    private View specialLl1View;

    private View specialLl2View;

    private View specialLl3View;

    @UiThread
    public YearEndSpecialTopicActivity_ViewBinding(YearEndSpecialTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YearEndSpecialTopicActivity_ViewBinding(final YearEndSpecialTopicActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.m_special_ll_1, "method 'onViewClicked'");
        specialLl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_special_ll_2, "method 'onViewClicked'");
        specialLl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_special_ll_3, "method 'onViewClicked'");
        specialLl3View = view;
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
        YearEndSpecialTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mRootLl = null;

        specialLl1View.setOnClickListener(null);
        specialLl1View = null;
        specialLl2View.setOnClickListener(null);
        specialLl2View = null;
        specialLl3View.setOnClickListener(null);
        specialLl3View = null;
    }
}
