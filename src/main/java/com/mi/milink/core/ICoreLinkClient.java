/*
 * Client contract that interceptors reach through Chain.client(). It exposes the interceptors,
 * dispatcher, request timeout, listener factories, converter, id, and the configured and connected
 * address. Its three newCall overloads wrap a Request in a LinkCall.
 */
package com.mi.milink.core;

import androidx.annotation.NonNull;

import com.mi.milink.core.connection.Dispatcher;
import com.mi.milink.core.connection.ICallEventListener;
import com.mi.milink.core.connection.IRequestDataConverter;

import java.util.List;

public interface ICoreLinkClient {


    List<Interceptor> getInterceptors();

    Dispatcher dispatcher();


    int getRequestTimeout();

    List<LinkEventListener.Factory> eventListenerFactories();

    ICallEventListener getCallEventListener();

    int getId();

    IRequestDataConverter getRequestDataConverter();

    String getConnectedIp();

    int getConnectedPort();

    String getHost();

    int getPort();

    LinkCall newCall(@NonNull Request request);

    LinkCall newCall(@NonNull Request request, boolean connectIfNeeded);

    LinkCall newCall(@NonNull Request request, boolean connectIfNeeded, boolean asAsync);
}
