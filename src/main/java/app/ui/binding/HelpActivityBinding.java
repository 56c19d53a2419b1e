/*
 * Holds typed references to the views of the activity_help layout under a RelativeLayout root: a
 * nested title binding, a loading RelativeLayout with its ProgressWheel, and a WebView. Both
 * inflate overloads create the layout and route through bind. bind looks up the children in order,
 * include first, and builds the holder only once every one is present; the first absent id ends
 * the search with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landevia.ppty.R;
import com.landevia.ppty.utils.ProgressWheel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final RelativeLayout loadingRl;

  @NonNull
  public final ProgressWheel progressWheel;

  /**
   * Filled from the view with id m_wv, so the field name and the layout id differ.
   */
  @NonNull
  public final WebView webView;

  private HelpActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull RelativeLayout mLoadingRl,
      @NonNull ProgressWheel mProgressWheel, @NonNull WebView mWv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.loadingRl = mLoadingRl;
    this.progressWheel = mProgressWheel;
    this.webView = mWv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, and the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_loading_rl;
      RelativeLayout loadingRl = ViewBindings.findChildViewById(rootView, id);
      if (loadingRl == null) {
        break missingId;
      }

      id = R.id.m_progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      // The WebView is checked last, so a layout lacking both it and the loading views reports
      // m_loading_rl instead.
      id = R.id.m_wv;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new HelpActivityBinding((RelativeLayout) rootView, binding_includeTitle, loadingRl,
          progressWheel, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
