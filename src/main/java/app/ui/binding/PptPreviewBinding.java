/*
 * Holds typed references to the views of the activity_ppt_preview layout, whose root is a
 * LinearLayout. Both inflate overloads funnel into bind, which also accepts a root that was
 * inflated elsewhere. bind resolves twelve IDs in a fixed order, binds the included title through
 * CommonTitle2Binding, and builds the instance only when every lookup succeeds. If any lookup
 * fails, it throws instead of returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landevia.ppty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the activity_ppt_preview layout.
 */
public final class PptPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonTitle2Binding includeTitle;

    @NonNull
    public final LinearLayout bottomLl;

    @NonNull
    public final LinearLayout bottomLl2;

    @NonNull
    public final TextView collectTv;

    @NonNull
    public final TextView downloadTv;

    @NonNull
    public final TextView exportTv;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LinearLayout loadingLl;

    @NonNull
    public final TextView loadingTv;

    @NonNull
    public final LinearLayout resultLl;

    @NonNull
    public final TextView submitTv;

    @NonNull
    public final TextView switchTv;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view.
     */
    private PptPreviewBinding(@NonNull LinearLayout rootView,
                              @NonNull CommonTitle2Binding includeTitle, @NonNull LinearLayout mBottomLl,
                              @NonNull LinearLayout mBottomLl2, @NonNull TextView mCollectTv,
                              @NonNull TextView mDownloadTv, @NonNull TextView mExportTv,
                              @NonNull FrameLayout mFlContainer, @NonNull LinearLayout mLoadingLl,
                              @NonNull TextView mLoadingTv, @NonNull LinearLayout mResultLl,
                              @NonNull TextView mSubmitTv, @NonNull TextView mSwitchTv) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.bottomLl = mBottomLl;
        this.bottomLl2 = mBottomLl2;
        this.collectTv = mCollectTv;
        this.downloadTv = mDownloadTv;
        this.exportTv = mExportTv;
        this.flContainer = mFlContainer;
        this.loadingLl = mLoadingLl;
        this.loadingTv = mLoadingTv;
        this.resultLl = mResultLl;
        this.submitTv = mSubmitTv;
        this.switchTv = mSwitchTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PptPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PptPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_ppt_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PptPreviewBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup fails it holds that lookup's ID for the
        // error message.
        int id;
        // Every failed check breaks out of this labelled block to the throw after it. A missing
        // include_title also falls through to that throw, because the if body is skipped.
        missingId: {
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle != null) {
                // Binding the title here means a problem inside the included layout surfaces
                // before any of the remaining lookups.
                CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);
                id = R.id.m_bottom_ll;
                LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
                if (bottomLl == null) {
                    break missingId;
                }

                id = R.id.m_bottom_ll2;
                LinearLayout bottomLl2 = ViewBindings.findChildViewById(rootView, id);
                if (bottomLl2 == null) {
                    break missingId;
                }

                id = R.id.m_collect_tv;
                TextView collectTv = ViewBindings.findChildViewById(rootView, id);
                if (collectTv == null) {
                    break missingId;
                }

                id = R.id.m_download_tv;
                TextView downloadTv = ViewBindings.findChildViewById(rootView, id);
                if (downloadTv == null) {
                    break missingId;
                }

                id = R.id.m_export_tv;
                TextView exportTv = ViewBindings.findChildViewById(rootView, id);
                if (exportTv == null) {
                    break missingId;
                }

                id = R.id.m_fl_container;
                FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
                if (flContainer == null) {
                    break missingId;
                }

                id = R.id.m_loading_ll;
                LinearLayout loadingLl = ViewBindings.findChildViewById(rootView, id);
                if (loadingLl == null) {
                    break missingId;
                }

                id = R.id.m_loading_tv;
                TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
                if (loadingTv == null) {
                    break missingId;
                }

                id = R.id.m_result_ll;
                LinearLayout resultLl = ViewBindings.findChildViewById(rootView, id);
                if (resultLl == null) {
                    break missingId;
                }

                id = R.id.m_submit_tv;
                TextView submitTv = ViewBindings.findChildViewById(rootView, id);
                if (submitTv == null) {
                    break missingId;
                }

                id = R.id.m_switch_tv;
                TextView switchTv = ViewBindings.findChildViewById(rootView, id);
                if (switchTv == null) {
                    break missingId;
                }

                // Reached only when all twelve lookups have found their views.
                return new PptPreviewBinding((LinearLayout) rootView, binding_includeTitle, bottomLl,
                        bottomLl2, collectTv, downloadTv, exportTv, flContainer, loadingLl, loadingTv,
                        resultLl, submitTv, switchTv);
            }
        }
        // For example, if m_bottom_ll2 is absent, bind stops at that check while id still equals
        // R.id.m_bottom_ll2, and the exception message carries its resource name. The later
        // lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
