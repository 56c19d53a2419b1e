/*
 * Binds the user info screen: a ConstraintLayout root holding an included title, two edit fields,
 * a GradientView save control and several text views. inflate builds the tree from
 * activity_userinfo and hands it to bind. bind resolves the include first and wraps it with
 * CommonTitle2Binding.bind, then resolves seven more views in a fixed order. The first view not
 * found stops the lookups and is named in the thrown exception; otherwise every field is set
 * through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;

public final class UserInfoBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final EditText mPhoneEt;

  @NonNull
  public final TextView mPhoneTv;

  /**
   * Typed as GradientView rather than TextView, so the view with id m_save_tv must be of that
   * class or the assignment of the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final GradientView mSaveTv;

  @NonNull
  public final EditText mUserNameEt;

  @NonNull
  public final TextView mUsernameTv;

  @NonNull
  public final TextView mWx;

  @NonNull
  public final TextView mWxTv;

  private UserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull EditText mPhoneEt,
      @NonNull TextView mPhoneTv, @NonNull GradientView mSaveTv, @NonNull EditText mUserNameEt,
      @NonNull TextView mUsernameTv, @NonNull TextView mWx, @NonNull TextView mWxTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mPhoneEt = mPhoneEt;
    this.mPhoneTv = mPhoneTv;
    this.mSaveTv = mSaveTv;
    this.mUserNameEt = mUserNameEt;
    this.mUsernameTv = mUsernameTv;
    this.mWx = mWx;
    this.mWxTv = mWxTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; attachment, if requested, happens
    // through addView so the method can still bind that root.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      // A null include skips this whole branch, so the block ends without a break and the throw
      // below reports include_title.
      if (includeTitle != null) {
        CommonTitle2Binding view_includeTitle = CommonTitle2Binding.bind(includeTitle);
        id = R.id.m_phone_et;
        EditText mPhoneEt = ViewBindings.findChildViewById(rootView, id);
        if (mPhoneEt == null) {
          break missingId;
        }

        id = R.id.m_phone_tv;
        TextView mPhoneTv = ViewBindings.findChildViewById(rootView, id);
        if (mPhoneTv == null) {
          break missingId;
        }

        id = R.id.m_save_tv;
        GradientView mSaveTv = ViewBindings.findChildViewById(rootView, id);
        if (mSaveTv == null) {
          break missingId;
        }

        id = R.id.m_user_name_et;
        EditText mUserNameEt = ViewBindings.findChildViewById(rootView, id);
        if (mUserNameEt == null) {
          break missingId;
        }

        id = R.id.m_username_tv;
        TextView mUsernameTv = ViewBindings.findChildViewById(rootView, id);
        if (mUsernameTv == null) {
          break missingId;
        }

        id = R.id.m_wx;
        TextView mWx = ViewBindings.findChildViewById(rootView, id);
        if (mWx == null) {
          break missingId;
        }

        id = R.id.m_wx_tv;
        TextView mWxTv = ViewBindings.findChildViewById(rootView, id);
        if (mWxTv == null) {
          break missingId;
        }

        // Reached only when all eight lookups succeeded; the root is cast to ConstraintLayout,
        // which the layout's root element must be.
        return new UserInfoBinding((ConstraintLayout) rootView, view_includeTitle, mPhoneEt,
            mPhoneTv, mSaveTv, mUserNameEt, mUsernameTv, mWx, mWxTv);
      }
    }
    // Example: if m_phone_et and m_wx were both missing, id holds m_phone_et because it is checked
    // first, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
