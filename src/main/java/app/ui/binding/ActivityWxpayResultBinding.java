/*
 * Binds the WeChat Pay result layout, whose root is a LinearLayout, to two TextViews: a result
 * title and an OK view. inflate produces the view and passes it to bind, which finds the OK view
 * first and then the title. If either is missing, bind throws instead of returning, naming the
 * absent id.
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

public final class ActivityWxpayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView resultOk;

  @NonNull
  public final TextView resultTitle;

  private ActivityWxpayResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wxpayResultOk, @NonNull TextView wxpayResultTitle) {
    this.root = rootView;
    this.resultOk = wxpayResultOk;
    this.resultTitle = wxpayResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWxpayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at this point; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wxpay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpayResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.wxpay_result_ok;
      TextView wxpayResultOk = ViewBindings.findChildViewById(rootView, id);
      if (wxpayResultOk == null) {
        break missingId;
      }

      id = R.id.wxpay_result_title;
      // Reached only after the OK view was found, so a failure here always names
      // wxpay_result_title.
      TextView wxpayResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (wxpayResultTitle == null) {
        break missingId;
      }

      // The root view has to be a LinearLayout for this cast to succeed.
      return new ActivityWxpayResultBinding((LinearLayout) rootView, wxpayResultOk,
          wxpayResultTitle);
    }
    // Example: if wxpay_result_ok is absent, the block exits with id still at that value, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
