/*
 * Binds the dialog_rename layout: a cancel ImageView, a ChineseNumberEditText input and a submit
 * TextView under a LinearLayout root. The inflate overloads produce the tree. bind resolves the
 * three children in that order and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;
import com.landevia.ppty.widget.ChineseNumberEditText;

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  /**
   * Bound from the m_input_cet id; the lookup is generic, so the view in the layout must be of
   * this class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final TextView submitTv;

  private RenameDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCancelIv,
      @NonNull ChineseNumberEditText mInputCet, @NonNull TextView mSubmitTv) {
    this.rootView = rootView;
    this.cancelIv = mCancelIv;
    this.inputEt = mInputCet;
    this.submitTv = mSubmitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If m_cancel_iv and m_input_cet resolve but m_submit_tv does not, control leaves the block
    // with id set to R.id.m_submit_tv and no binding is built.
    missingId: {
      id = R.id.m_cancel_iv;
      ImageView mCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (mCancelIv == null) {
        break missingId;
      }

      id = R.id.m_input_cet;
      ChineseNumberEditText mInputCet = ViewBindings.findChildViewById(rootView, id);
      if (mInputCet == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (mSubmitTv == null) {
        break missingId;
      }

      return new RenameDialogBinding((LinearLayout) rootView, mCancelIv, mInputCet, mSubmitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
