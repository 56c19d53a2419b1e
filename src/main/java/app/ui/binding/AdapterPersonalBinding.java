/*
 * Holds typed references to the views of the adapter_personal layout: a LinearLayout root, an
 * ImageView, five TextViews and two nested LinearLayouts. The inflate methods create the view tree
 * and route its root through bind. bind resolves each id in a fixed order and passes the results
 * to the private constructor. Any missing view stops bind with a NullPointerException naming that
 * id, so a returned holder has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

/**
 * Description:个人信息
 */
public final class AdapterPersonalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView arrowIv;
    @NonNull
    public final TextView collectNumTv;
    @NonNull
    public final LinearLayout contentLl;
    @NonNull
    public final LinearLayout infoLl;
    @NonNull
    public final TextView lookTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView objectiveTv;
    @NonNull
    public final TextView sceneTv;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private AdapterPersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView mArrowIv,
            @NonNull TextView mCollectNumTv, @NonNull LinearLayout mContentLl,
            @NonNull LinearLayout mInfoLl, @NonNull TextView mLookTv, @NonNull TextView mNameTv,
            @NonNull TextView mObjectiveTv, @NonNull TextView mSceneTv) {
        this.rootView = rootView;
        this.arrowIv = mArrowIv;
        this.collectNumTv = mCollectNumTv;
        this.contentLl = mContentLl;
        this.infoLl = mInfoLl;
        this.lookTv = mLookTv;
        this.nameTv = mNameTv;
        this.objectiveTv = mObjectiveTv;
        this.sceneTv = mSceneTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only contributes layout params; with
        // attachToParent true the parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.adapter_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterPersonalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order, and id is reassigned before each one, so a break leaves the
        // failing id behind; for example, with m_arrow_iv, m_collect_num_tv and m_content_ll
        // present but m_info_ll absent, id holds R.id.m_info_ll when the fourth check breaks.
        missingId: {
            id = R.id.m_arrow_iv;
            ImageView mArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (mArrowIv == null) {
                break missingId;
            }

            id = R.id.m_collect_num_tv;
            TextView mCollectNumTv = ViewBindings.findChildViewById(rootView, id);
            if (mCollectNumTv == null) {
                break missingId;
            }

            id = R.id.m_content_ll;
            LinearLayout mContentLl = ViewBindings.findChildViewById(rootView, id);
            if (mContentLl == null) {
                break missingId;
            }

            id = R.id.m_info_ll;
            LinearLayout mInfoLl = ViewBindings.findChildViewById(rootView, id);
            if (mInfoLl == null) {
                break missingId;
            }

            id = R.id.m_look_tv;
            TextView mLookTv = ViewBindings.findChildViewById(rootView, id);
            if (mLookTv == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
            if (mNameTv == null) {
                break missingId;
            }

            id = R.id.m_objective_tv;
            TextView mObjectiveTv = ViewBindings.findChildViewById(rootView, id);
            if (mObjectiveTv == null) {
                break missingId;
            }

            id = R.id.m_scene_tv;
            TextView mSceneTv = ViewBindings.findChildViewById(rootView, id);
            if (mSceneTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, matching getRoot's return type; a different root
            // class throws ClassCastException.
            return new AdapterPersonalBinding((LinearLayout) rootView, mArrowIv, mCollectNumTv,
                    mContentLl, mInfoLl, mLookTv, mNameTv, mObjectiveTv, mSceneTv);
        }
        // Runs only on the break path; getResourceName converts the numeric id into its resource
        // name so the exception text identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
