/*
 * Wires SummaryGenerationFragment's views in the way ButterKnife does. The constructor looks up
 * each view by id in the inflated layout, stores the typed view in the fragment's field, and
 * attaches a debouncing click listener that forwards to onViewClicked. The five clickable views
 * are also kept here, so unbind can detach their listeners later. Binding happens once per
 * constructed instance, and unbind may be called only once.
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

public class SummaryGenerationFragment_ViewBinding implements Unbinder {
  private SummaryGenerationFragment target;

  /**
   * Fields for the clickable views exist only so unbind can remove their listeners; the two
   * language rows have no fragment field at all.
   */
  private View viewAddLl;

  private View viewAddLl2;

  private View viewSubmitTv;

  private View viewLanguageZhLl;

  private View viewLanguageEnLl;

  @UiThread
  public SummaryGenerationFragment_ViewBinding(final SummaryGenerationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.add_ll, "field 'mAddLl' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before assigning it to the field.
    target.mAddLl = Utils.castView(view, R.id.add_ll, "field 'mAddLl'", LinearLayout.class);
    viewAddLl = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before forwarding them to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_ll2, "field 'mAddLl2' and method 'onViewClicked'");
    target.mAddLl2 = Utils.castView(view, R.id.add_ll2, "field 'mAddLl2'", LinearLayout.class);
    viewAddLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in one call, with no listener and no
    // stored reference.
    target.mFileCoverIv = Utils.findRequiredViewAsType(source, R.id.file_cover_iv, "field 'mFileCoverIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFileNameTv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'mFileNameTv'", TextView.class);
    target.mSelectZhIv = Utils.findRequiredViewAsType(source, R.id.select_zh_iv, "field 'mSelectZhIv'", ImageView.class);
    target.selectEnIv = Utils.findRequiredViewAsType(source, R.id.select_en_iv, "field 'selectEnIv'", ImageView.class);
    // The language rows are bound only for clicks; the fragment reads their selection through the
    // two icon fields instead.
    view = Utils.findRequiredView(source, R.id.language_zh_ll, "method 'onViewClicked'");
    viewLanguageZhLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_en_ll, "method 'onViewClicked'");
    viewLanguageEnLl = view;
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
    SummaryGenerationFragment target = this.target;
    // Clearing target marks the binding as spent, so a second unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected once the binding is released.
    target.mAddLl = null;
    target.mAddLl2 = null;
    target.mFileCoverIv = null;
    target.mSubmitTv = null;
    target.mFileNameTv = null;
    target.mSelectZhIv = null;
    target.selectEnIv = null;

    // Detaching each listener removes the views' references to the fragment held through the
    // anonymous listeners.
    viewAddLl.setOnClickListener(null);
    viewAddLl = null;
    viewAddLl2.setOnClickListener(null);
    viewAddLl2 = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
    viewLanguageZhLl.setOnClickListener(null);
    viewLanguageZhLl = null;
    viewLanguageEnLl.setOnClickListener(null);
    viewLanguageEnLl = null;
  }
}
