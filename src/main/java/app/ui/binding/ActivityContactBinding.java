/*
 * Holds typed references to the activity_contact layout's views so callers skip repeated id
 * lookups. inflate builds the layout and hands it to bind. bind resolves the included title
 * section and the telephone TextView, and only then builds the immutable holder. If a view is
 * missing, binding stops with an exception instead of leaving a field null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ActivityContactBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CommonTitle2Binding titleBinding;

    @NonNull
    public final TextView telephoneTv;

    private ActivityContactBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitle2Binding titleBinding, @NonNull TextView mTelephoneTv) {
        this.root = rootView;
        this.titleBinding = titleBinding;
        this.telephoneTv = mTelephoneTv;
    }

    public static @NonNull
    ActivityContactBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        // Views are resolved in a fixed order, and id always holds the one being tried, so after a
        // failed lookup it names the first missing view.
        id = R.id.include_title;
        View includeTitle = ViewBindings.findChildViewById(rootView, id);
        if (includeTitle != null) {
            // The included title gets its own binding, built from the include's root view.
            CommonTitle2Binding titleBinding = CommonTitle2Binding.bind(includeTitle);
            id = R.id.m_telephone_tv;
            TextView mTelephoneTv = ViewBindings.findChildViewById(rootView, id);
            if (mTelephoneTv != null) {
                // rootView must be the layout's ConstraintLayout root, because any other type
                // fails this cast.
                return new ActivityContactBinding((ConstraintLayout) rootView, titleBinding, mTelephoneTv);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityContactBinding.inflate(inflater, null, false);
    }

    public static @NonNull
    ActivityContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityContactBinding.bind(root);
    }
}
