/*
 * Wraps one inflated dialog_vip_xieyi layout with a RelativeLayout root and holds its three
 * required children: an image view, a GradientView and a text view. Both ways of inflating end in
 * bind, which finds the children by id in declaration order. bind either returns a fully populated
 * binding or throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;

public final class DialogVipXieyiBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final GradientView sureTv;

  @NonNull
  public final TextView xieYiTv;

  private DialogVipXieyiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCancelIv,
      @NonNull GradientView mSureTv, @NonNull TextView mXieYiTv) {
    this.rootView = rootView;
    this.cancelIv = mCancelIv;
    this.sureTv = mSureTv;
    this.xieYiTv = mXieYiTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipXieyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_xieyi, parent, false);
    // Adding the root here, instead of passing true to the inflater, keeps the inflated root as
    // the view handed to bind; with true the inflater would return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipXieyiBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.m_cancel_iv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      // The view under this id must be a GradientView instance, or the assignment throws
      // ClassCastException.
      GradientView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.m_xie_yi_tv;
      TextView xieYiTv = ViewBindings.findChildViewById(rootView, id);
      if (xieYiTv == null) {
        break missingId;
      }

      return new DialogVipXieyiBinding((RelativeLayout) rootView, cancelIv, sureTv, xieYiTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
