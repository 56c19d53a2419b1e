/*
 * Binds the RecyclerView and SmartRefreshLayout of WorksManagementTabFragment into the fragment's
 * fields, failing at once if either id is missing. unbind later releases both fields.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorksManagementTabFragment_ViewBinding implements Unbinder {
  private WorksManagementTabFragment target;

  @UiThread
  public WorksManagementTabFragment_ViewBinding(WorksManagementTabFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksManagementTabFragment target = this.target;
    // Fails fast on a repeated unbind; this.target is set to null only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
