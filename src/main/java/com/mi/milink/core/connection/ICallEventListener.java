/*
 * Callback for a call's final outcome: callEnd with its response, or callFailed with an
 * IOException.
 */
package com.mi.milink.core.connection;

import androidx.annotation.NonNull;

import com.mi.milink.core.LinkCall;
import com.mi.milink.core.Response;

import java.io.IOException;

public interface ICallEventListener {
    void callEnd(LinkCall call, @NonNull Response response);

    void callFailed(LinkCall call, @NonNull IOException e);
}
