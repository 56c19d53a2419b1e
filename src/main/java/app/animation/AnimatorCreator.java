/*
 * Declares one callback that builds a non-null array of animators for a given view.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface AnimatorCreator {

    @NotNull
    Animator[] createAnimators(@NotNull View view);
}
