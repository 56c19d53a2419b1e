/*
 * Binds the fragment's two EditTexts and subtitle TextView from an inflated layout and routes taps
 * on five views to its single onClick, which switches on the view id. unbind reverses all of this.
 * The constructor needs the inflated root as source and runs on the UI thread.
 */
package com.mg.pptzj.aiui.extract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.mg.pptzj.R;

public class ExtractCopyLinkFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's view fields; null marks the bindings as already
   * cleared.
   */
  private ExtractCopyLinkFragment target;

  private View viewClearLink;

  private View viewClearTxt;

  private View viewExample;

  private View viewExtract;

  private View viewSure;

  @UiThread
  public ExtractCopyLinkFragment_ViewBinding(final ExtractCopyLinkFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.mLinkEt = Utils.findRequiredViewAsType(source, R.id.m_link_et, "field 'mLinkEt'", EditText.class);
    target.mResultEt = Utils.findRequiredViewAsType(source, R.id.m_result_et, "field 'mResultEt'", EditText.class);
    target.mSubtitleTv = Utils.findRequiredViewAsType(source, R.id.m_subtitle_tv, "field 'mSubtitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_clear_link_ll, "method 'onClick'");
    viewClearLink = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_clear_txt_ll, "method 'onClick'");
    viewClearTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_example_ll, "method 'onClick'");
    viewExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_extract_tv, "method 'onClick'");
    viewExtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sure_tv, "method 'onClick'");
    viewSure = view;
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
    ExtractCopyLinkFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkEt = null;
    target.mResultEt = null;
    target.mSubtitleTv = null;

    // Removing the listeners stops these views from holding the fragment through their click
    // handlers.
    viewClearLink.setOnClickListener(null);
    viewClearLink = null;
    viewClearTxt.setOnClickListener(null);
    viewClearTxt = null;
    viewExample.setOnClickListener(null);
    viewExample = null;
    viewExtract.setOnClickListener(null);
    viewExtract = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
