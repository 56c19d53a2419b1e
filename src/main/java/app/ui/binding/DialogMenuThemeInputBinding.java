/*
 * Wraps a tree inflated from dialog_menu_theme_input as a ConstraintLayout root plus three
 * required children: two ImageViews and a ClearEditText. Both inflate overloads end in bind, which
 * looks up each child by id and either builds the instance or throws, so any binding a caller
 * holds has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.ClearEditText;
import com.landevia.ppty.R;

public final class DialogMenuThemeInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ClearEditText inputCet;

  @NonNull
  public final ImageView submitTv;

  /**
   * Private, so bind is the only path that creates an instance, and it reaches this only after
   * every view has been found.
   */
  private DialogMenuThemeInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ClearEditText inputCet, @NonNull ImageView submitTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.inputCet = inputCet;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuThemeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuThemeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false, so the root's layout params are resolved
    // against it without the root being added. When attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_menu_theme_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuThemeInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.input_cet;
      ClearEditText inputCet = ViewBindings.findChildViewById(rootView, id);
      if (inputCet == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      ImageView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new DialogMenuThemeInputBinding((ConstraintLayout) rootView, bgIv, inputCet, submitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
