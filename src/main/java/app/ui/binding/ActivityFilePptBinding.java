/*
 * Gives typed access to the views of the activity_file_ppt layout: a nested title binding, two
 * text views, an image view and a selection text view. inflate builds the view tree and passes it
 * to bind; bind can also be called on a tree that already exists. bind resolves each required
 * child once and throws if any is absent, so a finished binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

/**
 * The type Activity file ppt binding.
 */
public final class ActivityFilePptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final TextView fileSizeTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView selectDocTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityFilePptBinding(@NonNull FrameLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull TextView mFileNameTv,
      @NonNull TextView mFileSizeTv, @NonNull ImageView mPicIv, @NonNull TextView mSelectDocTv) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.fileNameTv = mFileNameTv;
    this.fileSizeTv = mFileSizeTv;
    this.picIv = mPicIv;
    this.selectDocTv = mSelectDocTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflate activity file ppt binding.
   *
   * @param inflater the inflater
   * @return the activity file ppt binding
   */
  @NonNull
  public static ActivityFilePptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity file ppt binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity file ppt binding
   */
  @NonNull
  public static ActivityFilePptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view; it is added below only when asked, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_file_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity file ppt binding.
   *
   * @param rootView the root view
   * @return the activity file ppt binding
   */
  @NonNull
  public static ActivityFilePptBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so breaking out of this block leaves the id of the
    // view that was not found.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included title gets its own binding, which checks that block's own children.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_file_name_tv;
      TextView mFileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mFileNameTv == null) {
        break missingId;
      }

      id = R.id.m_file_size_tv;
      TextView mFileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (mFileSizeTv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.m_select_doc_tv;
      TextView mSelectDocTv = ViewBindings.findChildViewById(rootView, id);
      if (mSelectDocTv == null) {
        break missingId;
      }

      // rootView must be a FrameLayout here, or the cast throws ClassCastException.
      return new ActivityFilePptBinding((FrameLayout) rootView, binding_includeTitle, mFileNameTv,
          mFileSizeTv, mPicIv, mSelectDocTv);
    }
    // getResourceName returns a full name such as package:id/m_pic_iv, so the message names the
    // exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
