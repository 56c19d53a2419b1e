/*
 * Gives typed, null-checked access to the views of the activity_bind_mobile layout: a title
 * include, two EditText fields, a TextView and two GradientViews. Both inflate overloads end in
 * bind, which looks up each required child once and either builds the holder or throws naming the
 * first ID it could not find. Callers keep the returned object and read its public fields instead
 * of searching the view tree themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final GradientView bindTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final GradientView skipTv;

  private ActivityBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull GradientView mBindTv,
      @NonNull EditText mCodeEt, @NonNull TextView mCodeTv, @NonNull EditText mPhoneEt,
      @NonNull GradientView mSkipTv) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.bindTv = mBindTv;
    this.codeEt = mCodeEt;
    this.codeTv = mCodeTv;
    this.phoneEt = mPhoneEt;
    this.skipTv = mSkipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the layout's own root comes back even when a parent is given;
    // the parent still supplies layout params, and attaching is done by hand below.
    final View view = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a check fails it still names the view that was
    // absent.
    int id;
    View view;
    id = R.id.include_title;
    view = ViewBindings.findChildViewById(rootView,id);
    if (view != null) {
      CommonTitleBinding includeTitle = CommonTitleBinding.bind(view);
      id = R.id.m_bind_tv;
      GradientView bindTv = ViewBindings.findChildViewById(rootView,id);
      if (bindTv != null) {
        id = R.id.m_code_et;
        EditText codeEt = ViewBindings.findChildViewById(rootView,id);
        if (codeEt != null) {
          id = R.id.m_code_tv;
          TextView codeTv = ViewBindings.findChildViewById(rootView,id);
          if (codeTv != null) {
            id = R.id.m_phone_et;
            EditText phoneEt = ViewBindings.findChildViewById(rootView,id);
            if (phoneEt != null) {
              id = R.id.m_skip_tv;
              GradientView skipTv = ViewBindings.findChildViewById(rootView,id);
              if (skipTv != null) {
                // Casting assumes the layout root is a LinearLayout.
                return new ActivityBindMobileBinding((LinearLayout) rootView, includeTitle, bindTv,
                    codeEt, codeTv, phoneEt, skipTv);
              }
            }
          }
        }
      }
    }
    String missingId;
    // Example: if m_bind_tv and m_code_et exist but m_code_tv does not, id still holds
    // R.id.m_code_tv and the message ends with its full resource name.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
