/*
 * Holds the two text views and one image view of the item_evaluate_sort layout, all under a
 * ConstraintLayout root. Callers obtain an instance through inflate or bind. bind finds desc, iv
 * and tv in that order and builds the binding only when all three exist, otherwise it throws with
 * the first missing name.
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

public final class ItemEvaluateSortBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleTv;

    /**
     * The parameters iv and tv are stored as icon and titleTv. bind passes the views found under
     * ids iv and tv into those slots.
     */
    private ItemEvaluateSortBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc, @NonNull ImageView iv, @NonNull TextView tv) {
        this.rootView = rootView;
        this.desc = desc;
        this.icon = iv;
        this.titleTv = tv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEvaluateSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEvaluateSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams. Whether the root joins the parent
        // depends solely on attachToParent.
        View root = inflater.inflate(R.layout.item_evaluate_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEvaluateSortBinding bind(@NonNull View rootView) {

        int id;
        // Any null lookup breaks out of this block, and the code after it runs only on that path.
        missingId:
        {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // If desc resolved but iv did not, the break happens here, and tv is never searched.
            id = R.id.iv;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown.
            return new ItemEvaluateSortBinding((ConstraintLayout) rootView, desc, icon, titleTv);
        }
        // The exception carries the id's full resource name, so the message identifies which child
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
