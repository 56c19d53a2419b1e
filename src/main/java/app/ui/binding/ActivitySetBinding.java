/*
 * Binds the activity_set layout's views into final fields in one pass: the title include, four
 * LinearLayouts and a GradientView. inflate loads the layout without attaching it, adds it to the
 * parent itself if asked, then calls bind. bind checks each required view in turn and either
 * returns a fully populated instance or throws, so callers never get a partly bound object. The
 * fields are fixed at construction, and the class holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;

/**
 * 用于binding包下设置xml和其后台类的注入绑定
 * @see BindingUtils.ViewBindingContract BindingUtils.ViewBindingContract
 */
public final class ActivitySetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CommonTitle2Binding titleBinding;

    @NonNull
    public final LinearLayout clearLl;

    @NonNull
    public final GradientView outLoginTv;

    @NonNull
    public final LinearLayout resetLl;

    @NonNull
    public final LinearLayout unregisterLl;

    @NonNull
    public final LinearLayout revokePermission;

    /**
     * Only bind calls this, and only after every argument has been found non-null.
     */
    private ActivitySetBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitle2Binding titleBinding, @NonNull LinearLayout mClearLl, @NonNull GradientView mOutLoginTv, @NonNull LinearLayout mResetLl, @NonNull LinearLayout mUnregisterLl, @NonNull LinearLayout revokePermission) {
        this.root = rootView;
        this.titleBinding = titleBinding;
        this.clearLl = mClearLl;
        this.outLoginTv = mOutLoginTv;
        this.resetLl = mResetLl;
        this.unregisterLl = mUnregisterLl;
        this.revokePermission = revokePermission;
    }

    public static @NonNull
    ActivitySetBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        // Each nested check runs only if the previous view was found, and the first miss drops
        // control to the throw with id still set to that view. For example, if m_reset_ll is
        // absent, the clear and GradientView lookups succeed and id is left at R.id.m_reset_ll.
        // The unregister and revokePermission lookups never run, and the message carries that
        // resource name.
        id = R.id.include_title;
        View includeTitle = ViewBindings.findChildViewById(rootView, id);
        if (includeTitle != null) {
            CommonTitle2Binding titleBinding = CommonTitle2Binding.bind(includeTitle);
            id = R.id.m_clear_ll;
            LinearLayout mClearLl = ViewBindings.findChildViewById(rootView, id);
            if (mClearLl != null) {
                id = R.id.m_out_login_tv;
                GradientView mOutLoginTv = ViewBindings.findChildViewById(rootView, id);
                if (mOutLoginTv != null) {
                    id = R.id.m_reset_ll;
                    LinearLayout mResetLl = ViewBindings.findChildViewById(rootView, id);
                    if (mResetLl != null) {
                        id = R.id.m_unregister_ll;
                        LinearLayout mUnregisterLl = ViewBindings.findChildViewById(rootView, id);
                        if (mUnregisterLl != null) {
                            id = R.id.revokePermission;
                            LinearLayout revokePermission = ViewBindings.findChildViewById(rootView, id);
                            if (revokePermission != null) {
                                return new ActivitySetBinding((ConstraintLayout) rootView, titleBinding, mClearLl, mOutLoginTv, mResetLl, mUnregisterLl, revokePermission);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the error
        // points at a layout entry.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivitySetBinding.inflate(inflater, null, false);
    }

    public static @NonNull
    ActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater take layout parameters from parent without attaching to
        // it. Attaching happens below only when asked, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivitySetBinding.bind(root);
    }

}
