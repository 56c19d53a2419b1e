/*
 * Wraps one inflated fragment_theme_ppt layout, whose root is a NestedScrollView, and holds its
 * four required children: a LinearLayout, a RecyclerView, a ClearEditText and an ImageView. The
 * inflate overloads produce the root and pass it to bind. bind looks up each child by id in a
 * fixed order and throws a NullPointerException naming the first missing one, so any binding it
 * returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.ClearEditText;
import com.landevia.ppty.R;

public final class FragmentThemePptBinding implements ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout createLl;

  @NonNull
  public final RecyclerView exampleRv;

  @NonNull
  public final ClearEditText inputEt;

  @NonNull
  public final ImageView setIv;

  private FragmentThemePptBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout mCreateLl, @NonNull RecyclerView mExampleRv,
      @NonNull ClearEditText mInputEt, @NonNull ImageView mSetIv) {
    this.rootView = rootView;
    this.createLl = mCreateLl;
    this.exampleRv = mExampleRv;
    this.inputEt = mInputEt;
    this.setIv = mSetIv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root passed to bind, the same instance whether it came from inflate or from a
    // view the caller already had.
    return rootView;
  }

  @NonNull
  public static FragmentThemePptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemePptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; with the null parent from the one-argument
    // overload, the root has none until it is added to a container.
    View root = inflater.inflate(R.layout.fragment_theme_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemePptBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.m_create_ll;
      LinearLayout createLl = ViewBindings.findChildViewById(rootView, id);
      if (createLl == null) {
        break missingId;
      }

      id = R.id.m_example_rv;
      RecyclerView exampleRv = ViewBindings.findChildViewById(rootView, id);
      if (exampleRv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ClearEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_set_iv;
      ImageView setIv = ViewBindings.findChildViewById(rootView, id);
      if (setIv == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null, but the NestedScrollView cast
      // still throws ClassCastException if the root is some other type.
      return new FragmentThemePptBinding((NestedScrollView) rootView, createLl, exampleRv, inputEt,
          setIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
