/*
 * Wires EquityDialog's image field and close-button click in the form ButterKnife.bind uses for a
 * Dialog target. The constructor looks the views up in the window's decor view, and unbind
 * releases them. Clicks go through DebouncingOnClickListener, which drops further clicks until the
 * main thread has handled the current one.
 */
package com.mg.pptzj.aiui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import com.mg.pptzj.utils.Utils;

import com.mg.pptzj.R;

/**
 * 权益弹窗绑定
 */
public class EquityDialog_ViewBinding implements Unbinder {
    @CallSuper
    @Override
    public void unbind() {
        EquityDialog target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of clearing the fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else
            this.target = null;
        target.showEquityPic = null;
        this.closeView.setOnClickListener(null);
        closeView = null;
    }

    private EquityDialog target;

    private View closeView;

    @UiThread
    public EquityDialog_ViewBinding(EquityDialog target) {
        // Uses the decor view as the root so that views anywhere in the dialog's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquityDialog_ViewBinding(final EquityDialog target, View source) {
        this.target = target;

        target.showEquityPic = Utils.findRequiredViewAsType(source, R.id.show_equity_pic, "field 'showEquityPic'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_equity_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
}
