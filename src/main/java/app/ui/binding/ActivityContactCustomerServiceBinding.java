/*
 * Gives typed, null-checked access to the views of the activity_contact_customer_service layout: a
 * title include, a ConstraintLayout with an ImageView, and four text views. Both inflate overloads
 * feed bind, which resolves the seven required children in a fixed order and builds the holder
 * only when all are found. Otherwise it throws with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ActivityContactCustomerServiceBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, which is also what getRoot returns to callers.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final TextView methodTitleTv;

  @NonNull
  public final ConstraintLayout qrCl;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView wxTv;

  @NonNull
  public final TextView wyTv;

  private ActivityContactCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull TextView methodTitleTv,
      @NonNull ConstraintLayout qrCl, @NonNull ImageView qrIv, @NonNull TextView saveTv,
      @NonNull TextView wxTv, @NonNull TextView wyTv) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.methodTitleTv = methodTitleTv;
    this.qrCl = qrCl;
    this.qrIv = qrIv;
    this.saveTv = saveTv;
    this.wxTv = wxTv;
    this.wyTv = wyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach: the view is created without parent layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View view = inflater.inflate(R.layout.activity_contact_customer_service, parent, false);
    // Attaching after inflation keeps the returned view the layout root; parent must not be null
    // on this path.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityContactCustomerServiceBinding bind(@NonNull View rootView) {
    // Holds the ID being checked; once a lookup returns null the nested ifs fall through with id
    // unchanged.
    int id;
    View view;
    id = R.id.include_title;
    view = ViewBindings.findChildViewById(rootView,id);
    if (view != null) {
      CommonTitle2Binding includeTitle = CommonTitle2Binding.bind(view);
      id = R.id.method_title_tv;
      TextView methodTitleTv = ViewBindings.findChildViewById(rootView,id);
      if (methodTitleTv != null) {
        id = R.id.qr_cl;
        ConstraintLayout qrCl = ViewBindings.findChildViewById(rootView,id);
        if (qrCl != null) {
          id = R.id.qr_iv;
          ImageView qrIv = ViewBindings.findChildViewById(rootView,id);
          if (qrIv != null) {
            id = R.id.save_tv;
            TextView saveTv = ViewBindings.findChildViewById(rootView,id);
            if (saveTv != null) {
              id = R.id.wx_tv;
              TextView wxTv = ViewBindings.findChildViewById(rootView,id);
              if (wxTv != null) {
                id = R.id.wy_tv;
                TextView wyTv = ViewBindings.findChildViewById(rootView,id);
                if (wyTv != null) {
                  // Reached only after all seven lookups succeed; the cast requires the layout
                  // root to be a ConstraintLayout.
                  return new ActivityContactCustomerServiceBinding((ConstraintLayout) rootView,
                      includeTitle, methodTitleTv, qrCl, qrIv, saveTv, wxTv, wyTv);
                }
              }
            }
          }
        }
      }
    }
    String missingId;
    // Example: with every view present except wy_tv, id is R.id.wy_tv here and the exception names
    // that resource.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
