/*
 * Connects the views of the outline streaming screen to fields of a PPTOutlineStreamActivity and
 * sends clicks on the next, back and regenerate controls to its onViewClicked. The constructor
 * looks up each view by id under a root view, and a missing or wrongly typed view stops binding
 * with an exception. unbind clears the fields and detaches the listeners, and it may be called
 * only once.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.pptzj.R;
import com.mg.pptzj.widget.StreamEditText;

public class PPTOutlineStreamActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private PPTOutlineStreamActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners afterwards.
   */
  private View viewNextTv;

  private View viewBackIv;

  private View viewRegenerateTv;

  @UiThread
  public PPTOutlineStreamActivity_ViewBinding(PPTOutlineStreamActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PPTOutlineStreamActivity_ViewBinding(final PPTOutlineStreamActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LinearLayout.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'mLoadingTv'", TextView.class);
    target.mResultLl = Utils.findRequiredViewAsType(source, R.id.result_ll, "field 'mResultLl'", LinearLayout.class);
    // tv_next is both a field and a click target, so it is found once and then cast with castView,
    // which throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.tv_next, "field 'mNextTv'", TextView.class);
    viewNextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mResultMarkdownLl = Utils.findRequiredViewAsType(source, R.id.result_markdown_ll, "field 'mResultMarkdownLl'", LinearLayout.class);
    // The result view must be the custom StreamEditText, or binding fails here.
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", StreamEditText.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mToastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'mToastTv'", TextView.class);
    // The back and regenerate views get no activity field; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    // Each debouncing listener drops a click that comes while the previous one is still being
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regenerate, "method 'onViewClicked'");
    viewRegenerateTv = view;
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
    PPTOutlineStreamActivity target = this.target;
    // A second unbind call throws, so the caller must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mRecyclerView = null;
    target.mLoadingLl = null;
    target.mLoadingTv = null;
    target.mResultLl = null;
    target.mNextTv = null;
    target.mResultMarkdownLl = null;
    target.mResultTv = null;
    target.mNestedScrollView = null;
    target.mToastTv = null;

    // Removing each listener releases the anonymous class that still refers to the activity.
    viewNextTv.setOnClickListener(null);
    viewNextTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewRegenerateTv.setOnClickListener(null);
    viewRegenerateTv = null;
  }
}
