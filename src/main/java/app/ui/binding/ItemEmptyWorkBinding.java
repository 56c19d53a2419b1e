package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

/**
 * The binding class for the item_empty_work layout file in the
 * /layout/item_empty_work.xml file.
 */
public final class ItemEmptyWorkBinding implements ViewBinding {

    /**
     * The root view of the layout binding that this class represents, which in this case is an instance of {@link ConstraintLayout}
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout emptyCl;

    /**
     * 图标
     */
    @NonNull
    public final ImageView icEmptyAdvancedOriginal;

    /**
     * Private so that bind() is the only way in, which guarantees every field has been found and
     * is non-null.
     */
    private ItemEmptyWorkBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout emptyCl, @NonNull ImageView icEmptyAdvancedOriginal) {
        this.root = rootView;
        this.emptyCl = emptyCl;
        this.icEmptyAdvancedOriginal = icEmptyAdvancedOriginal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates the view hierarchy which starts with an instance of {@link ConstraintLayout} and binds the various views in the layout to the suggested variables of this class.
     *
     * @param inflater The {@link LayoutInflater} to use for inflating the layout file associated with this class.
     * @return An instance of this class which represents the {@link ConstraintLayout} associated with the {@code /layout/item_empty_work.xml} file.
     */
    @NonNull
    public static ItemEmptyWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view hierarchy which starts with an instance of {@link ConstraintLayout} and binds the various views in the layout to the suggested variables of this class.
     *
     * @param inflater The {@link LayoutInflater} to use for inflating the layout file associated with this class.
     * @param attachToParent Specifies if the {code /layout/item_empty_work.xml} should be attached to its parent.
     * @param parent The ViewGroup that will be the parent of this layout.
     * @return An instance of this class which represents the {@link ConstraintLayout} associated with the {@code /layout/item_empty_work.xml} file.
     */
    @NonNull
    public static ItemEmptyWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so the returned view is the layout's own root
        // rather than the parent; the parent still supplies layout params for the root.
        final View root = inflater.inflate(R.layout.item_empty_work, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps bind() working on the layout root. If attachToParent is
            // true, parent must be non-null or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the various views in the {@code /layout/item_empty_work.xml} layout file to the suggested variables of this class.
     *
     * @param rootView The root view of the {@code /layout/item_empty_work.xml} layout file.
     * @return An instance of this class which represents the {@link ConstraintLayout} associated with the {@code /layout/item_empty_work.xml} file.
     */
    @NonNull
    public static ItemEmptyWorkBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early is the only path to the exception below; id still holds the ID
        // whose lookup failed, so the message names that view.
        missingId: {
            id = R.id.empty_cl;
            // The cast throws ClassCastException if the layout declares a different view type
            // under this ID.
            ConstraintLayout emptyCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyCl == null) {
                break missingId;
            }

            id = R.id.ic_empty_advanced_original;
            ImageView icEmptyAdvancedOriginal = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icEmptyAdvancedOriginal == null) {
                break missingId;
            }

            // The root is cast unchecked, so bind() must be given the ConstraintLayout root of
            // item_empty_work, not a child or another layout.
            return new ItemEmptyWorkBinding((ConstraintLayout) rootView, emptyCl, icEmptyAdvancedOriginal);
        }
        // getResourceName turns the numeric ID into its resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views fail at bind time instead of surfacing later as nulls in fields marked
        // @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
