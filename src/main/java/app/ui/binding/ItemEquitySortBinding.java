/*
 * Binds the item_equity_sort layout, whose root is a ConstraintLayout, to a description TextView,
 * an ImageView and a title TextView. inflate builds the tree and passes it to bind, which looks up
 * desc, iv and tv in turn. bind creates the binding only if all three exist, and otherwise throws
 * with the resource name of the missing id.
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

/**
 * A view binding for item_equity_sort.xml.
 *
 * 提供对 item_equity_sort.xml 的视图绑定
 */
public final class ItemEquitySortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Locals from bind map to fields by position: desc to descTv, iv to ivIcon, tv to tvTitle.
   */
  private ItemEquitySortBinding(@NonNull ConstraintLayout root, @NonNull TextView desc,
      @NonNull ImageView iv, @NonNull TextView tv) {
    this.root = root;
    this.descTv = desc;
    this.ivIcon = iv;
    this.tvTitle = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEquitySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquitySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_equity_sort, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added after inflation so
    // that inflate itself returns the root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquitySortBinding bind(@NonNull View rootView) {
    // The id that failed to resolve is reported in the exception below.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ItemEquitySortBinding((ConstraintLayout) rootView, desc, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
