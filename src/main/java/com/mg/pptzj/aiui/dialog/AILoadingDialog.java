package com.mg.pptzj.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mg.pptzj.R;

/**
 * The waiting dialog of the AI screens: a bar with the share done in percent; it cannot be
 * cancelled by the user.
 */
public class AILoadingDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView progressTv;

    public AILoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading2);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        progressBar = findViewById(R.id.progress_bar);
        progressTv = findViewById(R.id.progress_tv);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressTv.setText(progress + "%");
    }
}
