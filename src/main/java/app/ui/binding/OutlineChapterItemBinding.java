/*
 * Holds the views of one item_ppt_outline_chapter row: three ImageViews, a nested RecyclerView and
 * a content TextView. inflate creates the row, and bind resolves all five children by id before it
 * constructs the holder, so a built instance never has a null view field. The root must be a
 * LinearLayout because bind casts it.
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

public final class OutlineChapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final ImageView polishIv;

  /**
   * A list nested inside the row; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView contentTv;

  /**
   * Parameter names follow the layout ids while the field names differ, for example iv_edit_2 is
   * stored as editIv.
   */
  private OutlineChapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit2,
      @NonNull ImageView ivLine, @NonNull ImageView ivPolish2, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.editIv = ivEdit2;
    this.lineIv = ivLine;
    this.polishIv = ivPolish2;
    this.recyclerView = recyclerView;
    this.contentTv = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached and only joins parent through addView afterwards, so
    // parent here only shapes its layout params.
    View root = inflater.inflate(R.layout.item_ppt_outline_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineChapterItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // findChildViewById searches the children of rootView, so none of the five ids may sit on the
    // root itself.
    missingId: {
      id = R.id.iv_edit_2;
      ImageView ivEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit2 == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_polish_2;
      ImageView ivPolish2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPolish2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the cast throws ClassCastException
      // if the root is another view type.
      return new OutlineChapterItemBinding((LinearLayout) rootView, ivEdit2, ivLine, ivPolish2,
          recyclerView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
