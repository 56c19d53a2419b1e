/*
 * Connects the views of the template search screen to fields of a MaterialTemplateSearchActivity
 * and sends clicks on the back, common and material controls to its onViewClicked. The constructor
 * looks up each view by id under a root view and fills the activity's fields in turn. unbind is
 * the reverse: it clears those fields and removes the three click listeners, and it may run only
 * once.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.pptzj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialTemplateSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private MaterialTemplateSearchActivity target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewBackTv;

  private View viewCommonLl;

  private View viewMaterialLl;

  @UiThread
  public MaterialTemplateSearchActivity_ViewBinding(MaterialTemplateSearchActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialTemplateSearchActivity_ViewBinding(final MaterialTemplateSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    target.commonTv = Utils.findRequiredViewAsType(source, R.id.common_tv, "field 'commonTv'", TextView.class);
    // commonInd and materialInd are plain Views, so no type check is done on them.
    target.commonInd = Utils.findRequiredView(source, R.id.common_ind, "field 'commonInd'");
    target.materialTv = Utils.findRequiredViewAsType(source, R.id.material_tv, "field 'materialTv'", TextView.class);
    target.materialInd = Utils.findRequiredView(source, R.id.material_ind, "field 'materialInd'");
    target.commonCl = Utils.findRequiredViewAsType(source, R.id.common_cl, "field 'commonCl'", ConstraintLayout.class);
    target.materialCl = Utils.findRequiredViewAsType(source, R.id.material_cl, "field 'materialCl'", ConstraintLayout.class);
    target.materialSl = Utils.findRequiredViewAsType(source, R.id.material_sl, "field 'materialSl'", SmartRefreshLayout.class);
    target.commonSl = Utils.findRequiredViewAsType(source, R.id.common_sl, "field 'commonSl'", SmartRefreshLayout.class);
    target.commonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'commonRv'", RecyclerView.class);
    target.materialRv = Utils.findRequiredViewAsType(source, R.id.material_rv, "field 'materialRv'", RecyclerView.class);
    target.materialEmpty = Utils.findRequiredView(source, R.id.material_empty, "field 'materialEmpty'");
    target.commonEmpty = Utils.findRequiredView(source, R.id.common_empty, "field 'commonEmpty'");
    // The back view has no activity field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.m_back_tv, "method 'onViewClicked'");
    viewBackTv = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_ll, "method 'onViewClicked'");
    viewCommonLl = view;
    // All three controls share the one onViewClicked handler, which receives the view that was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.material_ll, "method 'onViewClicked'");
    viewMaterialLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTemplateSearchActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mSearchEt = null;
    target.commonTv = null;
    target.commonInd = null;
    target.materialTv = null;
    target.materialInd = null;
    target.commonCl = null;
    target.materialCl = null;
    target.materialSl = null;
    target.commonSl = null;
    target.commonRv = null;
    target.materialRv = null;
    target.materialEmpty = null;
    target.commonEmpty = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    viewBackTv.setOnClickListener(null);
    viewBackTv = null;
    viewCommonLl.setOnClickListener(null);
    viewCommonLl = null;
    viewMaterialLl.setOnClickListener(null);
    viewMaterialLl = null;
  }
}
