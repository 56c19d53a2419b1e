/*
 * Holds typed references to the views of the activity_report_details layout: the root
 * ConstraintLayout, a nested CommonTitleBinding for the included title, two TextViews, two
 * EditTexts, a GridViewForScrollView and an ImageView. inflate builds the view tree and passes its
 * root to bind. bind looks up each required id in turn and hands the found views to the private
 * constructor. No view is optional: bind throws on the first missing id, so callers never get a
 * holder with an absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvero.common.widget.GridViewForScrollView;
import com.landevia.ppty.R;

/**
 * Description:举报反馈
 */
public final class ActivityReportDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CommonTitleBinding includeTitle;
    @NonNull
    public final TextView commitTv;
    @NonNull
    public final EditText feedbackEt;
    @NonNull
    public final TextView feedbackTypeTv;
    @NonNull
    public final EditText mobileEt;
    @NonNull
    public final GridViewForScrollView picGv;
    @NonNull
    public final ImageView picIv;

    private ActivityReportDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitleBinding includeTitle, @NonNull TextView mCommitTv,
            @NonNull EditText mFeedbackEt, @NonNull TextView mFeedbackTypeTv,
            @NonNull EditText mMobileEt, @NonNull GridViewForScrollView mPicGv,
            @NonNull ImageView mPicIv) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.commitTv = mCommitTv;
        this.feedbackEt = mFeedbackEt;
        this.feedbackTypeTv = mFeedbackTypeTv;
        this.mobileEt = mMobileEt;
        this.picGv = mPicGv;
        this.picIv = mPicIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied until it is later
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout params; attachToParent true with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_report_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are checked in field order and id is overwritten before each lookup, so after a
        // break it names the view that failed; for example, if only m_feedback_et is absent, the
        // include and m_commit_tv pass, id becomes R.id.m_feedback_et, the lookup returns null and
        // the message below names that resource.
        missingId: {
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The include's root view is wrapped in its own binding, so the title's child views
            // are reached through includeTitle rather than searched for here.
            CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

            id = R.id.m_commit_tv;
            TextView mCommitTv = ViewBindings.findChildViewById(rootView, id);
            if (mCommitTv == null) {
                break missingId;
            }

            id = R.id.m_feedback_et;
            EditText mFeedbackEt = ViewBindings.findChildViewById(rootView, id);
            if (mFeedbackEt == null) {
                break missingId;
            }

            id = R.id.m_feedback_type_tv;
            TextView mFeedbackTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (mFeedbackTypeTv == null) {
                break missingId;
            }

            id = R.id.m_mobile_et;
            EditText mMobileEt = ViewBindings.findChildViewById(rootView, id);
            if (mMobileEt == null) {
                break missingId;
            }

            id = R.id.m_pic_gv;
            GridViewForScrollView mPicGv = ViewBindings.findChildViewById(rootView, id);
            if (mPicGv == null) {
                break missingId;
            }

            id = R.id.m_pic_iv;
            ImageView mPicIv = ViewBindings.findChildViewById(rootView, id);
            if (mPicIv == null) {
                break missingId;
            }

            return new ActivityReportDetailsBinding((ConstraintLayout) rootView,
                    binding_includeTitle, mCommitTv, mFeedbackEt, mFeedbackTypeTv, mMobileEt, mPicGv,
                    mPicIv);
        }
        // Reached only after a break, since success returns inside the block; getResourceName
        // turns the integer id into its full resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
