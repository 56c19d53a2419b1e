/*
 * Holds typed references to the views of the activity_ppt_outline_stream layout, so screen code
 * can reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which finds
 * every required child by ID, wraps the included title in its own CommonTitle2Binding, and hands
 * them all to the private constructor. Every field is final, so an instance always points at the
 * views found when it was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;
import com.landevia.ppty.widget.StreamEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the activity_ppt_outline_stream layout.
 */
public final class PptOutlineStreamBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonTitle2Binding includeTitle;

    @NonNull
    public final LinearLayout loadingLl;

    @NonNull
    public final TextView loadingTv;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView nextTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final GradientView regenerateGv;

    @NonNull
    public final LinearLayout resultLl;

    @NonNull
    public final LinearLayout resultMarkdownLl;

    @NonNull
    public final StreamEditText resultTv;

    @NonNull
    public final TextView toastTv;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private PptOutlineStreamBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull CommonTitle2Binding includeTitle, @NonNull LinearLayout mLoadingLl,
                                    @NonNull TextView mLoadingTv, @NonNull NestedScrollView mNestedScrollView,
                                    @NonNull TextView mNextTv, @NonNull RecyclerView mRecyclerView,
                                    @NonNull GradientView mRegenerateGv, @NonNull LinearLayout mResultLl,
                                    @NonNull LinearLayout mResultMarkdownLl, @NonNull StreamEditText mResultTv,
                                    @NonNull TextView mToastTv) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.loadingLl = mLoadingLl;
        this.loadingTv = mLoadingTv;
        this.nestedScrollView = mNestedScrollView;
        this.nextTv = mNextTv;
        this.recyclerView = mRecyclerView;
        this.regenerateGv = mRegenerateGv;
        this.resultLl = mResultLl;
        this.resultMarkdownLl = mResultMarkdownLl;
        this.resultTv = mResultTv;
        this.toastTv = mToastTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_ppt_outline_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PptOutlineStreamBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so after a failure it names the first
        // view that was not found.
        int id;
        // A failed lookup leaves this labelled block with break, which skips the return and lands
        // on the throw below. A missing include_title reaches the same throw by skipping the if
        // body.
        missingId: {
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle != null) {
                // The included title is bound first; its own bind runs the same kind of checks on
                // the views inside it.
                CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);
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

                id = R.id.m_nested_scroll_view;
                NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
                if (nestedScrollView == null) {
                    break missingId;
                }

                id = R.id.m_next_tv;
                TextView nextTv = ViewBindings.findChildViewById(rootView, id);
                if (nextTv == null) {
                    break missingId;
                }

                id = R.id.m_recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                id = R.id.m_regenerate_gv;
                GradientView regenerateGv = ViewBindings.findChildViewById(rootView, id);
                if (regenerateGv == null) {
                    break missingId;
                }

                id = R.id.m_result_ll;
                LinearLayout resultLl = ViewBindings.findChildViewById(rootView, id);
                if (resultLl == null) {
                    break missingId;
                }

                id = R.id.m_result_markdown_ll;
                LinearLayout resultMarkdownLl = ViewBindings.findChildViewById(rootView, id);
                if (resultMarkdownLl == null) {
                    break missingId;
                }

                id = R.id.m_result_tv;
                StreamEditText resultTv = ViewBindings.findChildViewById(rootView, id);
                if (resultTv == null) {
                    break missingId;
                }

                id = R.id.m_toast_tv;
                TextView toastTv = ViewBindings.findChildViewById(rootView, id);
                if (toastTv == null) {
                    break missingId;
                }

                // Reached only after all eleven lookups have succeeded, so no constructor argument
                // is null.
                return new PptOutlineStreamBinding((ConstraintLayout) rootView, binding_includeTitle,
                        loadingLl, loadingTv, nestedScrollView, nextTv, recyclerView, regenerateGv,
                        resultLl, resultMarkdownLl, resultTv, toastTv);
            }
        }
        // For example, if m_next_tv is absent, id is still R.id.m_next_tv here, and
        // getResourceName turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
