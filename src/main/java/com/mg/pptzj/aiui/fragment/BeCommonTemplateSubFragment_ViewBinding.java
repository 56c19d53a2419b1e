/*
 * Binds a BeCommonTemplateSubFragment to its inflated layout: the constructor looks up the
 * recycler view, refresh layout and empty-state container by id and stores them in the fragment's
 * fields, and unbind sets those fields back to null. Each lookup is required and type-checked, so
 * a layout that lacks one of these ids fails while binding rather than later.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeCommonTemplateSubFragment_ViewBinding implements Unbinder {
    private BeCommonTemplateSubFragment target;

    @UiThread
    public BeCommonTemplateSubFragment_ViewBinding(BeCommonTemplateSubFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyCl = Utils.findRequiredViewAsType(source, R.id.empty_cl, "field 'mEmptyCl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeCommonTemplateSubFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means that a second unbind call fails the null check above and
        // throws.
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyCl = null;
    }
}
