/*
 * Binds the item_vip_default layout: a FrameLayout root with text views for price, unit, time and
 * tips, a lifetime tip, an inner frame and an image view. inflate builds the layout, optionally
 * attaches it by hand, and passes the root to bind. bind resolves the seven ids in a fixed order
 * and returns a holder whose fields are all non-null, or throws a NullPointerException naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ItemVipDefaultBinding implements ViewBinding {
  /**
   * Root of the inflated item; bind casts the view it receives to FrameLayout, so any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView lifetimeTip;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView unitTv;

  /**
   * A FrameLayout found by id among the root's children; it is a separate field from the root
   * returned by getRoot.
   */
  @NonNull
  public final FrameLayout vipFl;

  @NonNull
  public final ImageView recommendIv;

  private ItemVipDefaultBinding(@NonNull FrameLayout root, @NonNull TextView lifetimeTip,
      @NonNull TextView priceTv, @NonNull TextView timeTv, @NonNull TextView tipTv,
      @NonNull TextView unitTv, @NonNull FrameLayout vipFl, @NonNull ImageView recommendIv) {
    this.root = root;
    this.lifetimeTip = lifetimeTip;
    this.priceTv = priceTv;
    this.timeTv = timeTv;
    this.tipTv = tipTv;
    this.unitTv = unitTv;
    this.vipFl = vipFl;
    this.recommendIv = recommendIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVipDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params and attaching it afterwards keeps bind working on
    // the item root; with attachToParent false, the caller decides when the view joins the parent.
    View root = inflater.inflate(R.layout.item_vip_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipDefaultBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks to the error path, so when several
    // views are missing only the earliest, starting with m_lifetime_tip, is named in the
    // exception.
    missingId: {
      id = R.id.m_lifetime_tip;
      TextView lifetimeTip = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeTip == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.m_unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.m_vip_fl;
      // As with the other lookups, the generic result is cast to FrameLayout, so a different view
      // class under this id throws a ClassCastException instead of reaching the missing-view
      // error.
      FrameLayout vipFl = ViewBindings.findChildViewById(rootView, id);
      if (vipFl == null) {
        break missingId;
      }

      id = R.id.recommend_iv;
      ImageView recommendIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendIv == null) {
        break missingId;
      }

      return new ItemVipDefaultBinding((FrameLayout) rootView, lifetimeTip, priceTv, timeTv, tipTv,
          unitTv, vipFl, recommendIv);
    }
    // The message joins the fixed prefix with the full resource name of the id kept at the failing
    // step, such as one ending in id/recommend_iv when the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
