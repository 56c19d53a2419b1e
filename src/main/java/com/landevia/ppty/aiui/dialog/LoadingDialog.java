/*
 * A full-window loading indicator built on AlertDialog, with a spinning image and an optional line
 * of text. Callers open it with showDialog or showDialogWithText and close it with hideDialog;
 * each checks isShowing first, so repeated calls do nothing extra. The text is held in mText until
 * onCreate inflates the layout on the first show. isShowText is read only there, so setTextGone
 * must be called before that first show.
 */
package com.landevia.ppty.aiui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landevia.ppty.R;

/**
 * 自定义的加载框
 */

public class LoadingDialog extends AlertDialog {

    /**
     * Default caption, replaced by the two-argument constructor or by showDialogWithText.
     */
    private String mText = "合成中...";

    /**
     * Read once in onCreate, so changing it later does not hide a text view that is already
     * inflated.
     */
    private boolean isShowText = true;

    private TextView mTextView;

    private ImageView mImageView;

    private ProgressBar mProgressView;

    /**
     * Kept so onStart can load the rotation animation.
     */
    Context context;

    public LoadingDialog(@NonNull Context context) {

        super(context, R.style.Loading_Layout);

        this.context = context;

    }

    public LoadingDialog(@NonNull Context context, String text) {

        super(context, R.style.Loading_Layout);

        this.context = context;

        mText = text;

    }


    /***
     * 显示文字
     * @param string 要显示的文字
     */

    public void showDialogWithText(String string) {

        // Before the first show, mTextView is still null, so the text is kept in mText and
        // onCreate shows it.
        mText = string;

        if (mTextView != null) {

            mTextView.setText(string);

        }

        if (!isShowing()) {

            show();

        }

    }


    /***
     * 显示旋转加载圈
     */

    public void showDialog() {

        if (!isShowing()) {

            show();

        }

    }


    /***
     * 隐藏
     */

    public void hideDialog() {

        if (isShowing()) {

            dismiss();

        }

    }


    @Override

    public void onBackPressed() {

        super.onBackPressed();

    }


    /***

     * 去掉文字

     */

    public void setTextGone() {

        isShowText = false;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A back press can close the dialog, so callers cannot count on it staying open until
        // hideDialog.
        setCancelable(true);

        Window window = getWindow();

        if (window != null) {

            // The layout is set on the window after super.onCreate and replaces AlertDialog's own
            // content, so the view lookups below must come after it.
            window.setContentView(R.layout.dialog_loading);

            mTextView = (TextView) window.findViewById(R.id.txt_info);

            mImageView = (ImageView) window.findViewById(R.id.imageView);

            if (!isShowText) {

                mTextView.setVisibility(View.GONE);

            }

            mTextView.setText(mText);

        }

    }



    @Override
    protected void onStart() {

        super.onStart();

        // onStart runs on every show, after onCreate, so the animation is loaded again and
        // restarted each time the dialog reappears.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_animation);

        animation.start(); //开始动画
        mImageView.startAnimation(animation);


    }


    private void hideDialogDelay() {

    }

}
