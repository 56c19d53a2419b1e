/*
 * Connects KeepOriginalTextFragment to its inflated layout in the way ButterKnife does. The
 * constructor finds each required view in source, stores seven of them in the fragment's fields,
 * and sends clicks on five views to onViewClicked through debouncing listeners. unbind undoes this
 * by clearing the fragment's fields, removing those five listeners and dropping its own
 * references. It may run only once per binding.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.mg.pptzj.R;

public class KeepOriginalTextFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees null and throws.
   */
  private KeepOriginalTextFragment target;

  /**
   * The five clickable views are kept here only so unbind can remove their listeners.
   */
  private View addLlView;

  private View addLl2View;

  private View submitView;

  private View zhLanguageView;

  private View enLanguageView;

  @UiThread
  public KeepOriginalTextFragment_ViewBinding(final KeepOriginalTextFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the description string in its error
    // message.
    view = Utils.findRequiredView(source, R.id.add_ll, "field 'mAddLl' and method 'onViewClicked'");
    target.mAddLl = Utils.castView(view, R.id.add_ll, "field 'mAddLl'", LinearLayout.class);
    addLlView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous click has
    // finished posting, which stops double taps from opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_ll2, "field 'mAddLl2' and method 'onViewClicked'");
    target.mAddLl2 = Utils.castView(view, R.id.add_ll2, "field 'mAddLl2'", LinearLayout.class);
    addLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFileCoverIv = Utils.findRequiredViewAsType(source, R.id.file_cover_iv, "field 'mFileCoverIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFileNameTv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'mFileNameTv'", TextView.class);
    target.mSelectZhIv = Utils.findRequiredViewAsType(source, R.id.select_zh_iv, "field 'mSelectZhIv'", ImageView.class);
    target.selectEnIv = Utils.findRequiredViewAsType(source, R.id.select_en_iv, "field 'selectEnIv'", ImageView.class);
    // The two language rows are bound only for clicks and have no fragment field.
    view = Utils.findRequiredView(source, R.id.language_zh_ll, "method 'onViewClicked'");
    zhLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_en_ll, "method 'onViewClicked'");
    enLanguageView = view;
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
    KeepOriginalTextFragment target = this.target;
    // This guard makes unbind fail fast on a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding destroyed views.
    target.mAddLl = null;
    target.mAddLl2 = null;
    target.mFileCoverIv = null;
    target.mSubmitTv = null;
    target.mFileNameTv = null;
    target.mSelectZhIv = null;
    target.selectEnIv = null;

    // Each anonymous listener captures target, so removing it drops the views' last link back to
    // the fragment.
    addLlView.setOnClickListener(null);
    addLlView = null;
    addLl2View.setOnClickListener(null);
    addLl2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    zhLanguageView.setOnClickListener(null);
    zhLanguageView = null;
    enLanguageView.setOnClickListener(null);
    enLanguageView = null;
  }
}
