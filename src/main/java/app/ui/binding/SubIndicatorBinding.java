package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landevia.ppty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding representing the layout file {@code layout/layout_temp_sub_indicator.xml}.
 */
public final class SubIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView homeIndicatorText;

  private SubIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeIndicatorText) {
    this.root = rootView;
    this.homeIndicatorText = homeIndicatorText;
  }

  /**
   * Bind the given {@link View} to an instance of this class.
   * @param rootView The view from which to derive the binding.
   * @return An instance of this binding class.
   */
  @NonNull
  public static SubIndicatorBinding bind(@NonNull View rootView) {
    // Throws rather than returning a partial binding, so homeIndicatorText is never null once bind
    // returns; the message names the missing ID.
    TextView homeIndicatorText = ViewBindings.findChildViewById(rootView, R.id.home_indicator_text);
    if (homeIndicatorText == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.home_indicator_text);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast fails with ClassCastException if the root is not a LinearLayout, so the layout's
    // root type must stay in step with this field.
    return new SubIndicatorBinding((LinearLayout) rootView, homeIndicatorText);
  }

  /**
   * Inflate a view of this binding class and bind it to a newly created view.
   * @param inflater The layout inflater used to inflate the view.
   * @return An instance of this binding class.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static SubIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    //noinspection ConstantConditions
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view of this binding class and optionally attach it to the specified parent view.
   * This method uses the given {@link LayoutInflater} instance to inflate the view and passes the parent view
   * as the basis for the view parameters.
   * @param inflater The layout inflater used to inflate the view.
   * @param parent The parent view to use as the basis of the view parameters.
   * @param attachToParent True to attach the inflated view to the given parent.
   * @return An instance of this binding class.
   */
  @NonNull
  public static SubIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; parent only supplies layout params, and
    // attaching is done once below.
    View view = inflater.inflate(R.layout.layout_temp_sub_indicator, parent, false);
    // Here parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      //noinspection ConstantConditions
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view passed to bind, not a copy.
    return root;
  }
}
