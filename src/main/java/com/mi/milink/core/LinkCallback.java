/*
 * Receives the outcome of an enqueued call: a CoreException on failure or a Response.
 */
package com.mi.milink.core;

import androidx.annotation.NonNull;

import com.mi.milink.core.exception.CoreException;

public interface LinkCallback {

    void onFailure(@NonNull LinkCall call, @NonNull CoreException e);

    void onResponse(@NonNull LinkCall call, @NonNull Response response);
}
