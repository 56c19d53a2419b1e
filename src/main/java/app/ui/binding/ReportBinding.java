/*
 * Gives typed access to the activity_report layout: an included title section, a complaint text, a
 * service text and a RecyclerView. The included title is found as a plain view and handed to
 * CommonTitle2Binding.bind, and its result is kept as a nested holder. The remaining views are
 * looked up in order, and the first one missing stops binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

/**
 * Java binding class for R.layout.activity_report.
 */
public final class ReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A nested binding rather than a view, built by CommonTitle2Binding.bind from the view found
     * under include_title.
     */
    @NonNull
    public final CommonTitle2Binding includeTitle;

    @NonNull
    public final TextView complaintTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView serviceTv;

    private ReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitle2Binding includeTitle,
            @NonNull TextView mComplaintTv,
            @NonNull RecyclerView mRecyclerView,
            @NonNull TextView mServiceTv) {
        this.root = rootView;
        this.includeTitle = includeTitle;
        this.complaintTv = mComplaintTv;
        this.recyclerView = mRecyclerView;
        this.serviceTv = mServiceTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives layout params only; addView attaches it when asked, so parent must be
        // non-null then.
        View view = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ReportBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.include_title;
        View titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            // Runs before the later lookups, so anything it throws surfaces ahead of a check on
            // the complaint, list or service views.
            CommonTitle2Binding includeTitle = CommonTitle2Binding.bind(titleView);
            id = R.id.m_complaint_tv;
            TextView complaintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (complaintTv != null) {
                id = R.id.m_recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.m_service_tv;
                    TextView serviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (serviceTv != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ReportBinding((ConstraintLayout) rootView,
                                includeTitle,
                                complaintTv,
                                recyclerView,
                                serviceTv);
                    }
                }
            }
        }
        // Example: if include_title and m_complaint_tv are found but m_recycler_view is not, id
        // holds m_recycler_view and the message names it.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
