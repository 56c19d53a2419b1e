/*
 * Ties UserInfoActivity's view fields to views in its layout and sends clicks on four views to its
 * onViewClicked, then undoes both in unbind. The one-argument constructor searches the whole
 * window through its decor view. Each clickable view is kept in a field so unbind can later detach
 * its listener. unbind clears target first, so a second call throws.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import com.mg.pptzj.utils.Utils;

import com.mg.pptzj.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the already-unbound flag.
     */
    private UserInfoActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View viewRightTv;
    private View viewSaveTv;
    private View viewPhoneEt;
    private View viewBackIv;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        // The view is looked up once and used both as the mRightTv field, cast to TextView, and as
        // a click source. The description string names both uses for the lookup's error message.
        view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
        target.mRightTv = Utils.castView(view, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
        viewRightTv = view;
        // The debounced listener passes the clicked view to onViewClicked, which switches on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.m_username_et, "field 'mUserNameEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.m_phone_et, "field 'mPhoneEt' and method 'onViewClicked'");
        target.mPhoneEt = Utils.castView(view, R.id.m_phone_et, "field 'mPhoneEt'", EditText.class);
        viewPhoneEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWxTv = Utils.findRequiredViewAsType(source, R.id.m_wx_tv, "field 'mWxTv'", TextView.class);
        // Back and save have no activity fields; they are looked up only for their click handlers.
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_save_tv, "method 'onViewClicked'");
        viewSaveTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // Fails fast on a second call instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it no longer holds references to the layout.
        target.mRootLl = null;
        target.mTitleTv = null;
        target.mRightTv = null;
        target.mUserNameEt = null;
        target.mPhoneEt = null;
        target.mWxTv = null;

        // Each listener is detached before the reference is dropped, so the views no longer point
        // back to the activity.
        viewRightTv.setOnClickListener(null);
        viewRightTv = null;
        viewPhoneEt.setOnClickListener(null);
        viewPhoneEt = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewSaveTv.setOnClickListener(null);
        viewSaveTv = null;
    }
}
