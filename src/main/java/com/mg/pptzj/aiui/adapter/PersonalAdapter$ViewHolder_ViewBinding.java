/*
 * Looks up each of the eight views of a PersonalAdapter row inside the given source view and
 * stores them in the holder's fields, and unbind clears them again. The holder reference is kept
 * only so unbind can null those same fields, and a second unbind call throws because the reference
 * is already gone.
 */
package com.mg.pptzj.aiui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class PersonalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private PersonalAdapter.ViewHolder holder;

  @UiThread
  public PersonalAdapter$ViewHolder_ViewBinding(PersonalAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is absent from source, and it uses the quoted field
    // name in that error. The same rule holds for every lookup below.
    holder.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field '" +
        "mNameTv'", TextView.class);
    holder.mArrowIv = Utils.findRequiredViewAsType(source, R.id.m_arrow_iv, "field " +
        "'mArrowIv'", ImageView.class);
    holder.mInfoLl = Utils.findRequiredViewAsType(source, R.id.m_info_ll, "field " +
        "'mInfoLl'", LinearLayout.class);
    holder.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'",
        LinearLayout.class);
    holder.mObjectiveTv = Utils.findRequiredViewAsType(source, R.id.m_objective_tv,
        "field 'mObjectiveTv'", TextView.class);
    holder.mSceneTv = Utils.findRequiredViewAsType(source, R.id.m_scene_tv, "field " +
        "'mSceneTv'", TextView.class);
    holder.mCollectNumTv = Utils.findRequiredViewAsType(source, R.id.m_collect_num_tv,
        "field 'mCollectNumTv'", TextView.class);
    holder.mLookTv = Utils.findRequiredViewAsType(source, R.id.m_look_tv, "field 'mLookTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.holder before clearing the fields makes any repeated
    // call stop at the null check.
    PersonalAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // After these assignments the holder no longer refers to the row's views.
    holder.mNameTv = null;
    holder.mArrowIv = null;
    holder.mInfoLl = null;
    holder.layout = null;
    holder.mObjectiveTv = null;
    holder.mSceneTv = null;
    holder.mCollectNumTv = null;
    holder.mLookTv = null;
  }
}
