/*
 * Wraps the profile page layout in a typed object holding its views. inflate creates the layout
 * and hands the root to bind, or bind works on a view tree that already exists. bind resolves ten
 * child views one by one, from the ban notice and the charge button to the avatar, name, list and
 * membership texts. The first missing id aborts with an exception naming that id. Success yields
 * one instance whose fields stay fixed for its lifetime; getRoot hands the whole tree to the
 * fragment that shows it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.CircleImageView;
import com.landevia.ppty.R;

public final class MineFragmentBinding implements ViewBinding {
    /**
     * Kept as ConstraintLayout because bind casts the supplied root to that type; getRoot returns
     * this reference.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView banTv; //禁用提示

    @NonNull
    public final FrameLayout chargeLayout; //充值按钮布局

    @NonNull
    public final TextView chargeTv; //充值按钮

    @NonNull
    public final CircleImageView headIv; //头像

    @NonNull
    public final TextView nameTv; //昵称

    @NonNull
    public final RecyclerView recyclerView; //列表

    @NonNull
    public final TextView refreshVipTv; //刷新会员时间

    @NonNull
    public final LinearLayout userInfoLayout; //用户信息布局

    @NonNull
    public final TextView userInfoTv; //用户信息文案

    @NonNull
    public final TextView vipTimeTv; //会员时间

    /**
     * Only bind calls this, after every lookup has returned non-null, so no field is ever null.
     * Six arguments are TextView, so their order must match the call in bind exactly; a swap
     * compiles but wires the wrong view to a field.
     */
    private MineFragmentBinding(@NonNull ConstraintLayout rootView,
                                @NonNull TextView mBanTv,
                                @NonNull FrameLayout mChargeFl,
                                @NonNull TextView mChargeTv,
                                @NonNull CircleImageView mHeadIv,
                                @NonNull TextView mNameTv,
                                @NonNull RecyclerView mRecyclerView,
                                @NonNull TextView mRefreshVipTv,
                                @NonNull LinearLayout mUserinfoLl,
                                @NonNull TextView mUserinfoTv,
                                @NonNull TextView mVipTimeTv) {
        this.root = rootView;
        this.banTv = mBanTv;
        this.chargeLayout = mChargeFl;
        this.chargeTv = mChargeTv;
        this.headIv = mHeadIv;
        this.nameTv = mNameTv;
        this.recyclerView = mRecyclerView;
        this.refreshVipTv = mRefreshVipTv;
        this.userInfoLayout = mUserinfoLl;
        this.userInfoTv = mUserinfoTv;
        this.vipTimeTv = mVipTimeTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with no parent: the root is neither attached nor given
     * parent-specific layout params.
     */
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attaching happens only through the explicit addView below;
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error can name the missing view.
        int id;
        // Leaving this block, by the break or by falling through, means some lookup failed. id
        // then holds the id of the first view not found, because each later assignment is skipped.
        missingId:
        {
            id = R.id.m_ban_tv;
            TextView mBanTv = ViewBindings.findChildViewById(rootView, id);
            if (mBanTv != null) {
                id = R.id.m_charge_fl;
                FrameLayout mChargeFl = ViewBindings.findChildViewById(rootView, id);
                if (mChargeFl != null) {
                    id = R.id.m_charge_tv;
                    TextView mChargeTv = ViewBindings.findChildViewById(rootView, id);
                    if (mChargeTv != null) {
                        id = R.id.m_head_iv;
                        // findChildViewById returns whatever type the variable declares, so if the
                        // layout puts another widget class under this id, the assignment throws
                        // ClassCastException rather than returning null.
                        CircleImageView mHeadIv = ViewBindings.findChildViewById(rootView, id);
                        if (mHeadIv != null) {
                            id = R.id.m_name_tv;
                            TextView mNameTv = ViewBindings.findChildViewById(rootView, id);
                            if (mNameTv != null) {
                                id = R.id.m_recycler_view;
                                RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (mRecyclerView != null) {
                                    id = R.id.m_refresh_vip_tv;
                                    TextView mRefreshVipTv = ViewBindings.findChildViewById(rootView, id);
                                    if (mRefreshVipTv != null) {
                                        id = R.id.m_userinfo_ll;
                                        LinearLayout mUserinfoLl = ViewBindings.findChildViewById(rootView, id);
                                        if (mUserinfoLl != null) {
                                            id = R.id.m_userinfo_tv;
                                            TextView mUserinfoTv = ViewBindings.findChildViewById(rootView, id);
                                            if (mUserinfoTv != null) {
                                                id = R.id.m_vip_time_tv;
                                                TextView mVipTimeTv = ViewBindings.findChildViewById(rootView, id);
                                                if (mVipTimeTv != null) {

                                                    // Runs only after all ten views were found; a root
                                                    // that is not a ConstraintLayout makes this cast
                                                    // throw.
                                                    return new MineFragmentBinding((ConstraintLayout) rootView, mBanTv, mChargeFl, mChargeTv, mHeadIv, mNameTv, mRecyclerView, mRefreshVipTv, mUserinfoLl, mUserinfoTv, mVipTimeTv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The resource name, in package:type/entry form, tells which required view was absent,
        // e.g. m_recycler_view when only the list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
