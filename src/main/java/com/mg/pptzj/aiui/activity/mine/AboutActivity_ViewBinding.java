/*
 * Connects AboutActivity's view fields and click handling to its inflated layout, and disconnects
 * them again in unbind. The constructor finds each view by id under source, stores the typed ones
 * in the activity's fields, and sends clicks from twelve views to the one target.onViewClicked,
 * which must tell them apart by the clicked view. Each clickable view is also kept in a field here
 * so that unbind can detach its listener. unbind is meant to run once after construction, and a
 * second call throws.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AboutActivity target;

  /**
   * These twelve views are kept only so unbind can remove their listeners. For logo, back,
   * contact, evaluation, privacy, user statement, share SDK and personal, these fields are the
   * only references held, because the activity has no field for them.
   */
  private View versionLlView;
  private View logLlView;
  private View publicityLlView;
  private View icpTvView;
  private View logoView;
  private View backIvView;
  private View contactLlView;
  private View evaLlView;
  private View privacyLlView;
  private View userStatementLlView;
  private View shareSdkLlView;
  private View personalLlView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text only names the field in that error.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mVersionNumTv = Utils.findRequiredViewAsType(source, R.id.m_version_num_tv, "field 'mVersionNumTv'", TextView.class);
    // A view that is both a field and a click source is looked up once, type-checked by castView,
    // and then kept in versionLlView for unbind.
    view = Utils.findRequiredView(source, R.id.m_version_ll, "field 'mVersionLl' and method 'onViewClicked'");
    target.mVersionLl = Utils.castView(view, R.id.m_version_ll, "field 'mVersionLl'", LinearLayout.class);
    versionLlView = view;
    // Each debounced listener captures the final target and forwards to onViewClicked(v). The
    // activity branches on v's id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_log_ll, "field 'mLogLl' and method 'onViewClicked'");
    target.mLogLl = Utils.castView(view, R.id.m_log_ll, "field 'mLogLl'", LinearLayout.class);
    logLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_publicity_ll, "field 'mPublicityLl' and method 'onViewClicked'");
    target.mPublicityLl = Utils.castView(view, R.id.m_publicity_ll, "field 'mPublicityLl'", LinearLayout.class);
    publicityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound as a field only, with no listener, so unbind just nulls it.
    target.mAboutCompanyTv = Utils.findRequiredViewAsType(source, R.id.about_company_tv, "field 'mAboutCompanyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icp_tv, "field 'tvIcp' and method 'onViewClicked'");
    target.tvIcp = Utils.castView(view, R.id.icp_tv, "field 'tvIcp'", TextView.class);
    icpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here down, each view gets a listener but no activity field, so only the local
    // keep-fields refer to it.
    view = Utils.findRequiredView(source, R.id.logo, "method 'onViewClicked'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_contact_ll, "method 'onViewClicked'");
    contactLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_eva_ll, "method 'onViewClicked'");
    evaLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_privacy_ll, "method 'onViewClicked'");
    privacyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_user_statement_ll, "method 'onViewClicked'");
    userStatementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_share_sdk_ll, "method 'onViewClicked'");
    shareSdkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_personal_ll, "method 'onViewClicked'");
    personalLlView = view;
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
    AboutActivity target = this.target;
    // Calling unbind a second time throws here instead of failing later on the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields leaves it holding no view references once unbound.
    target.mRootLl = null;
    target.mTitleTv = null;
    target.mVersionNumTv = null;
    target.mVersionLl = null;
    target.mLogLl = null;
    target.mPublicityLl = null;
    target.mAboutCompanyTv = null;
    target.tvIcp = null;

    // Removing each listener also drops the anonymous listener's captured reference to the
    // activity. The view field is then cleared.
    versionLlView.setOnClickListener(null);
    versionLlView = null;
    logLlView.setOnClickListener(null);
    logLlView = null;
    publicityLlView.setOnClickListener(null);
    publicityLlView = null;
    icpTvView.setOnClickListener(null);
    icpTvView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    contactLlView.setOnClickListener(null);
    contactLlView = null;
    evaLlView.setOnClickListener(null);
    evaLlView = null;
    privacyLlView.setOnClickListener(null);
    privacyLlView = null;
    userStatementLlView.setOnClickListener(null);
    userStatementLlView = null;
    shareSdkLlView.setOnClickListener(null);
    shareSdkLlView = null;
    personalLlView.setOnClickListener(null);
    personalLlView = null;
  }
}
