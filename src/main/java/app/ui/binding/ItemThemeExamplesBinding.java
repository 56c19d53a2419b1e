/*
 * Binds the item_theme_examples layout, whose LinearLayout root holds one TextView with id
 * content_tv. inflate creates the tree and calls bind, which locates that single child and either
 * returns a binding or throws naming the missing id.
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

public final class ItemThemeExamplesBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    private ItemThemeExamplesBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThemeExamplesBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload supplies a null parent with no attaching, so the caller decides where the
        // root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThemeExamplesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is returned rather than the parent because attachToRoot is false. That
        // root is what bind expects.
        View root = inflater.inflate(R.layout.item_theme_examples, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThemeExamplesBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            // This is the only required child, so one failed lookup is enough to reach the
            // exception below.
            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of any other type fails here with
            // ClassCastException.
            return new ItemThemeExamplesBinding((LinearLayout) rootView, contentTv);
        }
        // Reached only when content_tv is absent, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
