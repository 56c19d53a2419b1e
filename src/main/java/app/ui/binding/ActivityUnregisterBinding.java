/*
 * Holds typed references to the views of the unregister screen layout, which are a RelativeLayout
 * root, an included title bar, a web view, a loading panel with a progress wheel, and a confirm
 * button inside a linear layout. Either inflate overload inflates the layout and hands the root to
 * bind. Callers may also call bind directly on a root that is already inflated. bind looks up each
 * required child in a fixed order and creates an instance only when every lookup succeeds, so
 * every public field of an existing instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;
import com.landevia.ppty.utils.ProgressWheel;

/**
 * A view binding class for the layout resource <b>@layout/activity_unregister.xml</b>.<br>
 * The following R file elements are used in this class:<br>
 * <ul>
 *   <li>@layout/activity_unregister</li>
 * </ul>
 * <br>
 * The following view elements <b>(id)</b> and types are used in this class:<br>
 * <ul>
 *   <li>(R.id.include_title) {@link CommonTitle2Binding}</li>
 *   <li>(R.id.m_confirm_btn) {@link android.widget.Button}</li>
 *   <li>(R.id.m_confirm_ll) {@link android.widget.LinearLayout}</li>
 *   <li>(R.id.m_loading_rl) {@link android.widget.RelativeLayout}</li>
 *   <li>(R.id.m_progress_wheel) {@link com.landevia.ppty.utils.ProgressWheel}</li>
 *   <li>(R.id.m_wv) {@link android.webkit.WebView}</li>
 * </ul>
 * <br>
 */
public final class ActivityUnregisterBinding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout, so a root of any other type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonTitle2Binding includeTitle;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final LinearLayout confirmLl;

    @NonNull
    public final RelativeLayout loadingRl;

    @NonNull
    public final ProgressWheel progressWheel;

    @NonNull
    public final WebView webView;

    /**
     * This constructor is private, so bind is the only path to an instance, and bind checks every
     * view before calling it.
     */
    private ActivityUnregisterBinding(
            @NonNull final RelativeLayout rootView,
            @NonNull final CommonTitle2Binding includeTitle, @NonNull final Button mConfirmBtn,
            @NonNull final LinearLayout mConfirmLl, @NonNull final RelativeLayout mLoadingRl,
            @NonNull final ProgressWheel mProgressWheel, @NonNull final WebView mWv) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.confirmBtn = mConfirmBtn;
        this.confirmLl = mConfirmLl;
        this.loadingRl = mLoadingRl;
        this.progressWheel = mProgressWheel;
        this.webView = mWv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Nothing is attached here; the caller must place getRoot() into a window or parent itself.
     */
    @NonNull
    public static ActivityUnregisterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnregisterBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent while still returning the inflated root instead of the parent. The addView below
        // does the attaching, and it requires a non-null parent whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_unregister, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnregisterBinding bind(@NonNull final View rootView) {
        // Any missing view falls through to the exception below with its id.
        int id;
        missingId: {
            // id always holds the lookup tried last. If m_confirm_ll is absent, the chain stops
            // with id set to R.id.m_confirm_ll, and the error names that view even when later ones
            // are also missing.
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle != null) {
                // The title binding is built as soon as the included view is found; if a later
                // view is missing, it is simply discarded.
                final CommonTitle2Binding includeTitleBinding = CommonTitle2Binding.bind(includeTitle);
                id = R.id.m_confirm_btn;
                Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
                if (confirmBtn != null) {
                    id = R.id.m_confirm_ll;
                    LinearLayout confirmLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (confirmLl != null) {
                        id = R.id.m_loading_rl;
                        RelativeLayout loadingRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (loadingRl != null) {
                            id = R.id.m_progress_wheel;
                            ProgressWheel progressWheel = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
                            if (progressWheel != null) {
                                id = R.id.m_wv;
                                WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                                if (webView != null) {
                                    return new ActivityUnregisterBinding((RelativeLayout) rootView, includeTitleBinding, confirmBtn, confirmLl, loadingRl, progressWheel, webView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName returns the full package:id/entry form, so a missing web view yields the
        // prefix followed by a name ending in id/m_wv.
        final String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
