/*
 * Binds the views of a ResultShowActivity layout to the activity's fields and routes clicks from
 * six views to its onViewClicked handler. The constructor looks up each view by id, either in a
 * supplied root or in the window's decor view, and assigns the results to the activity's fields.
 * It also keeps the clickable views in private fields so their listeners can be detached later.
 * unbind must be called at most once after binding; it nulls every assigned field and detaches
 * every listener, and a second call throws.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mg.pptzj.R;
import com.landevia.ppty.widget.StreamEditText;

public class ResultShowActivity_ViewBinding implements Unbinder {
  private ResultShowActivity target;

  /**
   * Clickable views are kept here, separately from the activity's fields, so unbind can remove
   * their listeners; back, save and right exist only here and are never assigned to the activity.
   */
  private View exportView;

  private View copyView;

  private View createPptView;

  private View backView;

  private View rightView;

  private View saveView;

  @UiThread
  public ResultShowActivity_ViewBinding(ResultShowActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultShowActivity_ViewBinding(final ResultShowActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, and the
    // quoted description names the field in that error, so binding either fully succeeds or fails
    // loudly during construction.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", StreamEditText.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'mSizeTv'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", ScrollView.class);
    target.scrollviewChild = Utils.findRequiredViewAsType(source, R.id.scrollview_child, "field 'scrollviewChild'", LinearLayout.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mOriginalLl = Utils.findRequiredViewAsType(source, R.id.m_original_ll, "field 'mOriginalLl'", LinearLayout.class);
    target.mOriginalTv = Utils.findRequiredViewAsType(source, R.id.m_original_tv, "field 'mOriginalTv'", TextView.class);
    target.mOriginalityTv = Utils.findRequiredViewAsType(source, R.id.m_originality_tv, "field 'mOriginalityTv'", TextView.class);
    target.mLevelLl = Utils.findRequiredViewAsType(source, R.id.m_level_ll, "field 'mLevelLl'", LinearLayout.class);
    target.mOriginalityLl = Utils.findRequiredViewAsType(source, R.id.m_originality_ll, "field 'mOriginalityLl'", LinearLayout.class);
    target.mTipLl = Utils.findRequiredViewAsType(source, R.id.m_tip_ll, "field 'mTipLl'", LinearLayout.class);
    // The description names both the field and the method, because this one view feeds a field and
    // also receives the click handler.
    view = Utils.findRequiredView(source, R.id.export_tv, "field 'exportTv' and method 'onViewClicked'");
    target.exportTv = Utils.castView(view, R.id.export_tv, "field 'exportTv'", TextView.class);
    exportView = view;
    // Every clickable view gets the same handler, so onViewClicked must tell the views apart by
    // the View it is passed; the debouncing base class drops rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_copy_ll, "field 'mCopyLl' and method 'onViewClicked'");
    target.mCopyLl = Utils.castView(view, R.id.m_copy_ll, "field 'mCopyLl'", LinearLayout.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCopyTv = Utils.findRequiredViewAsType(source, R.id.m_copy_tv, "field 'mCopyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_create_ppt_ll, "field 'mCreatePptLl' and method 'onViewClicked'");
    target.mCreatePptLl = Utils.castView(view, R.id.m_create_ppt_ll, "field 'mCreatePptLl'", LinearLayout.class);
    createPptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is looked up only to attach the click handler, with no activity field, so its
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_right_tv, "method 'onViewClicked'");
    rightView = view;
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
    ResultShowActivity target = this.target;
    // Target is cleared before any field is touched, so a second unbind hits this check and throws
    // instead of nulling views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind, so any later
    // use of these fields sees null.
    target.mRootLl = null;
    target.mTitleTv = null;
    target.mResultTv = null;
    target.mSizeTv = null;
    target.mNestedScrollView = null;
    target.scrollviewChild = null;
    target.mLottieAnimationView = null;
    target.mOriginalLl = null;
    target.mOriginalTv = null;
    target.mOriginalityTv = null;
    target.mLevelLl = null;
    target.mOriginalityLl = null;
    target.mTipLl = null;
    target.exportTv = null;
    target.mCopyLl = null;
    target.mCopyTv = null;
    target.mCreatePptLl = null;

    // The anonymous listeners capture the activity, so each one is removed from its view as well
    // as the stored reference being dropped.
    exportView.setOnClickListener(null);
    exportView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    createPptView.setOnClickListener(null);
    createPptView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
