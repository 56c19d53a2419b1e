/*
 * Binds the dialog_share layout: a close ImageView and three LinearLayout entries under a
 * RelativeLayout root. The inflate overloads build the tree and call bind. bind resolves the four
 * children in a fixed order and passes them to the private constructor, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class DialogShareBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final LinearLayout posterLayout;

  @NonNull
  public final LinearLayout wxLayout;

  /**
   * Private, so bindings exist only after bind has found every child view.
   */
  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull LinearLayout mLinkLl, @NonNull LinearLayout mPosterLl, @NonNull LinearLayout mWxLl) {
    this.root = rootView;
    this.closeIcon = mCloseIv;
    this.linkLayout = mLinkLl;
    this.posterLayout = mPosterLl;
    this.wxLayout = mWxLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned. Adding it to the
    // parent is done below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here to the throw. id keeps the failing ID, so when m_link_ll is
    // absent, the message names m_link_ll.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_link_ll;
      LinearLayout mLinkLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mLinkLl == null) {
        break missingId;
      }

      id = R.id.m_poster_ll;
      LinearLayout mPosterLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mPosterLl == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout mWxLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mWxLl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, the type that getRoot returns.
      return new DialogShareBinding((RelativeLayout) rootView, mCloseIv, mLinkLl, mPosterLl,
          mWxLl);
    }
    // Reached only after a break. The ID is converted to its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
