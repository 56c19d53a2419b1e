/*
 * Binds SetLanguageActivity's views and listeners in the Butter Knife style. The constructor looks
 * up the root layout, the title text and the language list inside the source view and stores them
 * in the activity's fields. It forwards list item clicks by position to OnItemClick, and sends
 * debounced back-button clicks to onViewClicked. The list and back views are also kept here so
 * unbind can detach their listeners later.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import com.mg.pptzj.utils.Utils;

import com.mg.pptzj.R;

public class SetLanguageActivity_ViewBinding implements Unbinder {
  private SetLanguageActivity target;

  private View languageListView;

  private View backView;

  @UiThread
  public SetLanguageActivity_ViewBinding(SetLanguageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLanguageActivity_ViewBinding(final SetLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    // The list is found as a plain View first, so the same reference can be cast into the field
    // and also given the item-click listener. The description string names what was wanted if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.m_language_lv, "field 'mLanguageLv' and method 'OnItemClick'");
    target.mLanguageLv = Utils.castView(view, R.id.m_language_lv, "field 'mLanguageLv'", ListView.class);
    languageListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the activity; the parent, the clicked row view and the row id
        // are dropped.
        target.OnItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backView = view;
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
    SetLanguageActivity target = this.target;
    // A second unbind call fails here instead of passing silently, because target was set to null
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mLanguageLv = null;

    ((AdapterView<?>) languageListView).setOnItemClickListener(null);
    languageListView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
