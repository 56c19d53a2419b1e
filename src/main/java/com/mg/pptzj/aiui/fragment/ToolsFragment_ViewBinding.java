/*
 * Connects ToolsFragment to its layout. The constructor stores the two RecyclerViews and the title
 * TextView, looked up by id in the source view, into the fragment's fields. unbind clears those
 * three fields and the stored target. No click listeners are installed here, because the fragment
 * handles taps through its adapters.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class ToolsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null so a second call can be detected.
     */
    private ToolsFragment target;

    

    @UiThread
    public ToolsFragment_ViewBinding(ToolsFragment target, View source) {
        this.target = target;

        // butterknife.internal.Utils throws if an id is absent from the view tree or has the wrong
        // type, naming the field in the message. Each of the three ids must therefore exist in the
        // inflated layout.
        target.mAuthoringToolRv = Utils.findRequiredViewAsType(source, R.id.authoring_tool_rv, "field 'mAuthoringToolRv'", RecyclerView.class);
        target.mFormatConversionRv = Utils.findRequiredViewAsType(source, R.id.format_conversion_rv, "field 'mFormatConversionRv'", RecyclerView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        ToolsFragment target = this.target;
        // A repeated call throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAuthoringToolRv = null;
        target.mFormatConversionRv = null;

        target.mTitleTv = null;

    }
}
