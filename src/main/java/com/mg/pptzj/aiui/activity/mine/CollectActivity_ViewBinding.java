/*
 * Binds CollectActivity's root LinearLayout from a source view, which defaults to the window's
 * decor view, and clears it again on unbind. Utils.findRequiredViewAsType looks up R.id.m_root_ll
 * and casts it to LinearLayout.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import com.mg.pptzj.utils.Utils;

import com.mg.pptzj.R;

public class CollectActivity_ViewBinding implements Unbinder {
    private CollectActivity target;

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target, View source) {
        this.target = target;

        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing the field makes a second unbind call throw instead of
        // silently repeating.
        CollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
    }
}
