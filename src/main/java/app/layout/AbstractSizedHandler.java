/*
 * Base for handlers with a fixed width and height, set once at construction; subclasses implement
 * process to do their work through the given StreamCallback.
 */
package app.layout;

import org.jetbrains.annotations.NotNull;

import callbacks.StreamCallback;

import androidx.annotation.Dimension;

public abstract class AbstractSizedHandler {
    public final @Dimension int width;
    public final @Dimension int height;

    public AbstractSizedHandler(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void process(@NotNull StreamCallback streamCallback);
}
