/*
 * Gives typed access to the m_language_tv text view of the adapter_set_lan layout, either by
 * inflating that layout or by binding a view that already exists; bind returns the holder only if
 * that text view is found.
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
 * Java binding class for R.layout.adapter_set_lan.
 */
public final class SetLanguageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView languageTv;

    private SetLanguageItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mLanguageTv) {
        this.root = rootView;
        this.languageTv = mLanguageTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SetLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params; addView attaches it when requested,
        // so parent must be non-null then.
        View view = inflater.inflate(R.layout.adapter_set_lan, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SetLanguageItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.m_language_tv;
        TextView languageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (languageTv != null) {
            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new SetLanguageItemBinding((LinearLayout) rootView, languageTv);
        }
        // id still holds m_language_tv here, so the message names the missing view.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
