/*
 * Connects HistoryActivity's three view fields and its back-icon click to views found by id under
 * a source view, and undoes this in unbind. The one-argument constructor uses the window's decor
 * view as that source. The back view is kept in a field so unbind can remove its listener. Unbind
 * works once; a second call throws IllegalStateException.
 */
package com.mg.pptzj.aiui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import com.mg.pptzj.utils.Utils;

import com.mg.pptzj.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View backView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // The decor view is the root of the whole window, so these lookups find the layout's views
    // only once that layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mHistoryLv = Utils.findRequiredViewAsType(source, R.id.m_history_lv, "field 'mHistoryLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backView = view;
    // Clicks go through DebouncingOnClickListener and are forwarded to target.onViewClicked with
    // the clicked view.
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
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets is what makes a repeated unbind fail at the null
    // check above.
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mHistoryLv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
