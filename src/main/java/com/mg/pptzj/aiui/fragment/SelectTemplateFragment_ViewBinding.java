/*
 * Binds the fragment's views by id. The constructor looks up each required view, stores it in the
 * matching fragment field, and routes clicks on the submit button to onViewClicked. unbind clears
 * those fields and the click listener, and it can run only once.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.mg.pptzj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectTemplateFragment_ViewBinding implements Unbinder {
  private SelectTemplateFragment target;

  private View submitView;

  @UiThread
  public SelectTemplateFragment_ViewBinding(final SelectTemplateFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout or the view has another
    // type, and it quotes the field name in the message.
    target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LinearLayout.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'mLoadingTv'", TextView.class);
    target.mResultLl = Utils.findRequiredViewAsType(source, R.id.result_ll, "field 'mResultLl'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener drops clicks that arrive right after an earlier one, so a double tap
    // starts submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTemplateFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLl = null;
    target.mLoadingTv = null;
    target.mResultLl = null;
    target.mViewPager = null;
    target.magicIndicator = null;

    // Removing the listener drops the button's reference back to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
