/*
 * Wraps one inflated adapter_theme_sheep_info layout, exposing a FrameLayout, an ImageView and a
 * TextView under its LinearLayout root. inflate creates the layout and hands it to bind, which
 * checks the three IDs in order and throws on the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class AdapterThemeSheepInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private AdapterThemeSheepInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fl, @NonNull ImageView iv, @NonNull TextView tv) {
    this.root = rootView;
    this.frameLayout = fl;
    this.imageView = iv;
    this.textView = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterThemeSheepInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThemeSheepInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; adding to it happens separately
    // below.
    final View view = inflater.inflate(R.layout.adapter_theme_sheep_info, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static AdapterThemeSheepInfoBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the error below reports the exact view not found.
    int id;
    id = R.id.fl;
    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView,id);
    if (frameLayout != null) {
      id = R.id.iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView,id);
      if (imageView != null) {
        id = R.id.tv;
        TextView textView = ViewBindings.findChildViewById(rootView,id);
        if (textView != null) {
          // The cast requires the layout's root element to be a LinearLayout.
          return new AdapterThemeSheepInfoBinding((LinearLayout) rootView, frameLayout, imageView, textView);
        }
      }
    }
    String missingId;
    missingId = rootView.getResources().getResourceName(id);
    // For instance, if fl and iv are found but tv is not, id equals R.id.tv and the message
    // carries its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
