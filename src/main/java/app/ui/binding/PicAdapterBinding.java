package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landevia.ppty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding representing the layout file {@code layout/adapter_pic.xml}.
 */
public final class PicAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView picIv;

  private PicAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull ImageView picIv) {
    this.root = rootView;
    this.closeIv = closeIv;
    this.picIv = picIv;
  }

  /**
   * Bind the given {@link View} to an instance of this class.
   * @param rootView The view from which to derive the binding.
   * @return An instance of this binding class.
   */
  @NonNull
  public static PicAdapterBinding bind(@NonNull View rootView) {
    // resId tracks the lookup in progress so the shared failure path below reports whichever of
    // the two views was missing first.
    int resId = R.id.m_close_iv;
    ImageView closeIv = ViewBindings.findChildViewById(rootView, resId);
    // picIv is looked up only once closeIv is found; with both absent, the message names
    // m_close_iv.
    if (closeIv != null) {
      resId = R.id.m_pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, resId);
      if (picIv != null) {
        // Both children exist here; the root must be a LinearLayout or the cast throws.
        return new PicAdapterBinding((LinearLayout) rootView, closeIv, picIv);
      }
    }
    // Fall-through means one lookup returned null, and resId still names that view.
    String missingId = rootView.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a view of this binding class and bind it to a newly created view.
   * @param inflater The layout inflater used to inflate the view.
   * @return An instance of this binding class.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static PicAdapterBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static PicAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation time; parent, when given, only supplies layout params,
    // and attaching happens explicitly below.
    View view = inflater.inflate(R.layout.adapter_pic, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      //noinspection ConstantConditions
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
