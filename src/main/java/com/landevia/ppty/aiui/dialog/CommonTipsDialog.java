/*
 * Wraps an AlertDialog as a reusable tip box with a title, a message, up to two buttons and
 * several progress indicators. The constructor shows the dialog at once. initView then sizes the
 * window from Utils.getDeviceInfo, replaces its content with dialog_common_tips and caches the
 * views, and every later setter works on those fields. Callers pick a mode with showWithButtons,
 * showContent, showConfirm or the progress methods. Button taps, and the back key when cancelable,
 * go to the Callback and then to dismissDialog, which skips dismissal once the host Activity is
 * finishing or destroyed.
 */
package com.landevia.ppty.aiui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landevia.ppty.R;
import com.landevia.ppty.utils.Utils;

public class CommonTipsDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    protected Callback callback;
    protected AlertDialog dialog;
    /**
     * Starts false, so a new dialog ignores back presses and outside touches until
     * setCancelable(true) is called.
     */
    protected boolean cancelable = false;

    protected TextView titleText;
    protected View titleSpace;
    protected TextView contentText;
    protected TextView leftButton;
    protected ImageView leftLine;
    protected ImageView leftLineClick;
    protected TextView rightButton;
    protected ProgressBar lineProgress;
    protected ProgressBar roundProgress;
    protected TextView progressText;
    protected ProgressBar indeterminateProgress;
    /**
     * Taken by casting the constructor's context. Its finishing and destroyed states decide
     * whether the dialog is shown or dismissed.
     */
    private Activity activity;

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /**
     * 根据设备高度显示合适的提示框
     */

    public CommonTipsDialog(Context context, Callback listener) {
        this.callback = listener;

        // A null listener is replaced by emptyCallback. That field is already set because field
        // initializers run before the constructor body, so onClick and onKey can call the callback
        // without a null check.
        if (listener == null) {
            this.callback = emptyCallback;
        }
        activity = (Activity) context;
        dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
        if (null != context) {
            dialog.show(); // 必须要先show出来才能findview
            initView(context);
        }

    }

    private void initView(Context context) {
        if (context == null) {
            return;
        }

        Window window = dialog.getWindow();

        // Index 0 of the returned array becomes the window width and index 1 its height. Both are
        // applied before the content view is set.
        int[] deviceInfo = Utils.getDeviceInfo(context);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = deviceInfo[0];
        params.height = deviceInfo[1];
        window.setAttributes(params);

        // Setting the window content after show() replaces the AlertDialog's default layout with
        // the custom one, and the views below are looked up in that layout.
        window.setContentView(R.layout.dialog_common_tips);
        titleText = (TextView) window.findViewById(R.id.dialog_common_tv_title);
        titleSpace = window.findViewById(R.id.dialog_common_view_title_space);
        contentText = (TextView) window.findViewById(R.id.dialog_common_content);
        leftButton = (TextView) window.findViewById(R.id.dialog_common_tv_left);
        rightButton = (TextView) window.findViewById(R.id.dialog_common_tv_rigth);
        leftLine = (ImageView) window.findViewById(R.id.dialog_common_iv_left_line);
        leftLineClick = (ImageView) window.findViewById(R.id.dialog_common_iv_left_line_click);
        lineProgress = (ProgressBar) window.findViewById(R.id.dialog_common_progress_line);
        progressText = (TextView) window.findViewById(R.id.dialog_common_progress_txt);
        roundProgress = (ProgressBar) window.findViewById(R.id.dialog_common_progress_round);
        indeterminateProgress = (ProgressBar) window.findViewById(R.id.indeterminate_progress);


        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Applies the current field value, which is always false here because setCancelable cannot
        // run before the constructor finishes. It also routes key presses to onKey.
        dialog.setCancelable(cancelable);
        dialog.setOnKeyListener(this);

        // Both buttons share one touch listener, but it only changes the divider images next to
        // the left button.
        leftButton.setOnTouchListener(touchListener);
        rightButton.setOnTouchListener(touchListener);
    }

    /**
     * While a finger is down, swaps leftLine for its pressed variant leftLineClick, and swaps back
     * on release, but only while the left button is visible. Returning false leaves the event
     * unconsumed, so the normal click still reaches onClick.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (leftButton.getVisibility() == View.VISIBLE) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    leftLine.setVisibility(View.GONE);
                    leftLineClick.setVisibility(View.VISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    leftLine.setVisibility(View.VISIBLE);
                    leftLineClick.setVisibility(View.GONE);
                }
            }
            return false;
        }

    };

    @Override
    public void onClick(View v) {
        // The right button confirms and the left button cancels. Each calls the callback first and
        // then dismisses.
        if (v == rightButton) {
            callback.onConfirm();
            dismissDialog();
        }
        if (v == leftButton) {
            callback.onCancel();
            dismissDialog();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back event is handled; auto-repeats with a nonzero repeat count fall
        // through to false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Returning false hands the key back to the dialog, which does not cancel itself
            // because setCancelable(false) is in effect.
            if (!cancelable) {
                return false;
            }

            callback.onCancel();
            dismissDialog();

            // Returning true consumes the key, so the dialog's own cancel handling does not also
            // run after this dismissal.
            return true;
        }
        return false;
    }

    public void setCancelable(boolean cancelable) {
        if (dialog == null) {
            return;
        }
        // Updates both the field read by onKey and the dialog's own flag, keeping back-key and
        // outside-touch behaviour in step.
        this.cancelable = cancelable;
        dialog.setCancelable(cancelable);

    }

    public void showLoading() {
        if (dialog == null) {
            return;
        }


        // lineProgress is null when initView did not run, and this check then guards the other
        // views looked up with it.
        if (lineProgress != null) {
            lineProgress.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            indeterminateProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides only the line bar and its percentage text. The indeterminate and round indicators keep
     * their current visibility.
     */
    public void hideProgress() {
        if (dialog == null) {
            return;
        }


        lineProgress.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
    }

    public void showContent(String contentStr) {
        showWithButtons(contentStr, null, null);
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }

        // A finishing Activity makes this return false even if the dialog window is still up.
        if (activity.isFinishing()) {
            return false;
        }
        return dialog.isShowing();
    }

    public void setTitleText(String titleStr) {
        if (dialog == null) {
            return;
        }
        // A null title hides the title view and shows titleSpace in its place.
        if (titleStr == null) {
            titleText.setVisibility(View.GONE);
            titleSpace.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(titleStr);
            titleSpace.setVisibility(View.GONE);
        }
    }

    public void showLineProgress(int max) {
        if (dialog == null) {
            return;
        }

        if (lineProgress != null) {
            // Resets the bar to zero before changing max so it starts empty. It also swaps the
            // indeterminate indicator for the line bar and a 0% label.
            lineProgress.setProgress(0);
            lineProgress.setMax(max);
            lineProgress.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            indeterminateProgress.setVisibility(View.GONE);
            progressText.setText("0%");
        }
    }

    /**
     * Each null label hides its button. With no cancel label, the left divider is hidden too and
     * the right button gets the dialog_btn_center_change background as the only button.
     * showContent passes two nulls and shows no buttons; showConfirm passes only the confirm
     * label.
     */
    public void showWithButtons(String contentStr, String cancelStr, String configStr) {
        if (dialog == null) {
            return;
        }

        if (rightButton == null) {
            return;
        }
        if (configStr != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(configStr);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        if (cancelStr != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(cancelStr);
            leftLine.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
            leftLine.setVisibility(View.GONE);

            rightButton.setBackgroundResource(R.drawable.dialog_btn_center_change);
        }
        contentText.setText(contentStr);
        // show() is called only if the dialog is not already showing and the Activity is not
        // finishing. Any exception it throws is swallowed here.
        try {
            if (!activity.isFinishing()) {

                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }


        } catch (Exception e) {
        }
    }

    public void showConfirm(String highlightStr, String confirmStr) {
        showWithButtons(highlightStr, null, confirmStr);
    }

    public void showRoundProgress() {

        if (dialog == null) {
            return;
        }

        // Only makes the round indicator visible; nothing in this class hides it again.
        roundProgress.setVisibility(View.VISIBLE);
    }

    public void setProgress(int max, int progress) {
        if (dialog == null) {
            return;
        }
        lineProgress.setMax(max);
        // The bar and label update only when progress has advanced by more than max / 100 (integer
        // division), which limits redraws. For max 1000 the step is 10: a move from 10 to 25
        // passes, and the label shows 25 * 100 / 1000 = 2%. With max below 100 the step is 0, so
        // any increase updates.
        if (progress - lineProgress.getProgress() > max / 100) {
            int p = (int) ((progress) * 100) / max;
            lineProgress.setProgress(progress);
            progressText.setText(p + "%");
        }
    }

    public void dismissDialog() {
        if (dialog == null) {
            return;
        }
        try {
            if (activity == null) {
                return;
            }
            // Dismissal is skipped while the Activity is finishing or destroyed. Exceptions from
            // dismiss are caught and printed.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op Callback used when the constructor receives a null listener.
     */
    private Callback emptyCallback = new Callback() {

        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    };
}
