/*
 * Wires LogActivity's root layout and title fields, and routes clicks from the back icon and three
 * rows (debug log, log and clear) into its single onClick. The four clicked views are kept so
 * unbind can remove their listeners. unbind also clears the two fields and nulls target, so it
 * works once and throws on any later call.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class LogActivity_ViewBinding implements Unbinder {
    private LogActivity target;

    /**
     * Only the clicked views are stored here; none of these four is assigned to an activity field.
     */
    private View backIvView;
    private View allLogLlView;
    private View logLlView;
    private View clearLlView;

    @UiThread
    public LogActivity_ViewBinding(LogActivity target) {
        // Lookups start at the decor view, which requires the activity's content view to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogActivity_ViewBinding(final LogActivity target, View source) {
        this.target = target;

        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        View view;
        // Every listener calls the same onClick, and the activity tells the rows apart by view id.
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
        this.backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_al_log_ll, "method 'onClick'");
        this.allLogLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_log_ll, "method 'onClick'");
        this.logLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_clear_ll, "method 'onClick'");
        this.clearLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogActivity target = this.target;
        // target is the only marker of bound state; it is copied locally before being nulled so
        // the rest of the cleanup can still reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mTitleTv = null;

        // The listeners are removed so these views no longer hold a reference to the activity.
        this.backIvView.setOnClickListener(null);
        this.backIvView = null;
        this.allLogLlView.setOnClickListener(null);
        this.allLogLlView = null;
        this.logLlView.setOnClickListener(null);
        this.logLlView = null;
        this.clearLlView.setOnClickListener(null);
        this.clearLlView = null;
    }
}
