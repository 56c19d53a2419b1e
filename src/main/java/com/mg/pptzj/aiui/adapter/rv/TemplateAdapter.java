package com.mg.pptzj.aiui.adapter.rv;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The steps that show how to prepare a PPT file as a template, laid out like the tool grid.
 */
public class TemplateAdapter extends ToolAdapter {

    public TemplateAdapter(@NonNull Context context) {
        super(context);
    }
}
