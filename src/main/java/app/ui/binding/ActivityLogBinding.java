/*
 * Wraps the activity_log layout in an object that holds its ConstraintLayout root, the binding for
 * the included title, and three LinearLayouts, all fixed at construction. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves each id in a fixed order and throws on
 * the first one it cannot find, so a returned instance always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final LinearLayout alLogLl;

  @NonNull
  public final LinearLayout clearLl;

  @NonNull
  public final LinearLayout logLl;

  private ActivityLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull LinearLayout mAlLogLl,
      @NonNull LinearLayout mClearLl, @NonNull LinearLayout mLogLl) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.alLogLl = mAlLogLl;
    this.clearLl = mClearLl;
    this.logLl = mLogLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // the view bind expects; attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when the block is left early.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is wrapped in its own binding here, so its inner lookups run, and can throw,
      // before the three LinearLayout ids are checked.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_al_log_ll;
      LinearLayout alLogLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alLogLl == null) {
        break missingId;
      }

      id = R.id.m_clear_ll;
      LinearLayout clearLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearLl == null) {
        break missingId;
      }

      id = R.id.m_log_ll;
      LinearLayout logLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logLl == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityLogBinding((ConstraintLayout) rootView, binding_includeTitle, alLogLl,
          clearLl, logLl);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
