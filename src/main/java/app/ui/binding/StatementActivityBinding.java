/*
 * Binds the five TextViews of the activity_statement layout (cancel, content, name, sure and
 * m_xie_yi_tv) to fields of an immutable holder. Instances come through inflate or bind. bind
 * checks the five ids in a fixed order, stops at the first missing one and throws with its
 * resource name. Otherwise it casts the root to LinearLayout and calls the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class StatementActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sureTv;

  /**
   * Filled from the m_xie_yi_tv view; the field name and the layout id differ, so search the
   * layout by the id.
   */
  @NonNull
  public final TextView agreementTv;

  /**
   * Private, so each instance comes from bind with every view already checked non-null.
   */
  private StatementActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView mCancelTv,
      @NonNull TextView mContentTv, @NonNull TextView mNameTv, @NonNull TextView mSureTv,
      @NonNull TextView mXieYiTv) {
    this.rootView = rootView;
    this.cancelTv = mCancelTv;
    this.contentTv = mContentTv;
    this.nameTv = mNameTv;
    this.sureTv = mSureTv;
    this.agreementTv = mXieYiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; the root joins it solely through the
    // addView below.
    View root = inflater.inflate(R.layout.activity_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementActivityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_cancel_tv;
      TextView mCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.m_content_tv;
      TextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = ViewBindings.findChildViewById(rootView, id);
      if (mSureTv == null) {
        break missingId;
      }

      // Last in the order, so it is reported only when the four earlier views all exist.
      id = R.id.m_xie_yi_tv;
      TextView mXieYiTv = ViewBindings.findChildViewById(rootView, id);
      if (mXieYiTv == null) {
        break missingId;
      }

      return new StatementActivityBinding((LinearLayout) rootView, mCancelTv, mContentTv, mNameTv,
          mSureTv, mXieYiTv);
    }
    // getResourceName turns the numeric id into a package:type/entry string and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
