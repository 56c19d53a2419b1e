/*
 * Wires FeedBackActivity's views and clicks for Butterknife. The constructor looks up each
 * required view in the source view, which by default is the window's decor view. It fills seven
 * fields on the activity and gives six views a debouncing listener that forwards to onClick.
 * unbind clears those fields and listeners. A second call throws IllegalStateException.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.landevia.baseutils.widget.GridViewForScrollView;
import com.mg.pptzj.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FeedBackActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View picIvView;

  private View commitTvView;

  private View backIvView;

  private View firstTagView;

  private View secondTagView;

  private View thirdTagView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mFeedbackEt = Utils.findRequiredViewAsType(source, R.id.m_feedback_et, "field 'mFeedbackEt'", EditText.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.m_mobile_et, "field 'mMobileEt'", EditText.class);
    target.mPicGv = Utils.findRequiredViewAsType(source, R.id.m_pic_gv, "field 'mPicGv'", GridViewForScrollView.class);
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv' and method 'onClick'");
    target.mPicIv = Utils.castView(view, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
    picIvView = view;
    // Butterknife's debouncing listener ignores clicks that come before its reset runs, so a fast
    // double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_commit_tv, "field 'mCommitTv' and method 'onClick'");
    target.mCommitTv = Utils.castView(view, R.id.m_commit_tv, "field 'mCommitTv'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back and tag views have no activity field; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_tag, "method 'onClick'");
    firstTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_tag, "method 'onClick'");
    secondTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_tag, "method 'onClick'");
    thirdTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // The null check makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRootLl = null;
    target.mFeedbackEt = null;
    target.mMobileEt = null;
    target.mPicGv = null;
    target.mPicIv = null;
    target.mCommitTv = null;

    // Removing the listeners stops views from calling onClick on an activity whose fields are now
    // null.
    picIvView.setOnClickListener(null);
    picIvView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    firstTagView.setOnClickListener(null);
    firstTagView = null;
    secondTagView.setOnClickListener(null);
    secondTagView = null;
    thirdTagView.setOnClickListener(null);
    thirdTagView = null;
  }
}
