/*
 * Wraps the fragment_ppt_webview layout, exposing a RelativeLayout, a ProgressWheel, a TextView
 * and a WebView as final fields under the ConstraintLayout root. inflate creates the view tree and
 * delegates to bind, which looks up the four children by id in declaration order. A single missing
 * child stops the lookup and throws, so a returned binding always has all four fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;
import com.landevia.ppty.utils.ProgressWheel;

public final class FragmentPptWebviewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final ProgressWheel progressWheel;

    @NonNull
    public final TextView toastTv;

    @NonNull
    public final WebView webView;

    private FragmentPptWebviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout mLoadingRl, @NonNull ProgressWheel mProgressWheel,
            @NonNull TextView mToastTv, @NonNull WebView mWv) {
        this.rootView = rootView;
        this.loadingLayout = mLoadingRl;
        this.progressWheel = mProgressWheel;
        this.toastTv = mToastTv;
        this.webView = mWv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPptWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload forwards to the three-argument inflate with no parent and no attaching.
        // The caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPptWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout root, and the
        // parent only supplies LayoutParams. Adding it by hand afterwards keeps that root
        // available to bind.
        View root = inflater.inflate(R.layout.fragment_ppt_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPptWebviewBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id still
        // holding the identifier that failed.
        missingId:
        {
            id = R.id.m_loading_rl;
            RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.m_progress_wheel;
            ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
            if (progressWheel == null) {
                break missingId;
            }

            id = R.id.m_toast_tv;
            TextView toastTv = ViewBindings.findChildViewById(rootView, id);
            if (toastTv == null) {
                break missingId;
            }

            id = R.id.m_wv;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException before
            // any binding is returned.
            return new FragmentPptWebviewBinding((ConstraintLayout) rootView, loadingLayout,
                    progressWheel, toastTv, webView);
        }
        // If m_loading_rl and m_progress_wheel are found but m_toast_tv is not, the exception
        // names m_toast_tv, and m_wv is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
