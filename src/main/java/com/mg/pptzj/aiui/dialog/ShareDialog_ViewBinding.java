/*
 * Connects ShareDialog's three option layouts and its close icon to the dialog's fields and click
 * handler, in the form ButterKnife.bind uses for a Dialog. The constructor finds each view in the
 * window's decor view, keeps it in a private field, and installs a debounced listener that routes
 * to onViewClicked. unbind clears the dialog's fields and removes those listeners.
 */
package com.mg.pptzj.aiui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import com.mg.pptzj.utils.Utils;

import com.mg.pptzj.R;

public class ShareDialog_ViewBinding implements Unbinder {
    @CallSuper
    @Override
    public void unbind() {
        ShareDialog target = this.target;
        // Calling unbind a second time throws, since target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else
            this.target = null;
        target.mWxLl = null;
        target.mPosterLl = null;
        target.mLinkLl = null;
        this.wxView.setOnClickListener(null);
        wxView = null;
        this.posterView.setOnClickListener(null);
        posterView = null;
        this.linkView.setOnClickListener(null);
        linkView = null;
        this.closeView.setOnClickListener(null);
        closeView = null;
    }

    private ShareDialog target;

    private View wxView;

    private View posterView;

    private View linkView;

    private View closeView;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        // Searches the whole dialog window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // Each option view is found once, cast to LinearLayout for the dialog field, and kept here
        // so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.m_wx_ll, "field 'mWxLl' and method 'onViewClicked'");
        target.mWxLl = Utils.castView(view, R.id.m_wx_ll, "field 'mWxLl'", LinearLayout.class);
        wxView = view;
        // All four listeners call the same onViewClicked, which chooses the action by switching on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_poster_ll, "field 'mPosterLl' and method 'onViewClicked'");
        target.mPosterLl = Utils.castView(view, R.id.m_poster_ll, "field 'mPosterLl'", LinearLayout.class);
        posterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_link_ll, "field 'mLinkLl' and method 'onViewClicked'");
        target.mLinkLl = Utils.castView(view, R.id.m_link_ll, "field 'mLinkLl'", LinearLayout.class);
        linkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The close icon has no dialog field, so it is kept only so that its listener can be
        // removed.
        view = Utils.findRequiredView(source, R.id.m_close_iv, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }
}
