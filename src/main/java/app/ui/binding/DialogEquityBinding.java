/*
 * Binds the dialog_equity layout, a LinearLayout root holding two required ImageView children, to
 * typed final fields. Both inflate overloads inflate the layout without attaching it and then call
 * bind. bind looks up each child by id and constructs the binding only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

/**
 * A view binding for dialog_equity.xml.
 *
 * 提供对 dialog_equity.xml 的视图绑定
 */
public final class DialogEquityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView dialogEquityClose;

  @NonNull
  public final ImageView showEquityPic;

  private DialogEquityBinding(@NonNull LinearLayout root,
      @NonNull ImageView dialogEquityClose, @NonNull ImageView showEquityPic) {
    this.root = root;
    this.dialogEquityClose = dialogEquityClose;
    this.showEquityPic = showEquityPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from the parent, while
    // making inflate return the root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_equity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEquityBinding bind(@NonNull View rootView) {
    // The id that failed to resolve is reported in the exception below.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first view not found;
    // for example, a missing show_equity_pic after a found dialog_equity_close reports
    // show_equity_pic.
    missingId: {
      id = R.id.dialog_equity_close;
      ImageView dialogEquityClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogEquityClose == null) {
        break missingId;
      }

      id = R.id.show_equity_pic;
      ImageView showEquityPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showEquityPic == null) {
        break missingId;
      }

      return new DialogEquityBinding((LinearLayout) rootView, dialogEquityClose, showEquityPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
