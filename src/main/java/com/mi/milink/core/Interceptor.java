/*
 * intercept receives a Chain exposing the request, timeout, client, call and event listener, and
 * must return a Response, for example the one proceed returns for the same or a changed request.
 */
package com.mi.milink.core;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface Interceptor {

    Response intercept(@NonNull Chain chain) throws IOException;

    interface Chain {
        Request request();

        int timeout();

        @NonNull
        Response proceed(@NonNull Request request) throws IOException;

        @NonNull
        ICoreLinkClient client();

        @NonNull
        LinkCall call();

        @NonNull
        LinkEventListener eventListener();

        void updateTimeout(int value);
    }
}
