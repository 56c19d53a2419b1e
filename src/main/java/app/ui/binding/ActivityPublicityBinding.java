/*
 * Binds the activity_publicity layout. inflate builds the view tree and passes its root to bind,
 * which finds the include_title child, wraps it in a CommonTitle2Binding and keeps it with the
 * ConstraintLayout root. If that child is missing, bind throws a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landevia.ppty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPublicityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonTitle2Binding includeTitle;

    private ActivityPublicityBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitle2Binding includeTitle) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPublicityBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublicityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, so parent only supplies layout params. It is
        // added below only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_publicity, parent, false);
        if (attachToParent) {
            parent .addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPublicityBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block with id still holding the ID that failed, so the
        // code after the block can name that resource in its message.
        missingId: {
            View includeTitle;
            id = R.id.include_title;
            includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            CommonTitle2Binding binding = CommonTitle2Binding.bind(includeTitle);

            return new ActivityPublicityBinding((ConstraintLayout) rootView, binding);
        }
        String missingId = rootView.getResources().getResourceName(id );
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
