package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

/**
 * The type Dialog declaration dialog binding.
 */
public final class DialogDeclarationDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView applyTv;

  private DialogDeclarationDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvApply) {
    this.root = rootView;
    this.applyTv = tvApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflate dialog declaration dialog binding.
   *
   * @param inflater the inflater
   * @return the dialog declaration dialog binding
   */
  @NonNull
  public static DialogDeclarationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate dialog declaration dialog binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the dialog declaration dialog binding
   */
  @NonNull
  public static DialogDeclarationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's top view, which bind casts to
    // RelativeLayout; with attachToParent true a null parent throws.
    View root = inflater.inflate(R.layout.dialog_declaration_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind dialog declaration dialog binding.
   *
   * @param rootView the root view
   * @return the dialog declaration dialog binding
   */
  @NonNull
  public static DialogDeclarationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is absent the block breaks and the ID is reported below.
      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout, otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new DialogDeclarationDialogBinding((RelativeLayout) rootView, tvApply);
    }
    // Reached only when the lookup above returned null, so id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
