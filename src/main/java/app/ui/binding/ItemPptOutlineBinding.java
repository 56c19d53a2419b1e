/*
 * Binds one outline row: a LinearLayout root with head and title text, edit, line and polish
 * icons, and a nested RecyclerView. inflate loads R.layout.item_ppt_outline and passes the root to
 * bind. bind checks the six ids in field order and fails on the first absent one, so every public
 * field is non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ItemPptOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivPolish;

  /**
   * A list nested inside the row; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvTitle;

  private ItemPptOutlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivLine, @NonNull ImageView ivPolish,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvHead, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivEdit = ivEdit;
    this.ivLine = ivLine;
    this.ivPolish = ivPolish;
    this.recyclerView = recyclerView;
    this.tvHead = tvHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPptOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach false, the inflater uses parent only to create layout params for
    // the row's root, and it returns that root, not parent.
    View root = inflater.inflate(R.layout.item_ppt_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptOutlineBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // id always names the lookup in progress, so breaking out leaves it pointing at the missing
    // view.
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_polish;
      ImageView ivPolish = ViewBindings.findChildViewById(rootView, id);
      if (ivPolish == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor order; swapping ivEdit and ivLine would still
      // compile, since both are ImageView.
      return new ItemPptOutlineBinding((LinearLayout) rootView, ivEdit, ivLine, ivPolish,
          recyclerView, tvHead, tvTitle);
    }
    // Example: with iv_edit, iv_line and iv_polish present but recycler_view absent, the fourth
    // check breaks and the message carries recycler_view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
