package com.mg.pptzj.manager.providers;

import androidx.core.content.FileProvider;

/**
 * Subclass with no overrides; a distinct class name lets it be declared as its own provider entry.
 */
public class UpdateFileProvider extends FileProvider {

    /**
     * Current implementation is just a wrapper
     */
}
