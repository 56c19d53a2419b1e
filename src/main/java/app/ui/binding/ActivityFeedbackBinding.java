/*
 * Wraps the feedback screen layout in typed references. inflate builds the view tree from
 * R.layout.activity_feedback and passes its root to bind. bind looks up the title include, the
 * commit text, the two edit fields, the picture grid and the picture image by id under that root.
 * Every instance comes through bind, so it is built only when all required children were found,
 * and its final fields stay fixed for its life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.GridViewForScrollView;
import com.landevia.ppty.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout only after
   * all six lookups succeed, so a root of another type fails with ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final EditText feedbackEt;

  @NonNull
  public final EditText mobileEt;

  @NonNull
  public final GridViewForScrollView picGv;

  @NonNull
  public final ImageView picIv;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull TextView mCommitTv,
      @NonNull EditText mFeedbackEt, @NonNull EditText mMobileEt,
      @NonNull GridViewForScrollView mPicGv, @NonNull ImageView mPicIv) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.commitTv = mCommitTv;
    this.feedbackEt = mFeedbackEt;
    this.mobileEt = mMobileEt;
    this.picGv = mPicGv;
    this.picIv = mPicIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root is left detached and the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent, while parent, if given, still supplies the root's layout params; attaching is
    // done separately by addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include's view is handed to CommonTitle2Binding.bind before the remaining lookups run,
      // and the result is what includeTitle holds.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_commit_tv;
      TextView commitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText feedbackEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mobileEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      GridViewForScrollView picGv = (GridViewForScrollView) ViewBindings.findChildViewById(rootView, id);
      if (picGv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView picIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, binding_includeTitle,
          commitTv, feedbackEt, mobileEt, picGv, picIv);
    }
    // id still holds the first id that was not found; for example, if include_title is found but
    // m_commit_tv is not, the message names m_commit_tv even when later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
