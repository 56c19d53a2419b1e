package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landevia.ppty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding representing the layout file {@code layout/item_picture_add.xml}.
 */
public final class PictureAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView pictureItemFileIv;

  private PictureAddBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pictureItemFileIv) {
    this.root = rootView;
    this.pictureItemFileIv = pictureItemFileIv;
  }

  /**
   * Bind the given {@link View} to an instance of this class.
   * @param rootView The view from which to derive the binding.
   * @return An instance of this binding class.
   */
  @NonNull
  public static PictureAddBinding bind(@NonNull View rootView) {
    // Looked up under the root view; a missing or differently typed child leaves no usable
    // binding, so bind throws.
    ImageView pictureItemFileIv = ViewBindings.findChildViewById(rootView, R.id.picture_item_file_iv);
    if (pictureItemFileIv == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.picture_item_file_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root must be a FrameLayout or this cast throws, which keeps getRoot's declared type
    // honest.
    return new PictureAddBinding((FrameLayout) rootView, pictureItemFileIv);
  }

  /**
   * Inflate a view of this binding class and bind it to a newly created view.
   * @param inflater The layout inflater used to inflate the view.
   * @return An instance of this binding class.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static PictureAddBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static PictureAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent shape the layout params without adding the
    // view twice when attachToParent is true.
    View view = inflater.inflate(R.layout.item_picture_add, parent, false);
    // Callers asking to attach must pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      //noinspection ConstantConditions
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
