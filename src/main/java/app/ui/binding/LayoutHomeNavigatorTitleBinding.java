/*
 * Gives typed access to the home navigator title layout, a LinearLayout root holding an indicator
 * image and an indicator text. inflate creates the tree from R.layout.layout_home_navigator_title
 * and passes its root to bind. bind finds both children by id and throws with the id of the first
 * one it could not find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class LayoutHomeNavigatorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView homeIndicatorIma;

  @NonNull
  public final TextView homeIndicatorText;

  /**
   * Private, so instances come only from bind, and both fields are set from views that were
   * actually found.
   */
  private LayoutHomeNavigatorTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeIndicatorIma, @NonNull TextView homeIndicatorText) {
    this.root = rootView;
    this.homeIndicatorIma = homeIndicatorIma;
    this.homeIndicatorText = homeIndicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeNavigatorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNavigatorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root; parent only supplies the
    // root's layout params here.
    View root = inflater.inflate(R.layout.layout_home_navigator_title, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNavigatorTitleBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.home_indicator_ima;
      ImageView homeIndicatorIma = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeIndicatorIma == null) {
        break missingId;
      }

      id = R.id.home_indicator_text;
      // Looked up only after home_indicator_ima was found, so when both are missing the error
      // names home_indicator_ima.
      TextView homeIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeIndicatorText == null) {
        break missingId;
      }

      return new LayoutHomeNavigatorTitleBinding((LinearLayout) rootView, homeIndicatorIma,
          homeIndicatorText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
