/*
 * Finds the picture view and the close view of a PicAdapter row in the source view and assigns
 * them to the holder. unbind nulls both fields and drops the holder, and it throws if it is called
 * twice.
 */
package com.mg.pptzj.aiui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class PicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicAdapter.ViewHolder holder;

  @UiThread
  public PicAdapter$ViewHolder_ViewBinding(PicAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws if either id is missing from source.
    holder.mPicIv = Utils.findRequiredViewAsType(source, R.id.m_pic_iv, "field " +
        "'mPicIv'", ImageView.class);
    holder.mCloseIv = Utils.findRequiredViewAsType(source, R.id.m_close_iv, "field " +
        "'mCloseIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.holder first makes any later unbind fail at the null check.
    PicAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mPicIv = null;
    holder.mCloseIv = null;
  }
}
