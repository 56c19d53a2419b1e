/*
 * Binds the item_empty_search layout. It holds its ConstraintLayout root plus one nested
 * ConstraintLayout and one ImageView found by id. inflate delegates to bind, which checks both
 * children in turn and throws on the first that is absent, naming its resource.
 */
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

public final class ItemEmptySearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final ImageView emptyIcon;

    private ItemEmptySearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout emptyCl, @NonNull ImageView icEmptyAdvancedOriginal) {
        this.rootView = rootView;
        this.emptyLayout = emptyCl;
        this.emptyIcon = icEmptyAdvancedOriginal;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is inflated without LayoutParams from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself, and attaching
        // is done only by the addView call below.
        View root = inflater.inflate(R.layout.item_empty_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmptySearchBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // The lookup searches the children of rootView for this id, so the nested
            // ConstraintLayout is a separate view from the root.
            id = R.id.empty_cl;
            ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.ic_empty_advanced_original;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            // Both the root and the nested empty_cl view are ConstraintLayouts, but only the root
            // is cast here. The nested one arrives already typed from the lookup.
            return new ItemEmptySearchBinding((ConstraintLayout) rootView, emptyLayout, emptyIcon);
        }
        // getResourceName turns the failed id into a readable name, so the error shows, for
        // example, ic_empty_advanced_original rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
