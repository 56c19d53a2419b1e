/*
 * Gives typed access to the single content_tv text view of the item_text4 layout, either by
 * inflating that layout or by binding a view that already exists; bind builds the holder only when
 * the text view is found.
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

/**
 * Java binding class for R.layout.item_text4.
 */
public final class ItemText4Binding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView contentTv;

    private ItemText4Binding(@NonNull LinearLayout rootView,
            @NonNull TextView contentTv) {
        this.root = rootView;
        this.contentTv = contentTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemText4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemText4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params; attaching happens through addView,
        // which needs a non-null parent.
        View view = inflater.inflate(R.layout.item_text4, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemText4Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.content_tv;
        // Returns null when content_tv is absent, and then execution falls through to the throw.
        TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contentTv != null) {
            return new ItemText4Binding((LinearLayout) rootView, contentTv);
        }
        // id still holds content_tv here, so the message names it.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
