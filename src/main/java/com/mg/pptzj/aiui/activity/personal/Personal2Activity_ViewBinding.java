/*
 * Connects a Personal2Activity to its inflated views. The constructor fills four view fields and
 * wires the back button's click to onViewClicked. unbind undoes both, and a second call to it
 * throws.
 */
package com.mg.pptzj.aiui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import com.mg.pptzj.utils.Utils;

import com.mg.pptzj.R;

public class Personal2Activity_ViewBinding implements Unbinder {
  private Personal2Activity target;

  /**
   * Kept so unbind can still detach the click listener from the back view.
   */
  private View viewBackIv;

  @UiThread
  public Personal2Activity_ViewBinding(Personal2Activity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Personal2Activity_ViewBinding(final Personal2Activity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mPersonalLv = Utils.findRequiredViewAsType(source, R.id.m_personal_lv, "field 'mPersonalLv'", ListView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    // Butter Knife's debouncing listener ignores repeat taps that arrive before its posted
    // re-enable runs on the main thread, so rapid taps reach onViewClicked once.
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
    Personal2Activity target = this.target;
    // A second unbind throws here instead of reaching the already-nulled viewBackIv.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mPersonalLv = null;
    target.mNameTv = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
