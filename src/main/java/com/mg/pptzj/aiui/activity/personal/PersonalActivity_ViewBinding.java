/*
 * Connects a PersonalActivity to its views. The constructor looks up the root, the title and three
 * lists, and forwards each list's item clicks and the back button's clicks to the activity's
 * handlers. Each view that gets a listener is also kept in a private field. unbind clears the
 * activity's fields and then detaches every listener through those private fields; it may run only
 * once per binding.
 */
package com.mg.pptzj.aiui.activity.personal;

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

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Held apart from the activity's field so the listener can still be removed after that field is
   * nulled in unbind.
   */
  private View viewPersonalLv;

  private View viewUseLv;

  private View viewDeviceLv;

  private View viewBackIv;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    // Each list is looked up once, and the same view serves both the typed field and the listener
    // instead of being found twice.
    view = Utils.findRequiredView(source, R.id.m_personal_lv, "field 'mPersonalLv' and method 'OnPersonalItemClick'");
    target.mPersonalLv = Utils.castView(view, R.id.m_personal_lv, "field 'mPersonalLv'", ListView.class);
    viewPersonalLv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is forwarded; the parent, the row view and the row id are dropped.
        target.OnPersonalItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_use_lv, "field 'mUseLv' and method 'OnUseItemClick'");
    target.mUseLv = Utils.castView(view, R.id.m_use_lv, "field 'mUseLv'", ListView.class);
    viewUseLv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnUseItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_device_lv, "field 'mDeviceLv' and method 'OnDeviceItemClick'");
    target.mDeviceLv = Utils.castView(view, R.id.m_device_lv, "field 'mDeviceLv'", ListView.class);
    viewDeviceLv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnDeviceItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    // Debounced, so repeat taps that arrive before the listener re-enables on the main thread do
    // not call onViewClicked again.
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
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mPersonalLv = null;
    target.mUseLv = null;
    target.mDeviceLv = null;

    ((AdapterView<?>) viewPersonalLv).setOnItemClickListener(null);
    viewPersonalLv = null;
    ((AdapterView<?>) viewUseLv).setOnItemClickListener(null);
    viewUseLv = null;
    ((AdapterView<?>) viewDeviceLv).setOnItemClickListener(null);
    viewDeviceLv = null;

    // As with the lists, the back view's listener is removed through the kept reference, so the
    // view no longer holds a listener that refers to the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
