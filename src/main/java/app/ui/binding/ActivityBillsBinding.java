/*
 * Binds the bills screen layout to typed fields: an included title wrapped in CommonTitle2Binding,
 * a ListViewForScrollView for bills and a LinearLayout for the empty state. inflate creates the
 * view and hands it to bind, and bind can also take a view inflated elsewhere. bind looks the
 * children up in a fixed order, so a returned binding holds all three.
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

import com.landevia.baseutils.widget.ListViewForScrollView;
import com.landevia.ppty.R;

public final class ActivityBillsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final ListViewForScrollView billLv;

  @NonNull
  public final LinearLayout emptyLl;

  private ActivityBillsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull ListViewForScrollView mBillLv,
      @NonNull LinearLayout mEmptyLl) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.billLv = mBillLv;
    this.emptyLl = mEmptyLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is done
    // below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title is wrapped here, before the list is looked up, so callers reach its inner views
      // through includeTitle.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_bill_lv;
      ListViewForScrollView billLv = ViewBindings.findChildViewById(rootView, id);
      if (billLv == null) {
        break missingId;
      }

      id = R.id.m_empty_ll;
      LinearLayout emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBillsBinding((ConstraintLayout) rootView, binding_includeTitle, billLv,
          emptyLl);
    }
    // Example: if the list is absent, id still holds R.id.m_bill_lv, so the message ends with the
    // full resource name of that id, such as "...:id/m_bill_lv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
