package com.landevia.ppty.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtils {
    private static final long HALF_FLIP_MS = 200;

    /**
     * Flips the view over its horizontal axis. The listener hears the first half, when the view
     * is edge-on, so it can change the content before the second half shows it again.
     */
    public static void startFlipAnimation(View view, Animator.AnimatorListener listener) {
        ObjectAnimator firstHalf = ObjectAnimator.ofFloat(view, View.ROTATION_X, 0f, 90f);
        firstHalf.setDuration(HALF_FLIP_MS);
        if (listener != null) {
            firstHalf.addListener(listener);
        }
        firstHalf.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator secondHalf = ObjectAnimator.ofFloat(view, View.ROTATION_X, -90f, 0f);
                secondHalf.setDuration(HALF_FLIP_MS);
                secondHalf.start();
            }
        });
        firstHalf.start();
    }
}
