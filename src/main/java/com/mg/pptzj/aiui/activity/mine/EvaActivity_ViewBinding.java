/*
 * Connects EvaActivity's views and click handling. The constructor looks up each view by id under
 * a source view, which defaults to the window's decor view, and stores it in the activity's
 * fields. It then attaches listeners to the back and submit views that forward clicks to
 * onViewClicked. The target and both clickable views are kept so that unbind can clear the fields
 * and detach the listeners. Unbind works once; a second call throws.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import com.mg.pptzj.utils.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.mg.pptzj.R;

public class EvaActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private EvaActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View backView;
    private View evaView;

    @UiThread
    public EvaActivity_ViewBinding(EvaActivity target) {
        // The decor view is the lookup root, so ids are searched in the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaActivity_ViewBinding(final EvaActivity target, View source) {
        this.target = target;

        View view;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.mEvaStar = Utils.findRequiredViewAsType(source, R.id.m_eva_star, "field 'mEvaStar'", SimpleRatingBar.class);
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", EditText.class);
        target.mLimitTv = Utils.findRequiredViewAsType(source, R.id.m_limit_tv, "field 'mLimitTv'", TextView.class);
        // Both views route to the same onViewClicked, which switches on the view id; butterknife's
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_eva_tv, "method 'onViewClicked'");
        evaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mTitleTv = null;
        target.mEvaStar = null;
        target.mInputEt = null;
        target.mLimitTv = null;

        // Removing the listeners releases the anonymous listeners, which capture the activity
        // through target.
        backView.setOnClickListener(null);
        backView = null;
        evaView.setOnClickListener(null);
        evaView = null;
    }
}
