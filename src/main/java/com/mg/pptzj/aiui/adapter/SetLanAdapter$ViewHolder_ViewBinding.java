/*
 * Binds the single language text view of a SetLanAdapter row into its holder and clears it on
 * unbind, which throws if the bindings were already released.
 */
package com.mg.pptzj.aiui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class SetLanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetLanAdapter.ViewHolder holder;

  @UiThread
  public SetLanAdapter$ViewHolder_ViewBinding(SetLanAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Throws if the id is missing from source.
    holder.mLanguageTv = Utils.findRequiredViewAsType(source, R.id.m_language_tv,
        "field 'mLanguageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLanAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first, so a second unbind throws.
    this.holder = null;

    holder.mLanguageTv = null;
  }
}
