/*
 * Connects the activity's view fields and click handlers to its layout, and later undoes those
 * connections. The constructor looks up each required view by id, casts it and assigns it to the
 * activity. It also gives both buttons a debouncing listener that forwards to onViewClicked.
 * unbind clears the fields and listeners and can run only once.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.mg.pptzj.R;

public class MaterialTemplateInfoActivity_ViewBinding implements Unbinder {
  private MaterialTemplateInfoActivity target;

  private View mBackIv;

  private View mSubmitGv;

  @UiThread
  public MaterialTemplateInfoActivity_ViewBinding(MaterialTemplateInfoActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialTemplateInfoActivity_ViewBinding(final MaterialTemplateInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    mBackIv = view;
    // The debouncing listener ignores rapid repeated taps, which keeps a double tap from starting
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_gv, "method 'onViewClicked'");
    mSubmitGv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTemplateInfoActivity target = this.target;
    // target is nulled below, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.mTimeTv = null;
    target.mTv = null;

    // Removing the listeners keeps the views from holding on to the activity through them.
    mBackIv.setOnClickListener(null);
    mBackIv = null;
    mSubmitGv.setOnClickListener(null);
    mSubmitGv = null;
  }
}
