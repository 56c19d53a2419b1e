/*
 * Binds the activity_pc screen: a ConstraintLayout root, a nested title binding for the included
 * header, and three text views. inflate builds the tree and passes it to bind. bind locates the
 * include first, wraps it through CommonTitle2Binding.bind, then resolves the text views in order.
 * Any missing view ends in the same exception naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class PcBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final TextView mCopyLinkTv;

  @NonNull
  public final TextView mLinkTv;

  @NonNull
  public final TextView mPcNameTv;

  private PcBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull TextView mCopyLinkTv,
      @NonNull TextView mLinkTv, @NonNull TextView mPcNameTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mCopyLinkTv = mCopyLinkTv;
    this.mLinkTv = mLinkTv;
    this.mPcNameTv = mPcNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      // Unlike the plain lookups, a missing include does not break; the if is skipped, the labeled
      // block ends normally, and control still reaches the throw with id set to include_title.
      if (includeTitle != null) {
        // The nested binding is created before the other lookups, so anything
        // CommonTitle2Binding.bind throws occurs before this layout's own text views are checked.
        CommonTitle2Binding view_includeTitle = CommonTitle2Binding.bind(includeTitle);
        id = R.id.m_copy_link_tv;
        TextView mCopyLinkTv = ViewBindings.findChildViewById(rootView, id);
        if (mCopyLinkTv == null) {
          break missingId;
        }

        id = R.id.m_link_tv;
        TextView mLinkTv = ViewBindings.findChildViewById(rootView, id);
        if (mLinkTv == null) {
          break missingId;
        }

        id = R.id.m_pc_name_tv;
        TextView mPcNameTv = ViewBindings.findChildViewById(rootView, id);
        if (mPcNameTv == null) {
          break missingId;
        }

        return new PcBinding((ConstraintLayout) rootView, view_includeTitle, mCopyLinkTv,
            mLinkTv, mPcNameTv);
      }
    }
    // Example: with the header present but m_link_tv absent, id was last set to m_link_tv, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
