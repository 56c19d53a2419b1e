/*
 * Runs one request through a chain of interceptors, either on the caller's thread via execute() or
 * on a dispatcher executor via enqueue() and the inner AsyncCall, and only one of the two may run
 * per instance. Both paths start an AsyncTimeout whose expiry cancels the call, build the client's
 * interceptors followed by four fixed ones, and report start, end or failure to a composite
 * listener and the client's optional call event listener. Network code outside the chain completes
 * the call's pending send and receive futures through sendDataSuccess(), receiveData() and the
 * failure methods. The cancel, finish and running-thread state is shared between threads through
 * volatile fields that are written under the instance monitor.
 */
package com.mi.milink.core.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.ICoreLinkClient;
import com.mi.milink.core.Interceptor;
import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkCallback;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.core.Request;
import com.mi.milink.core.Response;
import com.mi.milink.core.exception.CallTimeoutException;
import com.mi.milink.core.exception.CanceledException;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.core.utils.AsyncTimeout;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import linkcore.internal.call.chain.interceptor.CallServerInterceptor;
import linkcore.internal.call.chain.interceptor.CompositeEventListener;
import linkcore.internal.call.chain.interceptor.ConnectInterceptor;
import linkcore.internal.call.chain.interceptor.ShortConnRequestInterceptor;
import linkcore.internal.call.chain.interceptor.StringUtils;

/**
 * Realization of the Call interface.
 *
 * @see LinkCall
 */
public class RealLinkCall implements LinkCall {

    /**
     * Fallback in milliseconds, used by getTimeout() only when the request has no positive timeout
     * and the client is null.
     */
    private static final int    DEFAULT_TIMEOUT             = 15000;
    /**
     * Milliseconds that ensureCancelException() waits for a late cancel().
     */
    private static final int    DEFAULT_INTERRUPTED_TIMEOUT = 100;
    private static final String TAG                         = "RealLinkCall";
    /**
     * When true, ensureCancelException() never turns an error into a cancellation.
     */
    final          boolean   internal;
    @NonNull
    private final  LinkEventListener           eventListener;
    @Nullable
    private final  ICoreLinkClient             coreLinkClient;
    @Nullable
    private final  Request                     request;
    /**
     * Fixed interceptors that getResponseWithInterceptorChain() appends in this order after the
     * client's own; callServerInterceptor also holds the send and receive futures that the data
     * methods below complete.
     */
    private final  StringUtils                 retryAndFollowUpInterceptor;
    private final  ShortConnRequestInterceptor shortConnRequestInterceptor;
    private final  ConnectInterceptor          connectInterceptor;
    private final  CallServerInterceptor       callServerInterceptor;
    // Whether execute() or enqueue() has already been called.
    private        boolean    executed  = false;
    // The call is finished.
    private volatile boolean  finished  = false;
    // The call has been canceled.
    private volatile boolean  canceled  = false;
    // The thread running the interceptor chain; interrupted when the call is canceled.
    private volatile Thread targetThread = null;
    // UUID for each call.
    @NonNull
    private final String uuid;
    /**
     * execute() and AsyncCall.run() call enter() before the chain and exit() after it;
     * timeoutExit(Throwable) treats a true result of exit() as a timeout.
     */
    private final AsyncTimeout timeout;


    /**
     * Event tracking is on by default.
     */
    public RealLinkCall(@NonNull ICoreLinkClient coreLinkClient, @NonNull Request request, boolean internal) {
        this(coreLinkClient, request, internal, true);
    }

    /**
     * With eventTrackable false, the client's listener factories are not asked, so no per-call
     * listeners are created.
     */
    public RealLinkCall(@NonNull ICoreLinkClient coreLinkClient, @NonNull Request request, boolean internal,
                        boolean eventTrackable) {
        this.coreLinkClient = coreLinkClient;
        this.request = request;
        this.internal = internal;
        this.uuid = UUID.randomUUID().toString();
        // Expiry cancels this call, which interrupts the chain thread if one is recorded.
        timeout = new AsyncTimeout() {
            @Override
            public void timedOut() {
                super.timedOut();
                MiLinkLog.get(RealLinkCall.this.getId()).d(TAG, "current call is timeout.");
                RealLinkCall.this.cancel();
            }
        };
        // getTimeout() reads request and coreLinkClient, so both must already be assigned at this
        // point.
        final int requestTimeout = getTimeout();
        MiLinkLog.get(getId()).d(TAG, "current call timeout is:" + requestTimeout);
        timeout.timeout(requestTimeout, TimeUnit.MILLISECONDS);

        this.retryAndFollowUpInterceptor = new StringUtils();
        this.shortConnRequestInterceptor = new ShortConnRequestInterceptor();
        this.connectInterceptor = new ConnectInterceptor();
        this.callServerInterceptor = new CallServerInterceptor();

        // Each factory creates one listener for this call, given the client's id; with no
        // factories the list stays null.
        List<LinkEventListener.Factory> eventListenerFactories = null;
        if (eventTrackable) {
            eventListenerFactories = coreLinkClient.eventListenerFactories();
        }
        ArrayList<LinkEventListener> eventListenerList = null;
        if (eventListenerFactories != null && !eventListenerFactories.isEmpty()) {
            eventListenerList = new ArrayList<>(eventListenerFactories.size());
            for (final LinkEventListener.Factory factory : eventListenerFactories) {
                eventListenerList.add(factory.create(this.coreLinkClient.getId(), this));
            }
        }
        this.eventListener = new CompositeEventListener(eventListenerList);
    }

    /**
     * Success goes first to the per-call composite listener, then to the client's call event
     * listener if it has one.
     */
    private void callEnd(@NonNull Response response) {
        this.eventListener.callEnd(this, response);
        final ICallEventListener callEventListener = coreLinkClient.getCallEventListener();
        if (callEventListener != null) {
            callEventListener.callEnd(this, response);
        }
    }

    /**
     * Same order as callEnd(), for failures.
     */
    private void callFailed(@NonNull CoreException e) {
        this.eventListener.callFailed(this, e);
        final ICallEventListener callEventListener = coreLinkClient.getCallEventListener();
        if (callEventListener != null) {
            callEventListener.callFailed(this, e);
        }
    }

    @Override
    public void cancel() {
        // A repeated cancel() returns here without logging or interrupting again.
        if (this.canceled) {
            return;
        }
        synchronized (this) {
            this.canceled = true;
            MiLinkLog.get(getId()).d(TAG, "call canceled,current Thread is:" + this.targetThread);
            // Wake a thread waiting in ensureCancelException().
            this.notifyAll();
            // targetThread is null until the chain has started and again once the call has
            // finished, so a cancel then only sets the flag and the chain relies on checking it.
            if (this.targetThread != null) {
                this.targetThread.interrupt();
            }
        }
    }

    @NonNull
    public ICoreLinkClient client() {
        return coreLinkClient;
    }

    @Override
    public void enqueue(LinkCallback responseCallback) {
        // This read outside the lock is only a shortcut; the check under the lock decides, so only
        // one of execute() and enqueue() ever proceeds. A second attempt is reported through the
        // callback as -1022 rather than thrown.
        if (this.executed) {
            if (responseCallback != null) {
                responseCallback.onFailure(this, new CoreException(-1022, "Already Executed"));
            }
            return;
        }

        synchronized (this) {
            if (this.executed) {
                if (responseCallback != null) {
                    responseCallback.onFailure(this, new CoreException(-1022, "Already Executed"));
                }
                return;
            }
            this.executed = true;
        }

        MiLinkLog.get(getId()).d(TAG, "enqueue...start.");


        // callStart is reported before the dispatcher takes the AsyncCall, whose run() does the
        // work and reports to the callback.
        final AsyncCall asyncCall = new AsyncCall(responseCallback);
        this.eventListener.callStart(this);
        coreLinkClient.dispatcher().enqueue(asyncCall);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final RealLinkCall that = (RealLinkCall) o;
        // Identity is the random UUID, so two calls for the same request are never equal.
        return Objects.equals(uuid, that.uuid);
    }

    @NonNull
    @Override
    public Response execute() throws CoreException {

        // Same check as in enqueue(), but here a second attempt throws -1022.
        if (this.executed) {
            throw new CoreException(-1022, "Already Executed");
        }

        synchronized (this) {
            if (this.executed) {
                throw new CoreException(-1022, "Already Executed");
            }
            this.executed = true;
        }

        Response response = null;
        // Clears any interrupt status left on the caller's thread, so it is not taken as a cancel
        // of this call.
        Thread.interrupted();
        timeout.enter();
        eventListener.callStart(this);
        try {

            // On every outcome, the dispatcher.finished() in the finally block pairs with this
            // registration, including when the chain throws.
            coreLinkClient.dispatcher().executed(this);
            response = getResponseWithInterceptorChain();
            timeoutExit();
            callEnd(response);

        } catch (Throwable e) {
            // Any Throwable, runtime errors too, leaves as a CoreException: -1005 if the timeout
            // fired, otherwise the result of ensureCancelException() passed to
            // CoreUtils.safeException with -1020.
            final CoreException coreException = timeoutExit(e);
            callFailed(coreException);
            throw coreException;
        } finally {
            coreLinkClient.dispatcher().finished(this);
            finish();
        }

        return response;
    }

    /**
     * Fails both the pending send and the pending receive with the given exception.
     */
    public void failed(@NonNull CoreException e) {
        // Both futures receive e, so a waiter on either side sees the failure.
        callServerInterceptor.sendDataFuture.completeExceptionally(e);
        callServerInterceptor.receiveDataFuture.completeExceptionally(e);
    }

    @NonNull
    public Response getResponseWithInterceptorChain() throws IOException {
        // Build a full stack of interceptors.
        synchronized (this) {
            // Set under the monitor that cancel() uses, so any cancel from now on interrupts this
            // thread; finish() clears it.
            this.targetThread = Thread.currentThread();
        }

        // The client's list is copied first, so adding the fixed interceptors leaves it unchanged;
        // the client's interceptors run first, in their order.
        final List<Interceptor> interceptors = new ArrayList<>(coreLinkClient.getInterceptors());
        interceptors.add(retryAndFollowUpInterceptor);
        interceptors.add(shortConnRequestInterceptor);
        interceptors.add(connectInterceptor);
        interceptors.add(callServerInterceptor);

        // The chain starts at index 0 with the resolved timeout, which interceptors can only lower
        // through updateTimeout().
        final int realRequestTimeout = this.getTimeout();
        final RealRequestInterceptorChain chain = new RealRequestInterceptorChain(this,
                request, coreLinkClient, eventListener, interceptors, 0, realRequestTimeout);
        return chain.proceed(request);
    }

    @NonNull
    public String getSeqId() {
        // Returns an empty string when the request has no request data or its sequence id is null.
        final IRequestData requestData = request.getRequestData();
        String sequenceId = "";
        if (requestData != null) {
            final String seqId = requestData.getSeqId();
            if (seqId != null) {
                sequenceId = seqId;
            }
        }
        return sequenceId;
    }

    @Override
    public int getTimeout() {
        Integer requestTimeout = null;
        if (this.request != null) {
            requestTimeout = request.getTimeout();
        }
        // Example: a request timeout of 5000 gives 5000; a null, 0 or negative one falls back to
        // client.getRequestTimeout().
        int clientTimeout;
        // If the timeout of the request is longer than 0, use the timeout of the request.
        if (requestTimeout != null && requestTimeout > 0) {
            // The timeout passed in by a single request takes precedence
            clientTimeout = requestTimeout;
        } else {
            if (this.coreLinkClient != null) {
                clientTimeout = this.coreLinkClient.getRequestTimeout();
            } else {
                clientTimeout = DEFAULT_TIMEOUT;
            }
        }
        return clientTimeout;
    }

    @Override
    public int hashCode() {
        // Hashes only uuid, so it agrees with equals().
        return Objects.hash(uuid);
    }

    @Override
    public boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public boolean isExecuted() {
        return this.executed;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public boolean isInternal() {
        return this.internal;
    }

    /**
     * Returns whether the request expects a response.
     */
    public boolean isNeedResponse() {
        return request.isNeedResponse();
    }

    /**
     * Completes the pending receive with the response and records its timestamps.
     */
    public void receiveData(Response resp, long responseStartTimeStamp, long responseEndTimeStamp) {
        // The timestamps are stored before the future is completed, so they are already set when
        // the waiter resumes.
        final CallServerInterceptor httpShortConnCallPeerInterceptor = this.callServerInterceptor;
        httpShortConnCallPeerInterceptor.responseStartTimeStamp.getAndSet(responseStartTimeStamp);
        httpShortConnCallPeerInterceptor.responseEndTimeStamp.getAndSet(responseEndTimeStamp);
        httpShortConnCallPeerInterceptor.receiveDataFuture.complete(resp);
    }

    /**
     * Fails the pending receive with the given exception.
     */
    public void receiveDataFail(@NonNull CoreException e) {
        final CallServerInterceptor realCallPeerInterceptor = this.callServerInterceptor;
        realCallPeerInterceptor.receiveDataFuture.completeExceptionally(e);
    }

    public void resetReceiveData() {
    }

    @NonNull
    @Override
    public Request request() {
        return this.request;
    }


    /**
     * Fails the pending send with the given exception.
     */
    public void sendDataFail(@NonNull CoreException e) {
        callServerInterceptor.sendDataFuture.completeExceptionally(e);
    }

    /**
     * Completes the pending send with true.
     */
    public void sendDataSuccess() {
        callServerInterceptor.sendDataFuture.complete(true);
    }

    @NonNull
    @Override
    public String toString() {
        return "RealLinkCall{" +
                "uuid='" + uuid + '\'' +
                ", request=" + request +
                ", internal=" + internal +
                ", finished=" + finished +
                ", canceled=" + canceled +
                '}';
    }

    @NonNull
    @Override
    public String uuid() {
        return this.uuid;
    }

    private Throwable ensureCancelException(@Nullable Throwable t) {
        // Internal calls and non-CoreException causes are passed through unchanged.
        if (this.internal || !(t instanceof CoreException)) {
            return t;
        }
        // Example: a non-internal call fails with -1008 and cancel() arrives 30 ms later, so the
        // wait ends early and -1016 is returned; if no cancel comes within 100 ms, -1008 is
        // returned unchanged.
        CoreException tempC = (CoreException) t;
        final int errorCode = tempC.getErrorCode();
        // For these errors, give a concurrent cancel() a short time to arrive,
        // so that a cancellation is reported as such.
        if (errorCode == -1025 || errorCode == -1008) {
            // Unless the call is canceled already, waits up to 100 ms on the monitor that cancel()
            // notifies. An early cancel() ends the wait, and an interrupt just ends it sooner.
            synchronized (this) {
                MiLinkLog.get(getId()).d(TAG, "ensureCancelException...errorCode:" + errorCode);
                try {
                    if (!canceled) {
                        this.wait(DEFAULT_INTERRUPTED_TIMEOUT);
                    }
                } catch (InterruptedException e) {
                    // ignore the InterruptedException.
                }
            }
            // A cancel that came before the failure or during the wait turns the error into -1016.
            // Otherwise the original error stays.
            if (canceled) {
                t = new CanceledException(-1016, "call is canceled.");
            }
        }
        return t;
    }

    private void finish() {
        // finish() runs from execute(), AsyncCall.run() and the executeOn() failure path, and a
        // repeated call does nothing.
        if (finished) {
            return;
        }
        synchronized (this) {
            finished = true;
            // Clearing the thread keeps a later cancel() from interrupting a thread that has moved
            // on to other work.
            targetThread = null;
        }
    }

    /**
     * Log id is the client's id, shared by all calls of that client.
     */
    private int getId() {
        return this.coreLinkClient.getId();
    }

    /**
     * Stops the timer; the success path does not use whether it had already fired.
     */
    private void timeoutExit() {
        this.timeout.exit();
    }

    /**
     * Example: if the timer fired and its cancel interrupted the chain, exit() reports it and the
     * result is -1005 whatever t is. Otherwise t goes through ensureCancelException() and is
     * wrapped with -1020.
     */
    private CoreException timeoutExit(@Nullable Throwable t) {
        if (!this.timeout.exit()) {
            return CoreUtils.safeException(-1020, ensureCancelException(t));
        }
        return new CallTimeoutException(-1005,
                "RealLinkCall:timeout.");
    }

    /**
     * Runnable the dispatcher receives from enqueue(); it uses the outer call's timeout, flags,
     * listeners and dispatcher.
     */
    public class AsyncCall implements Runnable {
        public final LinkCallback callback;

        public AsyncCall(LinkCallback callback) {
            this.callback = callback;
        }

        /**
         * If the executor is null or execute() throws, the call fails at once: listeners and
         * callback get a -1020 exception, and the dispatcher is told this AsyncCall finished.
         */
        public void executeOn(ExecutorService executorService) {
            try {
                if (executorService == null) {
                    throw new NullPointerException("Dispatcher ExecutorService is null.");
                }
                executorService.execute(this);
            } catch (Throwable e) {
                try {
                    CoreException coreException = CoreUtils.safeException(-1020, e);
                    callFailed(coreException);
                    if (callback != null) {
                        callback.onFailure(RealLinkCall.this, coreException);
                    }
                } finally {
                    coreLinkClient.dispatcher().finished(this);
                    finish();
                }
            }
        }

        @Override
        public void run() {
            // Clears an interrupt left on the pool thread by earlier work before the chain starts.
            Thread.interrupted();
            timeout.enter();
            Response response = null;
            try {
                response = getResponseWithInterceptorChain();
                timeoutExit();
                callEnd(response);
                // Errors thrown by onResponse are only printed, so a failing callback never causes
                // onFailure after a success.
                try {
                    if (this.callback != null) {
                        this.callback.onResponse(RealLinkCall.this, response);
                    }
                } catch (Throwable responseThrowable) {
                    responseThrowable.printStackTrace();
                }
            } catch (Throwable e) {
                // Timeout, cancel and other errors are mapped as in execute(), then reported to
                // listeners and then to the callback.
                CoreException coreException = timeoutExit(e);
                callFailed(coreException);
                if (this.callback != null) {
                    this.callback.onFailure(RealLinkCall.this, coreException);
                }
            } finally {
                // The dispatcher gets the AsyncCall here, while execute() passes the outer call.
                coreLinkClient.dispatcher().finished(this);
                finish();
            }
        }
    }
}
