/*
 * Gives typed access to the views of the activity_select_template layout. Either inflate overload
 * inflates the layout and passes its root to bind, which looks up the title include, frame
 * container, result layout and submit text, then hands them to the private constructor. bind can
 * also be called alone on a root inflated elsewhere. A missing child ends in a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ActivitySelectTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView submitText;

  private ActivitySelectTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout resultLayout, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.frameContainer = frameContainer;
    this.resultLayout = resultLayout;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, and false keeps the returned
    // view the layout root; with true, LayoutInflater returns the parent, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_select_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to CommonTitle2Binding.bind, so it is
      // exposed as a nested binding rather than as a view.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_fl_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.m_result_ll;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // Only reached once all four lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivitySelectTemplateBinding((ConstraintLayout) rootView, binding_includeTitle,
          frameContainer, resultLayout, submitText);
    }
    // Each break leaves id on the lookup that failed. For example, if m_result_ll is absent, id
    // holds R.id.m_result_ll, and the message carries its full resource name ending in
    // id/m_result_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
