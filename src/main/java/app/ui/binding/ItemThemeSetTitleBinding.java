/*
 * Binds the item_theme_set_title layout: inflate builds the views, and bind finds the nav and tv
 * children by id. The private constructor keeps both with the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ItemThemeSetTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view type under the nav id.
   */
  @NonNull
  public final View nav;

  @NonNull
  public final TextView tv;

  private ItemThemeSetTitleBinding(@NonNull LinearLayout rootView, @NonNull View nav,
                                   @NonNull TextView tv) {
    this.rootView = rootView;
    this.nav = nav;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeSetTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeSetTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root is returned and attached to parent only below,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_theme_set_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeSetTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run nav first, then tv; id always holds the one just tried, so a break reports the
    // first child missing.
    missingId: {
      id = R.id.nav;
      View nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root is another type.
      return new ItemThemeSetTitleBinding((LinearLayout) rootView, nav, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
