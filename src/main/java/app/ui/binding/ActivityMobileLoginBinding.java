/*
 * Holds typed references to the views of the mobile login layout, so callers need no findViewById
 * calls of their own. Either inflate method loads R.layout.activity_mobile_login and hands the
 * resulting root to bind. bind looks up all eleven child views in a fixed order and builds the
 * instance only when each one is present. Otherwise it throws a NullPointerException naming the
 * first absent id, so a holder is never partly filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;

public final class ActivityMobileLoginBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; bind casts the root to LinearLayout, so the
   * layout's top-level element must be one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final GradientView loginTv;

  @NonNull
  public final LinearLayout mobileLl;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final LinearLayout qqLl;

  @NonNull
  public final TextView userStatementTv;

  @NonNull
  public final LinearLayout wxLl;

  @NonNull
  public final LinearLayout xiaomiLl;

  /**
   * Private, so every instance comes from bind after all views have been found; the arguments
   * follow the same order as the lookups there.
   */
  private ActivityMobileLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mChoiceIv, @NonNull EditText mCodeEt, @NonNull TextView mCodeTv,
      @NonNull GradientView mLoginTv, @NonNull LinearLayout mMobileLl, @NonNull EditText mPhoneEt,
      @NonNull TextView mPrivacyTv, @NonNull LinearLayout mQqLl, @NonNull TextView mUserStatementTv,
      @NonNull LinearLayout mWxLl, @NonNull LinearLayout mXiaomiLl) {
    this.root = rootView;
    this.choiceIv = mChoiceIv;
    this.codeEt = mCodeEt;
    this.codeTv = mCodeTv;
    this.loginTv = mLoginTv;
    this.mobileLl = mMobileLl;
    this.phoneEt = mPhoneEt;
    this.privacyTv = mPrivacyTv;
    this.qqLl = mQqLl;
    this.userStatementTv = mUserStatementTv;
    this.wxLl = mWxLl;
    this.xiaomiLl = mXiaomiLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // parent; when parent is given, the inflater still uses it to supply layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    // Attaching here by hand keeps root as the returned view; addView appends it after any
    // children parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileLoginBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just searched;
    // getting past the last check returns instead.
    missingId: {
      id = R.id.m_choice_iv;
      ImageView mChoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText mCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (mCodeEt == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView mCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (mCodeTv == null) {
        break missingId;
      }

      id = R.id.m_login_tv;
      GradientView mLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (mLoginTv == null) {
        break missingId;
      }

      id = R.id.m_mobile_ll;
      LinearLayout mMobileLl = ViewBindings.findChildViewById(rootView, id);
      if (mMobileLl == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText mPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneEt == null) {
        break missingId;
      }

      id = R.id.m_privacy_tv;
      TextView mPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (mPrivacyTv == null) {
        break missingId;
      }

      id = R.id.m_qq_ll;
      LinearLayout mQqLl = ViewBindings.findChildViewById(rootView, id);
      if (mQqLl == null) {
        break missingId;
      }

      id = R.id.m_user_statement_tv;
      TextView mUserStatementTv = ViewBindings.findChildViewById(rootView, id);
      if (mUserStatementTv == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout mWxLl = ViewBindings.findChildViewById(rootView, id);
      if (mWxLl == null) {
        break missingId;
      }

      id = R.id.m_xiaomi_ll;
      LinearLayout mXiaomiLl = ViewBindings.findChildViewById(rootView, id);
      if (mXiaomiLl == null) {
        break missingId;
      }

      return new ActivityMobileLoginBinding((LinearLayout) rootView, mChoiceIv, mCodeEt, mCodeTv,
          mLoginTv, mMobileLl, mPhoneEt, mPrivacyTv, mQqLl, mUserStatementTv, mWxLl, mXiaomiLl);
    }
    // Example: if m_choice_iv is found but m_code_et is not, id holds R.id.m_code_et here and the
    // message carries that resource name; later ids are never checked, so only the first gap is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
