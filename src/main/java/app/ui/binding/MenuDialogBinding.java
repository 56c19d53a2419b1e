/*
 * Binds the menu_dialog layout, exposing a RecyclerView and a SmartTextView under a LinearLayout
 * root. inflate delegates to bind, which requires both children and throws naming whichever is
 * missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;
import com.landevia.ppty.widget.SmartTextView;

public final class MenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final SmartTextView tvMenuCancel;

  private MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMenuList,
      @NonNull SmartTextView tvMenuCancel) {
    this.root = rootView;
    this.rvMenuList = rvMenuList;
    this.tvMenuCancel = tvMenuCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added below only if asked, so the returned binding always wraps the
    // layout root.
    final View view = inflater.inflate(R.layout.menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View rootView) {
    // Only two IDs are checked; id is left on the one that failed.
    int id;
    id = R.id.rv_menu_list;
    RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView,id);
    if (rvMenuList != null) {
      id = R.id.tv_menu_cancel;
      SmartTextView tvMenuCancel = ViewBindings.findChildViewById(rootView,id);
      if (tvMenuCancel != null) {
        // Both children were found; the cast needs a LinearLayout root.
        return new MenuDialogBinding((LinearLayout) rootView, rvMenuList, tvMenuCancel);
      }
    }
    String missingId;
    // Example: a layout with rv_menu_list but no tv_menu_cancel leaves id at R.id.tv_menu_cancel,
    // and getResourceName turns it into the full name used in the message.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
