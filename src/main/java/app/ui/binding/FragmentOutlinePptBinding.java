/*
 * Binds the fragment_outline_ppt layout, a LinearLayout root with one ViewPager child. inflate
 * builds the tree and passes its root to bind. bind finds the pager by m_view_pager and keeps it
 * with the root, or throws a NullPointerException naming that ID when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.landevia.ppty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOutlinePptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager viewPager;

    private FragmentOutlinePptBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager mViewPager) {
        this.rootView = rootView;
        this.viewPager = mViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOutlinePptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutlinePptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached so parent only supplies layout params. Attaching happens
        // below when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.fragment_outline_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutlinePptBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.m_view_pager;
            ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
            if (mViewPager == null) {
                break missingId;
            }
            // The cast requires the view passed to bind to be a LinearLayout. Any other root type
            // fails here with a ClassCastException.
            return new FragmentOutlinePptBinding((LinearLayout) rootView, mViewPager);
        }
        // Reached only through the break above. getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
