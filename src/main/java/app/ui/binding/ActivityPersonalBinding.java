/*
 * Binds the views of the activity_personal layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which finds each required child by id, and the private constructor
 * stores what it found. Callers use getRoot as the content view and the public fields to reach the
 * title include and the three list views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ActivityPersonalBinding implements ViewBinding {

    @NonNull
    public final CommonTitle2Binding includeTitle;
    @NonNull 
    public final ListView deviceLv;
    @NonNull 
    public final ListView personalLv;
    @NonNull 
    public final ListView useLv;
    @NonNull
    private final ConstraintLayout root;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field of an existing
     * instance is null.
     */
    private ActivityPersonalBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitle2Binding includeTitle, @NonNull ListView deviceLv, @NonNull ListView personalLv, @NonNull ListView useLv) {
        this.root = rootView;
        this.includeTitle = includeTitle;
        this.deviceLv = deviceLv;
        this.personalLv = personalLv;
        this.useLv = useLv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from parent
        // without adding the view. Attaching happens separately below, so bind always receives the
        // layout's own root and never the parent.
        View root = inflater.inflate(R.layout.activity_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error names the missing view
        int id;
        // Each failed lookup breaks out of this block to the throw and skips the return. Lookups
        // run in field order, so when several views are missing only the first one is named.
        missingId:
        {
            id = R.id.include_title;
            View includeTitleView = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleView == null) {
                break missingId;
            }
            // The include's root view is passed to CommonTitle2Binding.bind, and the result
            // becomes includeTitle.
            CommonTitle2Binding includeTitle = CommonTitle2Binding.bind(includeTitleView);
            id = R.id.m_device_lv;
            ListView deviceLv = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (deviceLv == null) {
                break missingId;
            }

            id = R.id.m_personal_lv;
            ListView personalLv = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (personalLv == null) {
                break missingId;
            }

            id = R.id.m_use_lv;
            ListView useLv = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (useLv == null) {
                break missingId;
            }

            return new ActivityPersonalBinding((ConstraintLayout) rootView, includeTitle, deviceLv,
                    personalLv, useLv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
