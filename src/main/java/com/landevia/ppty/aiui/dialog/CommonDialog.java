package com.landevia.ppty.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.landevia.ppty.R;

/**
 * Dialog built from a layout by {@link DialogBuilder}: the builder inflates the layout at once, so
 * its views can be looked up and given click listeners before and after show().
 */
public class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnConfirmListener<V extends View> {
        void onConfirm(CommonDialog dialog, V view);
    }

    public interface ConfirmCallback extends OnConfirmListener<View> {
    }

    public interface OnDismissListener {
        void onDismiss(CommonDialog dialog);
    }

    /**
     * Window animation styles for {@link DialogBuilder#setAnimStyle(int)}.
     */
    public static final class AnimStyle {
        public static final int DEFAULT = 0;
        public static final int SCALE = R.style.ScaleAnimStyle;
        public static final int IOS = R.style.IOSAnimStyle;
        public static final int TOAST = android.R.style.Animation_Toast;
        public static final int TOP = R.style.TopAnimStyle;
        public static final int BOTTOM = R.style.BottomAnimStyle;
        public static final int LEFT = R.style.LeftAnimStyle;
        public static final int RIGHT = R.style.RightAnimStyle;

        private AnimStyle() {
        }
    }

    @SuppressWarnings("unchecked")
    public static class DialogBuilder<B extends DialogBuilder<?>> {

        private final Context context;
        private final CommonDialog dialog;
        private View contentView;
        private int gravity = Gravity.CENTER;
        private int animStyle = AnimStyle.DEFAULT;
        private int widthPercent;
        private final SparseArray<OnConfirmListener<? extends View>> clickListeners = new SparseArray<>();

        public DialogBuilder(Context context) {
            this.context = context;
            this.dialog = new CommonDialog(context, R.style.DialogStyle);
        }

        public B setLayout(int layoutId) {
            return setContentView(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false));
        }

        public B setContentLayout(int layoutId) {
            return setLayout(layoutId);
        }

        public B setContentView(int layoutId) {
            return setLayout(layoutId);
        }

        public B setContentView(View view) {
            contentView = view;
            dialog.setContentView(view);
            for (int i = 0; i < clickListeners.size(); i++) {
                bindClick(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setAnimation(int animStyle) {
            return setAnimStyle(animStyle);
        }

        public B setStyle(int animStyle) {
            return setAnimStyle(animStyle);
        }

        /**
         * @param percent width in percent of the screen width; 0 keeps the default width
         */
        public B setWidth(int percent) {
            this.widthPercent = percent;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B setOnClickListener(int viewId, OnConfirmListener<? extends View> listener) {
            clickListeners.put(viewId, listener);
            bindClick(viewId, listener);
            return (B) this;
        }

        public B addOnClickListener(int viewId, OnConfirmListener<? extends View> listener) {
            return setOnClickListener(viewId, listener);
        }

        public B setViewClickListener(int viewId, OnConfirmListener<? extends View> listener) {
            return setOnClickListener(viewId, listener);
        }

        public B setClickListener(int viewId, OnConfirmListener<? extends View> listener) {
            return setOnClickListener(viewId, listener);
        }

        public B setOnClick(int viewId, OnConfirmListener<? extends View> listener) {
            return setOnClickListener(viewId, listener);
        }

        public B setOnDismissListener(OnDismissListener listener) {
            dialog.setOnDismissListener(listener == null ? null : d -> listener.onDismiss(dialog));
            return (B) this;
        }

        private void bindClick(int viewId, OnConfirmListener<? extends View> listener) {
            View view = findViewById(viewId);
            if (view == null) {
                return;
            }
            if (listener == null) {
                view.setOnClickListener(null);
                return;
            }
            OnConfirmListener<View> l = (OnConfirmListener<View>) listener;
            view.setOnClickListener(v -> l.onConfirm(dialog, v));
        }

        public <V extends View> V findViewById(int viewId) {
            if (contentView == null) {
                return null;
            }
            return contentView.findViewById(viewId);
        }

        public View getContentView() {
            return contentView;
        }

        public Context getContext() {
            return context;
        }

        public CommonDialog getDialog() {
            return dialog;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        public CommonDialog show() {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
                if (animStyle != AnimStyle.DEFAULT) {
                    window.setWindowAnimations(animStyle);
                }
                int width;
                if (widthPercent > 0) {
                    width = context.getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
                } else if (gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }

        public void dismiss() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
