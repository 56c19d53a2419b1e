/*
 * Passes a request through a list of interceptors one at a time. Each proceed() builds a copy of
 * the chain at the next index and hands it to the interceptor at the current index, which
 * continues by calling proceed() on that copy. All copies share the call, event listener and
 * interceptor list. Client and timeout are copied from the current chain when the next link is
 * made, so an update reaches only links created after it.
 */
package com.mi.milink.core.connection;

import androidx.annotation.NonNull;

import com.mi.milink.core.ICoreLinkClient;
import com.mi.milink.core.Interceptor;
import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.core.Request;
import com.mi.milink.core.Response;
import com.mi.milink.core.exception.CoreException;

import java.io.IOException;
import java.util.List;

/**
 * <p>
 * A concrete interceptor chain that carries the entire list of {@linkplain Interceptor interceptors}.
 * The chain is passed down to the first interceptor, which will cause each of
 * the interceptors to be invoked in turn, the last of which calls the server.
 */
public class RealRequestInterceptorChain implements Interceptor.Chain {

    public final        RealLinkCall     call;
    @NonNull
    private final LinkEventListener       eventListener;
    private final List<Interceptor> interceptors;
    /**
     * Position of the interceptor that proceed() runs; a chain past the end of the list throws
     * AssertionError.
     */
    private final int               index;
    private final Request           request;
    /**
     * Volatile so that reads without the lock see values written under it by updateClient() and
     * updateTimeout().
     */
    private volatile ICoreLinkClient mCoreLinkClient;
    private volatile int             timeout;


    public RealRequestInterceptorChain(@NonNull RealLinkCall call, @NonNull Request request,
                                       @NonNull ICoreLinkClient client, @NonNull LinkEventListener eventListener,
                                       @NonNull List<Interceptor> interceptors, int index, int timeout) {
        this.call = call;
        this.request = request;
        this.mCoreLinkClient = client;
        this.interceptors = interceptors;
        this.index = index;
        this.timeout = timeout;
        this.eventListener = eventListener;
    }

    @Override
    @NonNull
    public LinkCall call() {
        return this.call;
    }

    @NonNull
    @Override
    public ICoreLinkClient client() {
        return mCoreLinkClient;
    }

    @NonNull
    @Override
    public LinkEventListener eventListener() {
        return eventListener;
    }

    @NonNull
    @Override
    public Response proceed(@NonNull Request request) throws IOException {
        // Reaching the end means the last interceptor called proceed() instead of returning a
        // response.
        if (index >= this.interceptors.size()) {
            throw new AssertionError();
        }
        // The next link carries the request passed in here, so an interceptor can hand a changed
        // request to those after it.
        final RealRequestInterceptorChain next = copy(index + 1, request);
        // Call the next interceptor in the chain.
        final Interceptor interceptor = this.interceptors.get(index);
        final Response response = interceptor.intercept(next);
        // An interceptor must not return a null response.
        if (response == null) {
            throw new CoreException(-1009,
                    "interceptor:" + interceptor + " returned is null.");
        }
        return response;
    }

    @Override
    public Request request() {
        return this.request;
    }

    @Override
    public int timeout() {
        return this.timeout;
    }

    /**
     * Affects this chain and links copied from it later, not links already created.
     */
    public void updateClient(@NonNull ICoreLinkClient coreLinkClient) {
        synchronized (this) {
            this.mCoreLinkClient = coreLinkClient;
        }
    }

    @Override
    public void updateTimeout(int timeout) {
        // Only lowers the timeout and clamps it at 0. Example: from 15000, updateTimeout(5000)
        // sets 5000, updateTimeout(20000) is ignored, and updateTimeout(-3) sets 0.
        if (timeout >= this.timeout) {
            return;
        }
        synchronized (this) {
            this.timeout = Math.max(timeout, 0);
        }
    }

    /**
     * The copy keeps the call, listener and interceptor list, and takes the current client and
     * timeout.
     */
    @NonNull
    private RealRequestInterceptorChain copy(int next, Request request) {
        return new RealRequestInterceptorChain(call, request, mCoreLinkClient, eventListener, this.interceptors, next,
                timeout);
    }
}
