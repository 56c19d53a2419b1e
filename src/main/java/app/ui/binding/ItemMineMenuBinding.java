/*
 * Gives typed access to the item_mine_menu layout: an icon, an arrow image, a number text and a
 * title text under a ConstraintLayout root. Both inflate overloads inflate the layout and pass the
 * root to bind, which finds the four children in order and builds the binding. If a child is
 * missing, bind throws a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ItemMineMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView titleText;

  private ItemMineMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull ImageView arrowView, @NonNull TextView numberText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.numberText = numberText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params but still returns the
    // item root, which bind needs. The root is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in the order icon, arrow, number, title. When several are missing, only the
      // first in this order is reported.
      id = R.id.iv;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.m_arrow_iv;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The constructor receives only non-null views, because every null result has already broken
      // out of the block. The cast requires the layout root to be a ConstraintLayout.
      return new ItemMineMenuBinding((ConstraintLayout) rootView, iconView, arrowView, numberText,
          titleText);
    }
    // For example, if num_tv is absent while the icon and arrow are present, id holds R.id.num_tv
    // at the break, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
