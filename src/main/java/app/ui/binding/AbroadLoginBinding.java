/*
 * Holds typed references to the views of the activity_abroad_login layout: a LinearLayout root
 * with an app-name TextView and a GradientView for the Google sign-in control. Callers either go
 * through an inflate overload, which ends in bind, or pass an existing root straight to bind. bind
 * looks up each required child by id and builds the holder only when all of them are found;
 * otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AbroadLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final GradientView googleLoginTv;

  private AbroadLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView mAppNameTv,
      @NonNull GradientView mGoogleLoginTv) {
    this.rootView = rootView;
    this.appNameTv = mAppNameTv;
    this.googleLoginTv = mGoogleLoginTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbroadLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbroadLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching so the inflater can still use the parent's layout
    // params. Attaching is done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_abroad_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbroadLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.m_app_name_tv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.m_google_login_tv;
      GradientView googleLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginTv == null) {
        break missingId;
      }

      return new AbroadLoginBinding((LinearLayout) rootView, appNameTv, googleLoginTv);
    }
    // Example: if m_app_name_tv is found but m_google_login_tv is not, id still holds
    // R.id.m_google_login_tv, and the message ends with a name of the form
    // package:id/m_google_login_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
