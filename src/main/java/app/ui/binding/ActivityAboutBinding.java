/*
 * Holds references to the views of the activity_about layout so callers can reach them without
 * repeated id lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * searches for each required id in a fixed order and stores the found views in final public
 * fields. If any lookup fails, bind stops at that id and throws a NullPointerException carrying
 * its resource name, so a returned instance never has an unset field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.MultiImageView;
import com.landevia.ppty.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the inflated root to ConstraintLayout, so a layout
   * whose top element is another view type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Binding object for the included title layout, so its inner views are reached through this
   * nested binding rather than as fields of this class.
   */
  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final LinearLayout contactLl;

  @NonNull
  public final LinearLayout evaLl;

  @NonNull
  public final TextView icpTv;

  @NonNull
  public final LinearLayout logLl;

  @NonNull
  public final MultiImageView logoMiv;

  @NonNull
  public final LinearLayout personalLl;

  @NonNull
  public final LinearLayout privacyLl;

  @NonNull
  public final LinearLayout publicityLl;

  @NonNull
  public final LinearLayout shareSdkLl;

  @NonNull
  public final LinearLayout userStatementLl;

  @NonNull
  public final LinearLayout versionLl;

  @NonNull
  public final TextView versionNumTv;

  private ActivityAboutBinding(@NonNull ConstraintLayout root,
      @NonNull CommonTitle2Binding includeTitle, @NonNull LinearLayout contactLl,
      @NonNull LinearLayout evaLl, @NonNull TextView icpTv, @NonNull LinearLayout logLl,
      @NonNull MultiImageView logoMiv, @NonNull LinearLayout personalLl,
      @NonNull LinearLayout privacyLl, @NonNull LinearLayout publicityLl,
      @NonNull LinearLayout shareSdkLl, @NonNull LinearLayout userStatementLl,
      @NonNull LinearLayout versionLl, @NonNull TextView versionNumTv) {
    this.root = root;
    this.includeTitle = includeTitle;
    this.contactLl = contactLl;
    this.evaLl = evaLl;
    this.icpTv = icpTv;
    this.logLl = logLl;
    this.logoMiv = logoMiv;
    this.personalLl = personalLl;
    this.privacyLl = privacyLl;
    this.publicityLl = publicityLl;
    this.shareSdkLl = shareSdkLl;
    this.userStatementLl = userStatementLl;
    this.versionLl = versionLl;
    this.versionNumTv = versionNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere until the caller adds it.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false and done by hand below, because LayoutInflater.inflate
    // returns the parent instead of the layout root when asked to attach, and bind needs the
    // layout root; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, so only the
    // first missing id in this order is reported; reaching the return means all thirteen lookups
    // succeeded.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The view found under include_title is handed to the included layout's own binding, so a
      // title layout with different contents fails there instead of in the checks below.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_contact_ll;
      // findChildViewById gives null for an absent id, and its generic result is cast to the
      // declared type, so a view of another class under this id fails with a ClassCastException,
      // not the missing-view error.
      LinearLayout contactLl = ViewBindings.findChildViewById(rootView, id);
      if (contactLl == null) {
        break missingId;
      }

      id = R.id.m_eva_ll;
      LinearLayout evaLl = ViewBindings.findChildViewById(rootView, id);
      if (evaLl == null) {
        break missingId;
      }

      id = R.id.m_icp_tv;
      TextView icpTv = ViewBindings.findChildViewById(rootView, id);
      if (icpTv == null) {
        break missingId;
      }

      id = R.id.m_log_ll;
      LinearLayout logLl = ViewBindings.findChildViewById(rootView, id);
      if (logLl == null) {
        break missingId;
      }

      id = R.id.m_logo_miv;
      MultiImageView logoMiv = ViewBindings.findChildViewById(rootView, id);
      if (logoMiv == null) {
        break missingId;
      }

      id = R.id.m_personal_ll;
      LinearLayout personalLl = ViewBindings.findChildViewById(rootView, id);
      if (personalLl == null) {
        break missingId;
      }

      id = R.id.m_privacy_ll;
      LinearLayout privacyLl = ViewBindings.findChildViewById(rootView, id);
      if (privacyLl == null) {
        break missingId;
      }

      id = R.id.m_publicity_ll;
      LinearLayout publicityLl = ViewBindings.findChildViewById(rootView, id);
      if (publicityLl == null) {
        break missingId;
      }

      id = R.id.m_share_sdk_ll;
      LinearLayout shareSdkLl = ViewBindings.findChildViewById(rootView, id);
      if (shareSdkLl == null) {
        break missingId;
      }

      id = R.id.m_user_statement_ll;
      LinearLayout userStatementLl = ViewBindings.findChildViewById(rootView, id);
      if (userStatementLl == null) {
        break missingId;
      }

      id = R.id.m_version_ll;
      LinearLayout versionLl = ViewBindings.findChildViewById(rootView, id);
      if (versionLl == null) {
        break missingId;
      }

      id = R.id.m_version_num_tv;
      TextView versionNumTv = ViewBindings.findChildViewById(rootView, id);
      if (versionNumTv == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ConstraintLayout) rootView, binding_includeTitle, contactLl,
          evaLl, icpTv, logLl, logoMiv, personalLl, privacyLl, publicityLl, shareSdkLl,
          userStatementLl, versionLl, versionNumTv);
    }
    // getResourceName turns the numeric id kept from the failed step into its package:type/entry
    // name; for example, a missing m_version_num_tv yields a message ending in
    // id/m_version_num_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
