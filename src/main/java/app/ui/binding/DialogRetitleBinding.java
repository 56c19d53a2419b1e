/*
 * Binds the dialog_retitle layout to typed fields: an ImageView, a ChineseNumberEditText input and
 * two TextViews under a LinearLayout root. The inflate overloads build the tree and call bind.
 * bind looks up the four children in order and either returns a fully set binding or throws with
 * the resource name of the first missing ID.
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

public final class DialogRetitleBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ChineseNumberEditText inputText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind, after all four lookups have returned non-null views.
   */
  private DialogRetitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelIv,
      @NonNull ChineseNumberEditText mInputEt, @NonNull TextView submitTv,
      @NonNull TextView titleTv) {
    this.root = rootView;
    this.cancelIcon = cancelIv;
    this.inputText = mInputEt;
    this.submitText = submitTv;
    this.titleText = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRetitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root itself. Attaching
    // happens next if requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_retitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetitleBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error message after a break names the first absent
    // view.
    int id;
    missingId: {
      id = R.id.cancel_iv;
      ImageView cancelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // The view in the layout must be a ChineseNumberEditText or a subclass of it. Any other view
      // type with this ID makes the cast throw ClassCastException.
      ChineseNumberEditText mInputEt = (ChineseNumberEditText) ViewBindings.findChildViewById(rootView, id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type, and this throws if the
      // layout's root is another type.
      return new DialogRetitleBinding((LinearLayout) rootView, cancelIv, mInputEt, submitTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
