/*
 * Binds the dialog_pay layout, a RelativeLayout root, to one TextView and three LinearLayout
 * children exposed as final fields. inflate creates the view tree and hands it to bind, which
 * checks the four ids in order and throws naming the first one that is absent. Only a complete set
 * reaches the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

/**
 * A view binding for dialog_pay.xml.
 *
 * 提供对 dialog_pay.xml 的视图绑定
 */
public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout alipayLl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout googleLl;

  @NonNull
  public final LinearLayout wxLl;

  /**
   * Parameter names keep the m prefix of the layout ids while the fields drop it; for example,
   * mAlipayLl fills alipayLl.
   */
  private DialogPayBinding(@NonNull RelativeLayout root, @NonNull LinearLayout mAlipayLl,
      @NonNull TextView mCancelTv, @NonNull LinearLayout mGoogleLl, @NonNull LinearLayout mWxLl) {
    this.root = root;
    this.alipayLl = mAlipayLl;
    this.cancelTv = mCancelTv;
    this.googleLl = mGoogleLl;
    this.wxLl = mWxLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    // Attachment is done here instead of through inflate, so the returned view is always the
    // inflated root, which bind requires.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // The id that failed to resolve is reported in the exception below.
    int id;
    // If m_alipay_ll and m_cancel_tv resolve but m_google_ll does not, id still holds m_google_ll
    // when the block is left, and m_wx_ll is never searched.
    missingId: {
      id = R.id.m_alipay_ll;
      LinearLayout mAlipayLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mAlipayLl == null) {
        break missingId;
      }

      id = R.id.m_cancel_tv;
      TextView mCancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.m_google_ll;
      LinearLayout mGoogleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mGoogleLl == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout mWxLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mWxLl == null) {
        break missingId;
      }

      return new DialogPayBinding((RelativeLayout) rootView, mAlipayLl, mCancelTv, mGoogleLl,
          mWxLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
