/*
 * Binds the theme layout, which has a FrameLayout root holding an included title bar and a content
 * frame. bind finds the include's view and wraps it in a CommonTitle2Binding, then finds
 * m_content_fl. If a view is absent, it throws a NullPointerException with the first missing id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ActivityThemePptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final FrameLayout contentFl;

  private ActivityThemePptBinding(@NonNull FrameLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull FrameLayout mContentFl) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.contentFl = mContentFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityThemePptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemePptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the FrameLayout root is returned even when a parent is
    // passed.
    View root = inflater.inflate(R.layout.activity_theme_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemePptBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built before m_content_fl is searched, so any error raised by
      // CommonTitle2Binding.bind comes out ahead of a missing content frame report.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_content_fl;
      FrameLayout mContentFl = ViewBindings.findChildViewById(rootView, id);
      if (mContentFl == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout.
      return new ActivityThemePptBinding((FrameLayout) rootView, binding_includeTitle, mContentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
