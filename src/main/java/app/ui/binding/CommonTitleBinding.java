/*
 * Gives typed access to the common_title layout: a back icon, a right-hand icon and text, a title
 * text, its containing RelativeLayout, and the root LinearLayout. The inflate overloads inflate
 * the layout and pass its root to bind, which checks five child IDs in a fixed order. The root is
 * used directly rather than looked up, so the rootLayout and getRoot() values are the same object.
 * The first missing child causes a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleLayout;

  private CommonTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView rightIcon, @NonNull TextView rightText, @NonNull LinearLayout rootLayout,
      @NonNull TextView titleText, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the returned view is the layout itself. It is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.m_back_iv;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.m_right_iv;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root is taken as rootLayout itself with no ID lookup, because the lookup helper
      // searches only below the root. A non-LinearLayout root fails here with a ClassCastException
      // rather than the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.m_title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The container is still required even though the title text was found under the root, so a
      // layout without title_layout is rejected.
      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new CommonTitleBinding((LinearLayout) rootView, backIcon, rightIcon, rightText,
          rootLayout, titleText, titleLayout);
    }
    // For example, if m_right_tv is absent, the two icon lookups have passed and id holds
    // R.id.m_right_tv, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
