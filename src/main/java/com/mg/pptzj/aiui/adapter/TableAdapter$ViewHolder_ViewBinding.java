/*
 * Binds the single name TextView of a TableAdapter row to its ViewHolder field and sets it to null
 * on unbind.
 */
package com.mg.pptzj.aiui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class TableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TableAdapter.ViewHolder target;

  @UiThread
  public TableAdapter$ViewHolder_ViewBinding(TableAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than passing silently, because the first call already
    // cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
  }
}
