/*
 * Binds the activity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each required view, stores it in the matching activity field, and attaches
 * debouncing click listeners to three views that all forward to onViewClicked. unbind undoes this:
 * it clears the fields and listeners, and may run only once per binding.
 */
package com.mg.pptzj.aiui.activity.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.mg.pptzj.R;
import com.landevia.ppty.widget.ChineseNumberEditText;

public class AiOutlinePPTActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private AiOutlinePPTActivity target;

    /**
     * Kept only so unbind can detach the click listeners it attached.
     */
    private View viewSubmitTv;
    private View viewDeleteLl;
    private View viewTipLl;

    @UiThread
    public AiOutlinePPTActivity_ViewBinding(AiOutlinePPTActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiOutlinePPTActivity_ViewBinding(final AiOutlinePPTActivity target, View source) {
        this.target = target;

        View view;
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
        // tip_ll is both a field and a click target: it is looked up once, cast for the field and
        // given a listener. The required lookup throws if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tip_ll, "field 'mVipTipLl' and method 'onViewClicked'");
        target.mVipTipLl = Utils.castView(view, R.id.tip_ll, "field 'mVipTipLl'", LinearLayout.class);
        viewTipLl = view;
        // The debouncing listener drops a click that follows too quickly after one it just
        // handled, so a quick double tap fires onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.mProhibitTv = Utils.findRequiredViewAsType(source, R.id.prohibit_tv, "field 'mProhibitTv'", TextView.class);
        // submit_tv and m_delete_ll get only listeners; the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
        viewSubmitTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
        viewDeleteLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AiOutlinePPTActivity target = this.target;
        // A second unbind call fails here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputEt = null;
        target.mSizeTv = null;
        target.mVipTipLl = null;
        target.mProhibitTv = null;

        // Removing the listeners drops the anonymous callbacks that hold a reference to the
        // activity.
        viewTipLl.setOnClickListener(null);
        viewTipLl = null;
        viewSubmitTv.setOnClickListener(null);
        viewSubmitTv = null;
        viewDeleteLl.setOnClickListener(null);
        viewDeleteLl = null;
    }
}
