/*
 * Gives typed access to the cash coupon dialog layout, a LinearLayout root holding a close image,
 * a coupon entry field and a pay text. inflate builds R.layout.dialog_cash_coupon and passes its
 * root to bind. bind looks up the three children in that order and either builds the binding or
 * throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class DialogCashCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EditText couponEt;

  @NonNull
  public final TextView payTv;

  private DialogCashCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull EditText mCouponEt, @NonNull TextView mPayTv) {
    this.root = rootView;
    this.closeIv = mCloseIv;
    this.couponEt = mCouponEt;
    this.payTv = mPayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCashCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for, so the returned view is the layout root
    // that bind expects; addView then places it under parent.
    View root = inflater.inflate(R.layout.dialog_cash_coupon, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashCouponBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.m_close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_et;
      EditText couponEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (couponEt == null) {
        break missingId;
      }

      id = R.id.m_pay_tv;
      TextView payTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      // Runs only once all three children were found; the cast expects the layout root to be a
      // LinearLayout.
      return new DialogCashCouponBinding((LinearLayout) rootView, closeIv, couponEt, payTv);
    }
    // For example, a root holding m_close_iv but lacking m_coupon_et stops at the second lookup,
    // so the message names m_coupon_et whether or not m_pay_tv exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
