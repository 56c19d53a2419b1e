/*
 * Connects DocumentSummaryPPTActivity's views to its fields and click handler. The constructor
 * looks up four views by id in the given root and fills three fields. Each view's click goes to
 * onViewClicked through a debouncing listener. unbind reverses both steps and can run only once.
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

public class DocumentSummaryPPTActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the sign that the bindings are already cleared.
   */
  private DocumentSummaryPPTActivity target;

  /**
   * The views are kept here so unbind can remove their listeners even after the activity's fields
   * have been nulled.
   */
  private View viewTipLl;

  private View viewCancelOrUpdateTv;

  private View viewUpdateTv;

  private View viewSubmitTv;

  @UiThread
  public DocumentSummaryPPTActivity_ViewBinding(DocumentSummaryPPTActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentSummaryPPTActivity_ViewBinding(DocumentSummaryPPTActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, and
    // castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tip_ll, "field 'mVipTipLl' and method 'onViewClicked'");
    target.mVipTipLl = Utils.castView(view, R.id.tip_ll, "field 'mVipTipLl'", LinearLayout.class);
    viewTipLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_or_update_tv, "field 'mCancelOrUpdateTv' and method 'onViewClicked'");
    target.mCancelOrUpdateTv = Utils.castView(view, R.id.cancel_or_update_tv, "field 'mCancelOrUpdateTv'", TextView.class);
    viewCancelOrUpdateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_tv, "field 'mUpdateTv' and method 'onViewClicked'");
    target.mUpdateTv = Utils.castView(view, R.id.update_tv, "field 'mUpdateTv'", TextView.class);
    viewUpdateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // submit_tv has no field on the activity, so it only gets a click listener.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    viewSubmitTv = view;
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
    DocumentSummaryPPTActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipTipLl = null;
    target.mCancelOrUpdateTv = null;
    target.mUpdateTv = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    viewTipLl.setOnClickListener(null);
    viewTipLl = null;
    viewCancelOrUpdateTv.setOnClickListener(null);
    viewCancelOrUpdateTv = null;
    viewUpdateTv.setOnClickListener(null);
    viewUpdateTv = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
