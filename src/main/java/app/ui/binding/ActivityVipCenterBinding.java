/*
 * Holds typed references to the views of the activity_vip_center layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds each required child by id, binds the include_title child through CommonTitle2Binding,
 * and passes everything to the private constructor. A missing child makes bind throw instead of
 * returning a partial binding, so every public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;

public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built by CommonTitle2Binding.bind from the include_title view, not a plain
   * View.
   */
  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final ImageView mAlipayIv;

  @NonNull
  public final LinearLayout mAlipayLl;

  @NonNull
  public final ImageView mChoiceIv;

  @NonNull
  public final LinearLayout mCouponLl;

  @NonNull
  public final TextView mCouponNameTv;

  @NonNull
  public final TextView mCouponPriceTv;

  /**
   * Typed as CountdownView despite its suffix, so bind throws ClassCastException if the layout
   * puts another view type under m_coupon_time_tv.
   */
  @NonNull
  public final CountdownView mCouponTimeTv;

  @NonNull
  public final RecyclerView mEquityRv;

  @NonNull
  public final TextView mEquityTv;

  @NonNull
  public final RecyclerView mEvaluateRv;

  @NonNull
  public final LinearLayout mPayLl;

  @NonNull
  public final GradientView mPayTv;

  @NonNull
  public final RecyclerView mPriceRv;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final ImageView mWechatIv;

  @NonNull
  public final LinearLayout mWechatLl;

  @NonNull
  public final TextView mXieYiTv;

  /**
   * Stores the arguments without checking them; bind is the only caller and has already rejected
   * nulls.
   */
  private ActivityVipCenterBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull CommonTitle2Binding includeTitle, @NonNull ImageView mAlipayIv,
                                   @NonNull LinearLayout mAlipayLl, @NonNull ImageView mChoiceIv,
                                   @NonNull LinearLayout mCouponLl, @NonNull TextView mCouponNameTv,
                                   @NonNull TextView mCouponPriceTv, @NonNull CountdownView mCouponTimeTv,
                                   @NonNull RecyclerView mEquityRv, @NonNull TextView mEquityTv,
                                   @NonNull RecyclerView mEvaluateRv, @NonNull LinearLayout mPayLl,
                                   @NonNull GradientView mPayTv, @NonNull RecyclerView mPriceRv,
                                   @NonNull TextView mTipTv, @NonNull ImageView mWechatIv,
                                   @NonNull LinearLayout mWechatLl, @NonNull TextView mXieYiTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mAlipayIv = mAlipayIv;
    this.mAlipayLl = mAlipayLl;
    this.mChoiceIv = mChoiceIv;
    this.mCouponLl = mCouponLl;
    this.mCouponNameTv = mCouponNameTv;
    this.mCouponPriceTv = mCouponPriceTv;
    this.mCouponTimeTv = mCouponTimeTv;
    this.mEquityRv = mEquityRv;
    this.mEquityTv = mEquityTv;
    this.mEvaluateRv = mEvaluateRv;
    this.mPayLl = mPayLl;
    this.mPayTv = mPayTv;
    this.mPriceRv = mPriceRv;
    this.mTipTv = mTipTv;
    this.mWechatIv = mWechatIv;
    this.mWechatLl = mWechatLl;
    this.mXieYiTv = mXieYiTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view bind received, so it is the one to set as content or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // makes it return the root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    // Attaching is done by hand here, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step writes id before its lookup, so on a break id still holds the view that was not
    // found; the return at the block's end is the only normal exit.
    missingId: {
      id = R.id.include_title;
      // findChildViewById looks below rootView and yields null when no child has this id.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is bound at once, so any exception from CommonTitle2Binding.bind comes before
      // the remaining lookups run.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_alipay_iv;
      ImageView mAlipayIv = ViewBindings.findChildViewById(rootView, id);
      if (mAlipayIv == null) {
        break missingId;
      }

      id = R.id.m_alipay_ll;
      LinearLayout mAlipayLl = ViewBindings.findChildViewById(rootView, id);
      if (mAlipayLl == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_ll;
      LinearLayout mCouponLl = ViewBindings.findChildViewById(rootView, id);
      if (mCouponLl == null) {
        break missingId;
      }

      id = R.id.m_coupon_name_tv;
      TextView mCouponNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mCouponNameTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_price_tv;
      TextView mCouponPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mCouponPriceTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      CountdownView mCouponTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mCouponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_equity_rv;
      RecyclerView mEquityRv = ViewBindings.findChildViewById(rootView, id);
      if (mEquityRv == null) {
        break missingId;
      }

      id = R.id.m_equity_tv;
      TextView mEquityTv = ViewBindings.findChildViewById(rootView, id);
      if (mEquityTv == null) {
        break missingId;
      }

      id = R.id.m_evaluate_rv;
      RecyclerView mEvaluateRv = ViewBindings.findChildViewById(rootView, id);
      if (mEvaluateRv == null) {
        break missingId;
      }

      id = R.id.m_pay_ll;
      LinearLayout mPayLl = ViewBindings.findChildViewById(rootView, id);
      if (mPayLl == null) {
        break missingId;
      }

      id = R.id.m_pay_tv;
      GradientView mPayTv = ViewBindings.findChildViewById(rootView, id);
      if (mPayTv == null) {
        break missingId;
      }

      id = R.id.m_price_rv;
      RecyclerView mPriceRv = ViewBindings.findChildViewById(rootView, id);
      if (mPriceRv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.m_wechat_iv;
      ImageView mWechatIv = ViewBindings.findChildViewById(rootView, id);
      if (mWechatIv == null) {
        break missingId;
      }

      id = R.id.m_wechat_ll;
      LinearLayout mWechatLl = ViewBindings.findChildViewById(rootView, id);
      if (mWechatLl == null) {
        break missingId;
      }

      id = R.id.m_xie_yi_tv;
      TextView mXieYiTv = ViewBindings.findChildViewById(rootView, id);
      if (mXieYiTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all lookups succeed.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, binding_includeTitle,
          mAlipayIv, mAlipayLl, mChoiceIv, mCouponLl, mCouponNameTv, mCouponPriceTv, mCouponTimeTv,
          mEquityRv, mEquityTv, mEvaluateRv, mPayLl, mPayTv, mPriceRv, mTipTv, mWechatIv, mWechatLl,
          mXieYiTv);
    }
    // getResourceName turns the numeric id into its resource name, so a missing m_pay_tv shows up
    // by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return; nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
