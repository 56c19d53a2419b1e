/*
 * Attaches a fragment's layout views to its fields and sends clicks from seven views to the
 * fragment's single onViewClicked handler. The constructor looks up each view by id in the
 * inflated source, casts it to its field's type and, for clickable views, installs a debouncing
 * listener that passes the clicked view on. The handler tells the views apart, since every
 * listener forwards to the same method. Clickable views are also kept here so unbind can detach
 * their listeners. Binding happens once per instance, and unbind may run only once afterwards.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.baseutils.widget.CircleImageView;
import com.mg.pptzj.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which clears it; a null value marks the bindings as already
   * released.
   */
  private MineFragment target;

  /**
   * Each of these seven view fields keeps a clickable view only so that unbind can remove its
   * listener.
   */
  private View viewCopyTv;

  private View viewRefreshVipTv;

  private View viewToPcIv;

  private View viewGoVipCl;

  private View viewGoCollectCl;

  private View viewChargeIv;

  private View viewUserinfoLl;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast into a field where there is one
    // and given a listener.
    View view;
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.m_head_iv, "field 'mHeadIv'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    // The description names both the field and the method, so the error ButterKnife raises for a
    // missing required view says which bindings need it.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'mCopyTv' and method 'onViewClicked'");
    target.mCopyTv = Utils.castView(view, R.id.copy_tv, "field 'mCopyTv'", TextView.class);
    viewCopyTv = view;
    // The anonymous listener captures the fragment, so the view keeps the fragment reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mUserinfoTv = Utils.findRequiredViewAsType(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'", TextView.class);
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.m_viptime_tv, "field 'mVipTimeTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBanTv = Utils.findRequiredViewAsType(source, R.id.m_ban_iv, "field 'mBanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_vip_tv, "field 'mRefreshVipTv' and method 'onViewClicked'");
    target.mRefreshVipTv = Utils.castView(view, R.id.refresh_vip_tv, "field 'mRefreshVipTv'", TextView.class);
    viewRefreshVipTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_pc_iv, "field 'mToPcIv' and method 'onViewClicked'");
    target.mToPcIv = Utils.castView(view, R.id.to_pc_iv, "field 'mToPcIv'", ImageView.class);
    viewToPcIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has no fragment field and is only bound for clicks, so only the local copy below
    // keeps it for unbinding.
    view = Utils.findRequiredView(source, R.id.go_vip_cl, "method 'onViewClicked'");
    viewGoVipCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_collect_cl, "method 'onViewClicked'");
    viewGoCollectCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_charge_iv, "method 'onViewClicked'");
    viewChargeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_userinfo_ll, "method 'onViewClicked'");
    viewUserinfoLl = view;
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
    // The fragment is copied into a local before the field is cleared, so its views can still be
    // reset below.
    MineFragment target = this.target;
    // A second call fails fast instead of clearing already-null fields and touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIv = null;
    target.mNameTv = null;
    target.mCopyTv = null;
    target.mUserinfoTv = null;
    target.mVipTimeTv = null;
    target.mRecyclerView = null;
    target.mBanTv = null;
    target.mRefreshVipTv = null;
    target.mToPcIv = null;

    // Removing the listeners drops each view's link to the fragment, so views that outlive it do
    // not keep it in memory.
    viewCopyTv.setOnClickListener(null);
    viewCopyTv = null;
    viewRefreshVipTv.setOnClickListener(null);
    viewRefreshVipTv = null;
    viewToPcIv.setOnClickListener(null);
    viewToPcIv = null;
    viewGoVipCl.setOnClickListener(null);
    viewGoVipCl = null;
    viewGoCollectCl.setOnClickListener(null);
    viewGoCollectCl = null;
    viewChargeIv.setOnClickListener(null);
    viewChargeIv = null;
    viewUserinfoLl.setOnClickListener(null);
    viewUserinfoLl = null;
  }
}
