package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;

/**
 * The binding class for the dialog_use_coupon layout file in the
 * /layout/dialog_use_coupon.xml file.
 */
public final class DialogUseCouponBinding implements ViewBinding {

    /**
     * The root view of the layout binding that this class represents, which in this case is an instance of {@link LinearLayout}
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout choiceLayout;

    @NonNull
    public final LinearLayout countDownLayout;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final GradientView buyTv;

    @NonNull
    public final ImageView choiceIv;

    @NonNull
    public final TextView closeTv;

    @NonNull
    public final CountdownView couponTimeTv;

    @NonNull
    public final TextView discountPriceTv;

    /**
     * 当前时间
     */
    @NonNull
    public final TextView nowTimeTv;

    @NonNull
    public final TextView oldPrice2Tv;

    @NonNull
    public final TextView oldPriceTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView xieyiTv;

    /**
     * Parameters with an m prefix map to fields without it, in the same order as the arguments
     * passed by bind(). The constructor is private so every instance comes from bind() with all
     * views present.
     */
    private DialogUseCouponBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout choiceLayout, @NonNull LinearLayout countDownLayout, @NonNull TextView descTv, @NonNull GradientView mBuyTv, @NonNull ImageView mChoiceIv, @NonNull TextView mCloseTv, @NonNull CountdownView mCouponTimeTv, @NonNull TextView mDiscountPriceTv, @NonNull TextView mNowTimeTv, @NonNull TextView mOldPrice2Tv, @NonNull TextView mOldPriceTv, @NonNull TextView mPriceTv, @NonNull TextView mXieyiTv) {
        this.root = rootView;
        this.choiceLayout = choiceLayout;
        this.countDownLayout = countDownLayout;
        this.descTv = descTv;
        this.buyTv = mBuyTv;
        this.choiceIv = mChoiceIv;
        this.closeTv = mCloseTv;
        this.couponTimeTv = mCouponTimeTv;
        this.discountPriceTv = mDiscountPriceTv;
        this.nowTimeTv = mNowTimeTv;
        this.oldPrice2Tv = mOldPrice2Tv;
        this.oldPriceTv = mOldPriceTv;
        this.priceTv = mPriceTv;
        this.xieyiTv = mXieyiTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates the view hierarchy which starts with an instance of {@link LinearLayout} and binds the various views in the layout to the suggested variables of this class.
     *
     * @param inflater The {@link LayoutInflater} to use for inflating the layout file associated with this class.
     * @return An instance of this class which represents the {@link LinearLayout} associated with the {@code /layout/dialog_use_coupon.xml} file.
     */
    @NonNull
    public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's XML layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view hierarchy which starts with an instance of {@link LinearLayout} and binds the various views in the layout to the suggested variables of this class.
     *
     * @param inflater The {@link LayoutInflater} to use for inflating the layout file associated with this class.
     * @param attachToParent Specifies if the {code /layout/dialog_use_coupon.xml} should be attached to its parent.
     * @param parent The ViewGroup that will be the parent of this layout.
     * @return An instance of this class which represents the {@link LinearLayout} associated with the {@code /layout/dialog_use_coupon.xml} file.
     */
    @NonNull
    public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so bind() gets the layout root; the parent
        // still supplies the root's layout params.
        final View root = inflater.inflate(R.layout.dialog_use_coupon, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the various views in the {@code /layout/dialog_use_coupon.xml} layout file to the suggested variables of this class.
     *
     * @param rootView The root view of the {@code /layout/dialog_use_coupon.xml} layout file.
     * @return An instance of this class which represents the {@link LinearLayout} associated with the {@code /layout/dialog_use_coupon.xml} file.
     */
    @NonNull
    public static DialogUseCouponBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id holds the ID of the first missing view in the order below, which is the
        // only one reported.
        missingId: {
            id = R.id.choice_layout;
            LinearLayout choiceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (choiceLayout == null) {
                break missingId;
            }

            id = R.id.count_down_layout;
            LinearLayout countDownLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (countDownLayout == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.m_buy_tv;
            // The view under m_buy_tv must be a GradientView; any other type fails here with
            // ClassCastException.
            GradientView buyTv = (GradientView) ViewBindings.findChildViewById(rootView, id);
            if (buyTv == null) {
                break missingId;
            }

            id = R.id.m_choice_iv;
            ImageView choiceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (choiceIv == null) {
                break missingId;
            }

            id = R.id.m_close_tv;
            TextView closeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeTv == null) {
                break missingId;
            }

            id = R.id.m_coupon_time_tv;
            // The view under m_coupon_time_tv must be a CountdownView, though its name ends in Tv.
            CountdownView couponTimeTv = (CountdownView) ViewBindings.findChildViewById(rootView, id);
            if (couponTimeTv == null) {
                break missingId;
            }

            id = R.id.m_discount_price_tv;
            TextView discountPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discountPriceTv == null) {
                break missingId;
            }

            id = R.id.m_now_time_tv;
            TextView nowTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nowTimeTv == null) {
                break missingId;
            }

            id = R.id.m_old_price2_tv;
            TextView oldPrice2Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (oldPrice2Tv == null) {
                break missingId;
            }

            id = R.id.m_old_price_tv;
            TextView oldPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (oldPriceTv == null) {
                break missingId;
            }

            id = R.id.m_price_tv;
            TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.m_xieyi_tv;
            // This is the last required view; the root is reached only when all thirteen lookups
            // succeed.
            TextView xieyiTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (xieyiTv == null) {
                break missingId;
            }

            // Arguments are positional and must follow the constructor order. Nine of them are
            // TextViews, so a swap compiles and silently binds the wrong view to a field. The root
            // is cast unchecked and must be the LinearLayout root of dialog_use_coupon.
            return new DialogUseCouponBinding((LinearLayout) rootView, choiceLayout, countDownLayout, descTv, buyTv, choiceIv, closeTv, couponTimeTv, discountPriceTv, nowTimeTv, oldPrice2Tv, oldPriceTv, priceTv, xieyiTv);
        }
        // Converts the numeric ID to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast so no binding exists with a null view in a @NonNull field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
