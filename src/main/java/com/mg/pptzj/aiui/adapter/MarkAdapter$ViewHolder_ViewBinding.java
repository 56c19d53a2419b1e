/*
 * Binds the name text view of a mark row to its view holder. The constructor finds it by id and
 * throws if it is missing or is not a TextView. unbind nulls it and throws if the bindings were
 * already cleared.
 */
package com.mg.pptzj.aiui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class MarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarkAdapter.ViewHolder target;

  @UiThread
  public MarkAdapter$ViewHolder_ViewBinding(MarkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
  }
}
