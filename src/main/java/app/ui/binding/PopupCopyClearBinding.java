/*
 * Binds the popup_copy_clear layout, a LinearLayout root with two required TextView children, to
 * final fields. Inflation runs through bind, which resolves collect_tv and then del_tv and throws
 * naming whichever is absent first.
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

/**
 * A view binding for popup_copy_clear.xml.
 *
 * 提供对 popup_copy_clear.xml 的视图绑定
 */
public final class PopupCopyClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final TextView delTv;

  private PopupCopyClearBinding(@NonNull LinearLayout root, @NonNull TextView collectTv,
      @NonNull TextView delTv) {
    this.root = root;
    this.collectTv = collectTv;
    this.delTv = delTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupCopyClearBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root keeps no container layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCopyClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the inflated root as the return value,
    // which bind needs as its root view.
    View root = inflater.inflate(R.layout.popup_copy_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCopyClearBinding bind(@NonNull View rootView) {
    // The id that failed to resolve is reported in the exception below.
    int id;
    missingId: {
      // A null from either lookup breaks out with id on that view; for example, a layout lacking
      // del_tv produces the message for del_tv after collect_tv succeeds.
      id = R.id.collect_tv;
      TextView collectTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (delTv == null) {
        break missingId;
      }

      return new PopupCopyClearBinding((LinearLayout) rootView, collectTv, delTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
