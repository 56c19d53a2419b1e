/*
 * Connects HomeFragment to its layout. Five views are stored in the fragment's fields, and seven
 * more each get a click listener that calls the single onViewClicked method with the clicked view,
 * so that method can tell them apart. The clickable views are kept in private fields so unbind can
 * detach their listeners. Unbind nulls the fragment's fields, removes each listener, drops the
 * view references and throws if called twice.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.bl.baseutils.widget.ClearEditText;
import com.mg.pptzj.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Clickable views are held only here, because the fragment has no field for them and unbind
   * needs them to remove the listeners.
   */
  private View setUpView;

  private View submitView;

  private View submitWordView;

  private View wordView;

  private View longTextView;

  private View outlineView;

  private View bannerView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // A reused scratch variable: each lookup is stored in its field and wired before the next
    // lookup overwrites it.
    View view;
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputCet = Utils.findRequiredViewAsType(source, R.id.input_cet, "field 'mInputCet'", ClearEditText.class);
    target.mProhibitTv = Utils.findRequiredViewAsType(source, R.id.prohibit_tv, "field 'mProhibitTv'", TextView.class);
    target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'mTemplateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.set_up_iv, "method 'onViewClicked'");
    setUpView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted click too closely, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target is captured when binding, and once unbind removes the listeners no click can
        // reach a fragment whose views were released.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_word_tv, "method 'onViewClicked'");
    submitWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_word, "method 'onViewClicked'");
    wordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_longtext, "method 'onViewClicked'");
    longTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_outline, "method 'onViewClicked'");
    outlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_iv, "method 'onViewClicked'");
    bannerView = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind fail the check above.
    this.target = null;

    target.mTipTv = null;
    target.mRecyclerView = null;
    target.mInputCet = null;
    target.mProhibitTv = null;
    target.mTemplateRv = null;

    // Removing each listener releases the anonymous instance holding the fragment, so the views no
    // longer keep it reachable.
    setUpView.setOnClickListener(null);
    setUpView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    submitWordView.setOnClickListener(null);
    submitWordView = null;
    wordView.setOnClickListener(null);
    wordView = null;
    longTextView.setOnClickListener(null);
    longTextView = null;
    outlineView.setOnClickListener(null);
    outlineView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
