/*
 * Keeps typed references to the five text views of the adapter_bill layout so callers can reach
 * them without looking them up again. Both inflate overloads build the layout and pass its root to
 * bind. bind resolves each child by id and creates the instance, and it also works on a view
 * inflated elsewhere. Fields are set once in the private constructor, so an instance stays tied to
 * one view tree.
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

public final class AdapterBillBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView coins;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView tipTv;

    @NonNull
    public final TextView trade;

    @NonNull
    public final TextView typeTv;

    private AdapterBillBinding(@NonNull LinearLayout rootView, @NonNull TextView coins,
            @NonNull TextView desc, @NonNull TextView mTipTv, @NonNull TextView trade,
            @NonNull TextView typeTv) {
        this.rootView = rootView;
        this.coins = coins;
        this.desc = desc;
        this.tipTv = mTipTv;
        this.trade = trade;
        this.typeTv = typeTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams of the parent's type. Attaching
        // is always false here and is done by addView when requested, so the returned view is the
        // layout root, never the parent.
        View root = inflater.inflate(R.layout.adapter_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterBillBinding bind(@NonNull View rootView) {

        // id is reassigned before each lookup, so after a break it names the view that was not
        // found. Because the checks run in a fixed order, only the first missing view is reported.
        int id;
        missingId:
        {
            id = R.id.coins;
            TextView coins = ViewBindings.findChildViewById(rootView, id);
            if (coins == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.trade;
            TextView trade = ViewBindings.findChildViewById(rootView, id);
            if (trade == null) {
                break missingId;
            }

            id = R.id.type_tv;
            TextView typeTv = ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new AdapterBillBinding((LinearLayout) rootView, coins, desc, tipTv, trade,
                    typeTv);
        }
        // For example, if coins and desc resolve but m_tip_tv does not, id still holds
        // R.id.m_tip_tv and the message ends with its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
