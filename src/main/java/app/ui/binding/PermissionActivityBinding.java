/*
 * Binds the activity_permission layout, whose root LinearLayout holds a ListView. bind looks up
 * only the list by id and reuses the root view as rootLl, so rootLl and getRoot() return the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class PermissionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView permissionLv;

  @NonNull
  public final LinearLayout rootLl;

  private PermissionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView mPermissionLv, @NonNull LinearLayout mRootLl) {
    this.rootView = rootView;
    this.permissionLv = mPermissionLv;
    this.rootLl = mRootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps default layout params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionActivityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_permission_lv;
      ListView mPermissionLv = ViewBindings.findChildViewById(rootView, id);
      if (mPermissionLv == null) {
        break missingId;
      }

      // No lookup can fail here because the root is already in hand; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout rootLl = (LinearLayout) rootView;

      return new PermissionActivityBinding((LinearLayout) rootView, mPermissionLv, rootLl);
    }
    // Only m_permission_lv can be missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
