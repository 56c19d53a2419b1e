/*
 * Binds MainActivity's view pager and bottom tab views, and routes tab clicks back to the
 * activity. The constructor looks up each required view under the source root and assigns eleven
 * view fields on the activity. It also attaches debounced click listeners to five tab containers,
 * and every one of them forwards to onViewClicked. Those five containers are kept in this object's
 * fields so unbind can detach their listeners later. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.baseutils.widget.NoSlideViewPager;
import com.mg.pptzj.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields get filled; unbind sets it to null, which marks the bindings
   * as cleared.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove its click listener; the other four layout fields serve the same
   * purpose.
   */
  private View createLayout;

  private View mineLayout;

  private View privateAssistantLayout;

  private View templateLayout;

  private View toolsLayout;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class; the quoted string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoSlideViewPager.class);
    target.mCreaterIv = Utils.findRequiredViewAsType(source, R.id.m_creater_iv, "field 'mCreaterIv'", ImageView.class);
    target.mCreaterTv = Utils.findRequiredViewAsType(source, R.id.m_creater_tv, "field 'mCreaterTv'", TextView.class);
    target.mPrivateAssistantIv = Utils.findRequiredViewAsType(source, R.id.private_assistant_iv, "field 'mPrivateAssistantIv'", ImageView.class);
    target.mPrivateAssistantTv = Utils.findRequiredViewAsType(source, R.id.private_assistant_tv, "field 'mPrivateAssistantTv'", TextView.class);
    target.mToolsIv = Utils.findRequiredViewAsType(source, R.id.tools_iv, "field 'mToolsIv'", ImageView.class);
    target.mToolsTv = Utils.findRequiredViewAsType(source, R.id.tools_tv, "field 'mToolsTv'", TextView.class);
    target.mTemplateIv = Utils.findRequiredViewAsType(source, R.id.template_iv, "field 'mTemplateIv'", ImageView.class);
    target.mTemplateTv = Utils.findRequiredViewAsType(source, R.id.template_tv, "field 'mTemplateTv'", TextView.class);
    target.mMineIv = Utils.findRequiredViewAsType(source, R.id.m_mine_iv, "field 'mMineIv'", ImageView.class);
    target.mMineTv = Utils.findRequiredViewAsType(source, R.id.m_mine_tv, "field 'mMineTv'", TextView.class);
    // Uses plain findRequiredView because only the click is needed, not a typed field; the string
    // names the handler in any error.
    view = Utils.findRequiredView(source, R.id.m_create_ll, "method 'onViewClicked'");
    createLayout = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // handled, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five tabs share onViewClicked, so the handler must tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_mine_ll, "method 'onViewClicked'");
    mineLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_assistant_ll, "method 'onViewClicked'");
    privateAssistantLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_ll, "method 'onViewClicked'");
    templateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tools_ll, "method 'onViewClicked'");
    toolsLayout = view;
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
    MainActivity target = this.target;
    // Makes a repeated unbind fail here instead of calling setOnClickListener on layout fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above catches any later call.
    this.target = null;

    target.mViewPager = null;
    target.mCreaterIv = null;
    target.mCreaterTv = null;
    target.mPrivateAssistantIv = null;
    target.mPrivateAssistantTv = null;
    target.mToolsIv = null;
    target.mToolsTv = null;
    target.mTemplateIv = null;
    target.mTemplateTv = null;
    target.mMineIv = null;
    target.mMineTv = null;

    // Removing each listener releases the anonymous class that captured the activity as target.
    createLayout.setOnClickListener(null);
    createLayout = null;
    mineLayout.setOnClickListener(null);
    mineLayout = null;
    privateAssistantLayout.setOnClickListener(null);
    privateAssistantLayout = null;
    templateLayout.setOnClickListener(null);
    templateLayout = null;
    toolsLayout.setOnClickListener(null);
    toolsLayout = null;
  }
}
