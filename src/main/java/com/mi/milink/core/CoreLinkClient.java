/*
 * Wraps one socket connection in a client that adds heartbeats, automatic reconnection,
 * network-change handling and per-network request timeouts. The Builder collects optional
 * settings, and initFields copies them over the defaults before the constructor creates the
 * CoreConnectionImpl and hooks listeners onto it. State callbacks record or clear the connected
 * IP, switch between the long and short heartbeat engines, work out willRetry from the retry
 * settings, notify the optional CoreLinkListener, and start or release retries through a lazily
 * created CoreRetryConnectManager. Dead heartbeats, repeated call timeouts, dead channels and
 * network changes all lead to disconnect(false, ...), which stops both heartbeat engines before
 * closing. Calls come from newCall as RealLinkCall objects built around this client.
 */
package com.mi.milink.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.bean.CoreConnectionInfo;
import com.mi.milink.core.bean.NetState;
import com.mi.milink.core.connection.BaseCoreCallDispatcher;
import com.mi.milink.core.connection.CoreConnectionOptions;
import com.mi.milink.core.connection.Dispatcher;
import com.mi.milink.core.connection.ICallEventListener;
import com.mi.milink.core.connection.ICoreCallDispatcher;
import com.mi.milink.core.connection.ICoreConnection;
import com.mi.milink.core.connection.IReaderProtocol;
import com.mi.milink.core.connection.IRequestDataConverter;
import com.mi.milink.core.connection.OnCallEventListener;
import com.mi.milink.core.connection.OnConnectionChangedListener;
import com.mi.milink.core.connection.OnConnectionStateListener;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.core.exception.CallTimeoutException;
import com.mi.milink.core.exception.ConnectionClosedByNetChangedException;
import com.mi.milink.core.exception.ConnectionClosedByNetException;
import com.mi.milink.core.exception.ConnectionClosedByShortException;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.core.heartbeat.BaseHeartbeatStrategy;
import com.mi.milink.core.heartbeat.BaseShortHeartbeatStrategy;
import com.mi.milink.core.heartbeat.DefaultHeartbeatStrategy;
import com.mi.milink.core.heartbeat.DefaultShortHeartbeatStrategy;
import com.mi.milink.core.heartbeat.HeartbeatFactory;
import com.mi.milink.core.heartbeat.OnHeartbeatDeadListener;
import com.mi.milink.core.net.CoreNetStateManager;
import com.mi.milink.core.net.OnNetStateOrIpChangedListener;
import com.mi.milink.log.MiLinkLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import linkimpl.core.link.base.channel.ChannelListener;
import linkimpl.core.link.base.channel.ChannelInspector;
import linkimpl.core.link.base.connection.CoreConnectionImpl;
import linkimpl.core.link.base.connection.ICoreLinkExtras;

/**
 * CoreLinkClient
 * <p>
 * Client controlling a core link connection.
 */
public class CoreLinkClient implements ICoreLinkClient, ICoreLinkExtras, ICallEventListener {
    /**
     * Default per-request timeout in milliseconds, five seconds, for every network type unless the
     * Builder supplies a value.
     */
    private static final int DEFAULT_TIMEOUT = 5 * 1000;
    /**
     * Used by the constructor when the Builder's max fail count is zero or negative. Ten call
     * timeouts since the counter was last reset then mark the channel as low availability in
     * callFailed.
     */
    private static final int DEFAULT_MAX_FAIL_COUNT = 10;
    /**
     * Keep-alive in milliseconds, 60 seconds, given to the default short heartbeat strategy when
     * the Builder provides no short strategy.
     */
    private static final int DEFAULT_SHORT_KEEP_ALIVE = 60 * 1000;

    private static final String TAG = "CoreLinkClient";

    /**
     * Request timeout
     */
    public int mTimeout = DEFAULT_TIMEOUT;
    /**
     * Per-network timeouts chosen by getRequestTimeout from the current NetState. Each starts at
     * DEFAULT_TIMEOUT and is replaced only by a non-null Builder value.
     */
    public int m2GTimeout = DEFAULT_TIMEOUT;
    public int m3GTimeout = DEFAULT_TIMEOUT;
    public int m4GTimeout = DEFAULT_TIMEOUT;
    public int m5GTimeout = DEFAULT_TIMEOUT;
    public int mWifiTimeOut = DEFAULT_TIMEOUT;

    /**
     * Whether to auto start heartbeat.
     */
    private volatile boolean mIsAutoHeart = true;
    /**
     * Long connect or short connect.
     */
    public volatile boolean mIsLongConnection = true;
    /**
     * Whether you can try to reconnect.
     */
    public volatile boolean mCanRetryConnect = true;
    /**
     * Max retry connect times.
     */
    private int mMaxRetryTimes = -1;
    /**
     * Created on first use by getCoreRetryConnectManager with double-checked locking. It is
     * volatile so the unsynchronized first null check sees a fully published instance.
     */
    public volatile CoreRetryConnectManager mCoreRetryConnectManager;

    /**
     * Filled from the Builder at construction. getInterceptors returns this same mutable list.
     */
    public final List<Interceptor> mInterceptors = new ArrayList<>();


    /**
     * Network state last seen by this client. It is seeded from the Builder or the net state
     * manager and updated by mNetChangeListener, and both getRequestTimeout and onChannelDead read
     * it.
     */
    private volatile NetState mNetState;
    private IRequestDataConverter mRequestDataConverter;
    /**
     * Stays null unless the Builder supplies one; dispatcher() then creates a default instance
     * lazily.
     */
    private Dispatcher mDispatcher;
    private final List<LinkEventListener.Factory> mEventListenerFactories;
    /**
     * Counts call timeouts against a failure limit so callFailed can detect a low-availability
     * channel. Connects and disconnects reset the count to zero.
     */
    private final ChannelInspector mChannelInspector;

    /**
     * IP of the current successful connection. onConnected sets it, and every other state callback
     * clears it to null.
     */
    private volatile String mRealIp;
    /**
     * Host and port target. It is volatile and can be replaced by updateCoreConnectionInfo, so
     * getPort and getHost copy it to a local before the null check.
     */
    private volatile CoreConnectionInfo mCoreConnectionInfo;

    private CoreLinkListener mCoreLinkListener;

    /**
     * Optional protocol handed to the heartbeat factory; it may be null.
     */
    private IHeartbeatProtocol mHeartBeatProtocol;
    /**
     * Long-connection heartbeat, built by mHeartbeatFactory near the end of the constructor once
     * the connection and its listeners are set up.
     */
    private final BaseHeartbeatStrategy mHeartbeatStrategy;
    private HeartbeatFactory mHeartbeatFactory;
    /**
     * Short-connection heartbeat whose dead timer is reset by call traffic. When it fires, the
     * client disconnects with the strategy's cause.
     */
    private BaseShortHeartbeatStrategy mShortHeartbeatStrategy;

    /**
     * real connection {@link ICoreConnection}
     */
    private final ICoreConnection mCoreConnection;

    /**
     * Client id taken from the Builder and used to pick the logger in each log call.
     */
    public final int mId;

    /**
     * Order matters here. initFields must run before the connection is created, because the net
     * state, heartbeat factory and short strategy it sets are used further down. The short
     * strategy's dead listener can only be attached after initFields has chosen that strategy.
     */
    public CoreLinkClient(@NonNull Builder builder) {
        mId = builder.mId;
        mCoreConnectionInfo = builder.mCoreConnectionInfo;
        mEventListenerFactories = builder.eventListenerFactories;
        mInterceptors.addAll(builder.interceptors);

        // Example: a Builder value of 0 or -3 becomes 10, while 4 is kept as 4.
        final int channelMaxFailCount = builder.mMaxFailCount <= 0 ? DEFAULT_MAX_FAIL_COUNT : builder.mMaxFailCount;
        mChannelInspector = new ChannelInspector(channelMaxFailCount);

        initFields(builder);

        // A counter from the Builder lets several connections share one counter; otherwise a fresh
        // one starting at 0 is used.
        AtomicInteger atomicInteger = null == builder.mThreadCounter ? new AtomicInteger(0) : builder.mThreadCounter;
        // Passes this client into the connection, together with the options derived from the
        // Builder and the optional call dispatcher.
        mCoreConnection = new CoreConnectionImpl(atomicInteger, mCoreConnectionInfo, builder.getCoreConnectionOptions(), builder.mCallDispatcher, this);
        mCoreConnection.setOnConnectionStateListener(new OnConnectionStateListener() {

            @Override
            public void onConnectFailed(boolean active, @NonNull CoreException e) {
                // A failed attempt stops both heartbeats so that neither runs for a socket that
                // never opened. It then asks the retry manager for a retry if retries remain.
                mRealIp = null;
                mHeartbeatStrategy.stopHeartbeatEngine();
                mShortHeartbeatStrategy.stopHeartbeatEngine();
                // willRetry is true only when retries are enabled, a positive maximum is set, and
                // the manager's count is below that maximum. With the default maximum of -1 it is
                // false.
                boolean willRetry = willRetryConnect();
                MiLinkLog.get(mId).i(TAG, "onConnectFailed...active:" + active + ",willRetry:" + willRetry + ",e:" + e);
                if (mCoreLinkListener != null) {
                    mCoreLinkListener.onConnectFailed(active, willRetry, e);
                }
                if (willRetry) {
                    // First argument false: a connect failure is not reported to the manager as a
                    // network change.
                    boolean startRetry = getCoreRetryConnectManager().retryConnect(false, false);
                    MiLinkLog.get(mId).i(TAG, "onConnectFailed...need retry,isStartRetry:%b", startRetry);
                }

            }

            @Override
            public void onConnected(boolean active, String ip) {
                mRealIp = ip;
                // The short engine runs only for short connections. For long connections it is
                // stopped, and the long engine starts if auto heartbeat is on.
                if (mIsLongConnection) {
                    mShortHeartbeatStrategy.stopHeartbeatEngine();
                    if (mIsAutoHeart) {
                        mHeartbeatStrategy.startHeartbeatEngine();
                    }
                } else {
                    mHeartbeatStrategy.stopHeartbeatEngine();
                    mShortHeartbeatStrategy.startHeartbeatEngine();
                }
                // A fresh connection starts the timeout count used by callFailed from zero.
                mChannelInspector.lowAvailabilityCount.getAndSet(0);

                MiLinkLog.get(mId).d(TAG, "onConnected...connected ip:%s,port:%d,isLongConnection:%b", ip, getConnectedPort(), mIsLongConnection);

                if (mCoreLinkListener != null) {
                    mCoreLinkListener.onConnected(ip);
                }
                // Releases the retry cycle with true. An active disconnect and setCanRetryConnect
                // pass true as well, while connecting, disconnecting and non-retrying disconnects
                // pass false.
                getCoreRetryConnectManager().releaseRetry(true);
            }

            @Override
            public void onConnecting(boolean active) {
                mRealIp = null;
                // A new attempt releases any retry in progress with false before the listener is
                // told.
                getCoreRetryConnectManager().releaseRetry(false);
                if (mCoreLinkListener != null) {
                    mCoreLinkListener.onConnecting();
                }
            }

            @Override
            public void onDisconnected(boolean active, @NonNull CoreException e) {
                mRealIp = null;
                mHeartbeatStrategy.stopHeartbeatEngine();
                mShortHeartbeatStrategy.stopHeartbeatEngine();
                mChannelInspector.lowAvailabilityCount.getAndSet(0);
                // Retries follow only passive closes. An active disconnect, exhausted retries, or
                // a ConnectionClosedByShortException leave the link down. Example: a passive close
                // with ConnectionClosedByNetChangedException and retries left gives willRetry true
                // and a retry flagged as a network change.
                boolean willRetry = !active && willRetryConnect() && !(e instanceof ConnectionClosedByShortException);
                MiLinkLog.get(mId).i(TAG, "onDisconnected...active:" + active + ",willRetry:" + willRetry + ",e:" + e);
                if (mCoreLinkListener != null) {
                    mCoreLinkListener.onDisconnected(active, willRetry, e);
                }
                if (willRetry) {
                    boolean netStateChanged = e instanceof ConnectionClosedByNetChangedException;
                    boolean startRetry = getCoreRetryConnectManager().retryConnect(netStateChanged, false);
                    MiLinkLog.get(mId).i(TAG, "onDisconnected...need retry,isStartRetry:%b", startRetry);
                } else {
                    getCoreRetryConnectManager().releaseRetry(false);
                }
            }

            @Override
            public void onDisconnecting(boolean active, @NonNull CoreException e) {
                mRealIp = null;
                // willRetry is computed with the same rule as in onDisconnected but is only
                // reported here. Any current retry is released, and a new retry is decided in
                // onDisconnected.
                mHeartbeatStrategy.stopHeartbeatEngine();
                mShortHeartbeatStrategy.stopHeartbeatEngine();
                boolean willRetry = !active && willRetryConnect() && !(e instanceof ConnectionClosedByShortException);
                if (mCoreLinkListener != null) {
                    mCoreLinkListener.onDisconnecting(active, willRetry, e);
                }
                getCoreRetryConnectManager().releaseRetry(false);
            }
        });


        // The dispatcher can be null. In that case no receive events reach CoreLinkListener, and
        // call traffic does not reset the short heartbeat timer.
        final ICoreCallDispatcher coreCallDispatcher = mCoreConnection.getCallDispatcher();
        if (coreCallDispatcher != null) {
            coreCallDispatcher.setOnCallEventListener(mCoreConnection, new CallEventListenerAdapter() {

                // Read failures are only forwarded to the listener; they do not touch the
                // heartbeat timers.
                @Override
                public void onReadCallFail(@Nullable String seqId, @NonNull CoreException e) {
                    if (mCoreLinkListener != null) {
                        mCoreLinkListener.onCallReceiveFail(seqId, e);
                    }
                }

                @Override
                public void onResponseSuccess(@Nullable String seqId, byte[] head, byte[] body) {
                    //Request is in line to reset the timer
                    mShortHeartbeatStrategy.resetDeadTimer();
                }

                @Override
                public void onReadCallSuccess(@Nullable String seqId, byte[] head, byte[] body) {
                    //Listening for push reset timers
                    mShortHeartbeatStrategy.resetDeadTimer();
                    if (mCoreLinkListener != null) {
                        mCoreLinkListener.onCallReceive(seqId, head, body);
                    }
                }

                @Override
                public void onWriteCallSuccess(@NonNull RealLinkCall call) {
                    //Request is in line to reset the timer
                    mShortHeartbeatStrategy.resetDeadTimer();
                }
            });
        }

        // Built at this point so the factory receives a fully wired client. A dead long heartbeat
        // becomes a passive close with code -1013 and the cause's message, which lets
        // onDisconnected decide whether to retry.
        mHeartbeatStrategy = mHeartbeatFactory.create(this, mHeartBeatProtocol, new OnHeartbeatDeadListener() {
            @Override
            public void onHeartbeatDead(@NonNull CoreException cause) {
                MiLinkLog.get(mId).w(TAG, "long connection heartbeat dead,will reconnect.");
                disconnect(false, new ConnectionClosedByNetException(-1013, cause.getMessage()));
            }
        });

        // A dead short heartbeat disconnects passively with the strategy's own cause. When that
        // cause is a ConnectionClosedByShortException, onDisconnected does not retry.
        mShortHeartbeatStrategy.setHeartbeatDeadListener(new OnHeartbeatDeadListener() {
            @Override
            public void onHeartbeatDead(@NonNull CoreException cause) {
                MiLinkLog.get(mId).w(TAG, "short connection heartbeat timeout,will disconnect.");
                disconnect(false, cause);
            }
        });

        // callFailed disconnects on low availability only when the inspector holds a channel
        // listener, and an empty listener is registered here for that check.
        mChannelInspector.setChannelListener(new ChannelListener() {
        });
    }

    /**
     * Copies each Builder value over its default only when it is non-null, so unset boxed options
     * keep the field initializers. The net state falls back to the manager's latest state. The
     * heartbeat factory falls back to one that creates DefaultHeartbeatStrategy, and the short
     * strategy to DefaultShortHeartbeatStrategy with a 60 second keep-alive.
     */
    private void initFields(Builder builder) {
        if (null == builder) {
            return;
        }
        if (null != builder.mNetState) {
            mNetState = builder.mNetState;
        } else {
            mNetState = CoreNetStateManager.getInstance().getLatestNetState();
        }
        if (null != builder.mTimeout) {
            mTimeout = builder.mTimeout;
        }
        if (null != builder.m2GTimeout) {
            m2GTimeout = builder.m2GTimeout;
        }
        if (null != builder.m3GTimeout) {
            m3GTimeout = builder.m3GTimeout;
        }
        if (null != builder.m4GTimeout) {
            m4GTimeout = builder.m4GTimeout;
        }
        if (null != builder.m5GTimeout) {
            m5GTimeout = builder.m5GTimeout;
        }
        if (null != builder.mWifiTimeout) {
            mWifiTimeOut = builder.mWifiTimeout;
        }

        if (null != builder.mHeartbeatFactory) {
            mHeartbeatFactory = builder.mHeartbeatFactory;
        } else {
            mHeartbeatFactory = new HeartbeatFactory() {
                @NonNull
                @Override
                public BaseHeartbeatStrategy create(@NonNull CoreLinkClient linkClient, @Nullable IHeartbeatProtocol protocol, @NonNull OnHeartbeatDeadListener heartbeatDeadListener) {
                    return new DefaultHeartbeatStrategy(linkClient, protocol, heartbeatDeadListener);
                }
            };
        }
        if (null != builder.mShortHeartbeatStrategy) {
            mShortHeartbeatStrategy = builder.mShortHeartbeatStrategy;
        } else {
            // getId() already returns the Builder's id here, because mId is assigned first in the
            // constructor.
            mShortHeartbeatStrategy = new DefaultShortHeartbeatStrategy(getId(), DEFAULT_SHORT_KEEP_ALIVE);
        }
        if (null != builder.mIsAutoHeart) {
            mIsAutoHeart = builder.mIsAutoHeart;
        }
        if (null != builder.mIsLongConnection) {
            mIsLongConnection = builder.mIsLongConnection;
        }
        if (null != builder.mCanRetryConnect) {
            mCanRetryConnect = builder.mCanRetryConnect;
        }
        if (null != builder.mMaxRetryConnectTimes) {
            // Without this value mMaxRetryTimes stays -1, willRetryConnect returns false, and no
            // automatic reconnect is attempted.
            mMaxRetryTimes = builder.mMaxRetryConnectTimes;
        }
        if (null != builder.mDispatcher) {
            mDispatcher = builder.mDispatcher;
        }

        // Assigned without a null check, so a null from the Builder stays null.
        mHeartBeatProtocol = builder.mHeartBeatProtocol;
        mRequestDataConverter = builder.mRequestDataConverter;
    }

    /**
     * Paired with unregisterNetChangeListener: registration happens on connect(true, ...) and
     * removal on disconnect(true, ...).
     */
    private void registerNetChangeListener() {
        CoreNetStateManager.getInstance().registerNetStateOrIpChangedListener(mNetChangeListener);
    }

    private void unregisterNetChangeListener() {
        CoreNetStateManager.getInstance().unregisterNetSTateOrIpChangedListener(mNetChangeListener);
    }

    /**
     * Stores the new net state under the client lock, then forces a passive disconnect when the
     * network is gone or the IP changed. Because the close is passive, onDisconnected may schedule
     * a retry, and for the IP-switch case that retry is marked as a network change.
     */
    private final OnNetStateOrIpChangedListener mNetChangeListener = new OnNetStateOrIpChangedListener() {
        @Override
        public void onNetStateOrIpChanged(@NonNull NetState netState, @NonNull String ip, boolean isNetIpChanged) {
            synchronized (CoreLinkClient.this) {
                mNetState = netState;
            }
            int connectState = getCurrentState();
            MiLinkLog.get(mId).i(TAG, "onNetStateChanged...netState:" + netState + ",connectState:" + connectState + ",changed:" + isNetIpChanged);
            // Network loss is checked first, so a NONE state closes with code -1013 even when the
            // IP also changed.
            if (netState == NetState.NONE) {
                disconnect(false, new ConnectionClosedByNetException(-1013, "本地网络关闭"));
            } else if (isNetIpChanged) {
                disconnect(false, new ConnectionClosedByNetChangedException(-1012, "本地网络切换"));
            }
        }
    };

    @Override
    public void callEnd(LinkCall call, @NonNull Response response) {
    }

    /**
     * Only CallTimeoutException counts, and the && short-circuit keeps other failures from
     * touching the counter. Example with the default limit of 10: the tenth timeout since the last
     * reset triggers a passive disconnect with code -1013. The counter then returns to 0 whether
     * or not a listener was present.
     */
    @Override
    public void callFailed(LinkCall call, @NonNull IOException ioe) {
        //filter out abnormal
        boolean channelLowAvailability = ioe instanceof CallTimeoutException
                && mChannelInspector.lowAvailabilityCount.incrementAndGet() >= mChannelInspector.maxFailCount;
        if (channelLowAvailability) {
            ChannelListener channelListener = mChannelInspector.channelListener;
            if (channelListener != null) {
                MiLinkLog.get(mId).w(TAG, "current link channel low availability,will reconnect.");
                disconnect(false, new ConnectionClosedByNetException(-1013, "channel low availability."));
            }
            mChannelInspector.lowAvailabilityCount.getAndSet(0);
        }
    }


    /**
     * connect
     */
    public void connect(boolean isInterrupt) {
        // With isInterrupt true, the client also starts listening for network changes before
        // connecting; with false it connects without registering.
        if (isInterrupt) {
            registerNetChangeListener();
        }
        mCoreConnection.connect(isInterrupt);
    }

    /**
     * Same as connect(boolean), but delayMs is passed on to the connection.
     */
    public void connect(boolean isInterrupt, int delayMs) {
        if (isInterrupt) {
            registerNetChangeListener();
        }
        mCoreConnection.connect(isInterrupt, delayMs);
    }

    /**
     * disconnect
     *
     * @param active Up to the user is actively shut down.
     * @param e      close reason
     */
    public void disconnect(boolean active, @Nullable CoreException e) {
        // An active close stops network listening and releases retries with true, so a user
        // shutdown is not followed by a reconnect. Passive closes keep both, so onDisconnected can
        // still retry.
        if (active) {
            unregisterNetChangeListener();
            getCoreRetryConnectManager().releaseRetry(true);
        }
        // Both engines are stopped before closing so that no heartbeat is sent or expires during
        // the disconnect.
        mHeartbeatStrategy.stopHeartbeatEngine();
        mShortHeartbeatStrategy.stopHeartbeatEngine();
        mCoreConnection.disconnect(active, e);
    }


    /**
     * Closes with a null reason.
     */
    public void disconnect(boolean active) {
        disconnect(active, null);
    }

    public int getCurrentState() {
        return mCoreConnection.getCurrentState();
    }

    public boolean isConnected() {
        return mCoreConnection.isConnected();
    }

    /**
     * Manual heartbeats are ignored unless a long connection is currently connected.
     */
    public void heartbeat() {
        if (!isConnected() || !isLongConnection()) {
            return;
        }
        mHeartbeatStrategy.heartbeat();
    }

    /**
     * Start the heartbeat, which is called after the connection is successful.
     * If it is not automatically started, it can be manually activated.
     */
    public void startHeartbeatEngine() {
        // Starts the long heartbeat whatever the connection mode. onConnected and
        // setLongConnection also start it when auto heartbeat is on.
        mHeartbeatStrategy.startHeartbeatEngine();
    }

    /**
     * Stop heartbeat
     */
    public void stopHeartbeatEngine() {
        mHeartbeatStrategy.stopHeartbeatEngine();
    }

    public boolean isLongConnection() {
        return mIsLongConnection;
    }

    /**
     * The flag is compared and swapped under the lock, so concurrent callers with the same value
     * switch engines at most once. Engines are swapped only while connected; otherwise onConnected
     * picks the right one on the next connect.
     */
    public void setLongConnection(boolean isLongConnection) {
        boolean changed = false;
        synchronized (this) {
            if (isLongConnection != mIsLongConnection) {
                mIsLongConnection = isLongConnection;
                changed = true;
            }
        }
        if (!changed) {
            return;
        }
        boolean isConnected = mCoreConnection.isConnected();
        MiLinkLog.get(mId).i(TAG, "setLongConnection...state changed isLongConnection:" + mIsLongConnection + ",isConnected:" + isConnected);
        if (isConnected) {
            if (mIsLongConnection) {
                mShortHeartbeatStrategy.stopHeartbeatEngine();
                if (mIsAutoHeart) {
                    mHeartbeatStrategy.startHeartbeatEngine();
                }
            } else {
                mHeartbeatStrategy.stopHeartbeatEngine();
                mShortHeartbeatStrategy.startHeartbeatEngine();
            }
        }
        MiLinkLog.get(mId).i(TAG, "setLongConnection...isLongConnection:" + mIsLongConnection + ",isConnected:" + isConnected);
    }

    /**
     * A dead channel is ignored when the latest net state differs from mNetState, leaving that
     * change to the network listener path.
     */
    @Override
    public void onChannelDead(@NonNull CoreException e) {
        NetState latestNetState = CoreNetStateManager.getInstance().getLatestNetState();
        if (mNetState != latestNetState) {
            MiLinkLog.get(mId).w(TAG, "onChannelDead...but net state changed too.last:" + mNetState + ",current:" + latestNetState);
            return;
        }
        int currentState = getCurrentState();
        // states 1, 3 and 4 mean the connection is already being reset
        if (currentState != 1 && currentState != 3 && currentState != 4) {
            boolean willRetry = willRetryConnect();
            MiLinkLog.get(mId).i(TAG, "onChannelDead...willRetry:" + willRetry + ",exception:" + e);
            // With retries left, the close goes through disconnect so the heartbeats stop and
            // onDisconnected retries. Otherwise the original exception is passed straight to the
            // connection.
            if (willRetry) {
                disconnect(false, new ConnectionClosedByNetException(-1013, "connection closed,will retry,"));
            } else {
                mCoreConnection.disconnect(false, e);
            }
            return;
        }
        MiLinkLog.get(mId).w(TAG, "onChannelDead...but current connect state is reset.");
    }

    // Implements of ICoreLinkClient

    @Override
    public RealLinkCall newCall(@NonNull Request request) {
        // Defaults to a call that is not internal.
        return newCall(request, false);
    }

    @Override
    public RealLinkCall newCall(@NonNull Request request, boolean isInternal) {
        return new RealLinkCall(this, request, isInternal);
    }

    @Override
    public RealLinkCall newCall(@NonNull Request request, boolean isInternal, boolean trackable) {
        return new RealLinkCall(this, request, isInternal, trackable);
    }

    public boolean isCanRetryConnect() {
        return mCanRetryConnect;
    }


    /**
     * Any change, enabling or disabling, releases the current retry with true.
     */
    public void setCanRetryConnect(boolean canRetryConnect) {
        synchronized (this) {
            mCanRetryConnect = canRetryConnect;
        }
        getCoreRetryConnectManager().releaseRetry(true);
    }

    /**
     * Example: with a maximum of 3, counts 0, 1 and 2 allow a retry and 3 does not. A maximum of 0
     * or less turns retries off.
     */
    public boolean willRetryConnect() {
        return mCanRetryConnect && mMaxRetryTimes > 0 && getCoreRetryConnectManager().getRetryConnectCount() < mMaxRetryTimes;
    }

    /**
     * Double-checked lazy creation on the client monitor, the same lock used by setLongConnection,
     * setCanRetryConnect and the net state update.
     */
    @NonNull
    public CoreRetryConnectManager getCoreRetryConnectManager() {
        if (null == mCoreRetryConnectManager) {
            synchronized (this) {
                if (null == mCoreRetryConnectManager) {
                    mCoreRetryConnectManager = new CoreRetryConnectManager(this);
                }
            }
        }
        return mCoreRetryConnectManager;
    }

    @NonNull
    public ICoreConnection getCoreConnection() {
        return mCoreConnection;
    }

    @NonNull
    public BaseHeartbeatStrategy getHeartbeatStrategy() {
        return mHeartbeatStrategy;
    }

    public CoreConnectionInfo getCoreConnectionInfo() {
        return mCoreConnectionInfo;
    }

    @Override
    public List<Interceptor> getInterceptors() {
        return mInterceptors;
    }

    @Override
    public IRequestDataConverter getRequestDataConverter() {
        return mRequestDataConverter;
    }

    /**
     * Picks the timeout from mNetState's ordinal, so the mapping depends on the declaration order
     * of NetState. Example: ordinal 4 returns m4GTimeout, while ordinals 0, 1 or 7 return
     * mTimeout.
     */
    @Override
    public int getRequestTimeout() {
        int ts;
        // ordinals 2..6 select the 2G, 3G, 4G, 5G and wifi timeouts
        switch (mNetState.ordinal()) {
            case 2:
                ts = m2GTimeout;
                break;
            case 3:
                ts = m3GTimeout;
                break;
            case 4:
                ts = m4GTimeout;
                break;
            case 5:
                ts = m5GTimeout;
                break;
            case 6:
                ts = mWifiTimeOut;
                break;
            default:
                ts = mTimeout;
                break;
        }
        return ts;
    }

    /**
     * Synchronized so that concurrent first calls create only one default Dispatcher.
     */
    @Override
    public synchronized Dispatcher dispatcher() {
        if (null == mDispatcher) {
            mDispatcher = new Dispatcher();
        }
        return mDispatcher;
    }

    @Override
    public List<LinkEventListener.Factory> eventListenerFactories() {
        return mEventListenerFactories;
    }

    /**
     * Returns this client, whose callFailed feeds the channel timeout count.
     */
    @Override
    public ICallEventListener getCallEventListener() {
        return this;
    }

    /**
     * Listener for connection and receive events. Each callback checks it for null first, so
     * passing null turns the notifications off.
     */
    public void setLinkListener(CoreLinkListener coreLinkListener) {
        mCoreLinkListener = coreLinkListener;
    }

    /**
     * Exposed port
     */
    @Override
    public int getPort() {
        // The local copy keeps the null check and the read on the same object if
        // updateCoreConnectionInfo swaps the field; -1 means no connection info.
        CoreConnectionInfo connectionInfo = mCoreConnectionInfo;
        return null == connectionInfo ? -1 : connectionInfo.getPort();
    }

    @Override
    public String getHost() {
        CoreConnectionInfo connectionInfo = mCoreConnectionInfo;
        return null == connectionInfo ? null : connectionInfo.getIp();
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * set up or cancel listening connection status change.
     * Event notification if not set will not be notified connection status changes.
     */
    public void setOnConnectionChangedListener(OnConnectionChangedListener listener) {
        mCoreConnection.setOnConnectionChangedListener(listener);
    }

    /**
     * Null except between onConnected and the next state callback.
     */
    @Override
    public String getConnectedIp() {
        return mRealIp;
    }

    /**
     * Reports the configured port from the connection info.
     */
    @Override
    public int getConnectedPort() {
        return getPort();
    }

    /**
     * Null is ignored. The method only replaces the field read by getPort, getHost and
     * getCoreConnectionInfo.
     */
    public void updateCoreConnectionInfo(CoreConnectionInfo coreConnectionInfo) {
        if (null == coreConnectionInfo) {
            return;
        }
        synchronized (this) {
            mCoreConnectionInfo = coreConnectionInfo;
        }
    }

    /**
     * Collects the options for one client. Boxed fields stay null when unset so CoreLinkClient
     * keeps its defaults, and the socket-level options go into CoreConnectionOptions through
     * getCoreConnectionOptions.
     */
    public static class Builder {
        private final List<LinkEventListener.Factory> eventListenerFactories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private BaseCoreCallDispatcher mCallDispatcher;
        private AtomicInteger mThreadCounter;
        private Dispatcher mDispatcher;
        private IHeartbeatProtocol mHeartBeatProtocol;
        private IRequestDataConverter mRequestDataConverter;
        private Boolean mIsAutoHeart, mIsLongConnection, mCanRetryConnect;
        private CoreConnectionInfo mCoreConnectionInfo;

        private NetState mNetState;
        private Integer mTimeout, m2GTimeout, m3GTimeout, m4GTimeout, m5GTimeout, mWifiTimeout;

        private boolean mResendWhenNetChangedEnable;
        private int mMaxFailCount;
        private Integer mWritePackageBytes;
        private Integer mReadPackageBytes;
        private IReaderProtocol mReaderProtocol;
        private Integer mMaxReadDataMB;
        private Integer mMaxWriteDataMB;
        private Integer mSocketConnectTimeout;
        private Integer mMaxRetryConnectTimes;
        private HeartbeatFactory mHeartbeatFactory;
        private BaseShortHeartbeatStrategy mShortHeartbeatStrategy;

        private final int mId;

        public Builder(int id) {
            this.mId = id;
        }

        public Builder setDispatcher(Dispatcher dispatcher) {
            this.mDispatcher = dispatcher;
            return this;
        }

        /**
         * Wraps a single listener in a factory; null is rejected at once.
         */
        public Builder addEventListener(LinkEventListener listener) {
            Objects.requireNonNull(listener, "eventListener == null");
            LinkEventListener.Factory factory = LinkEventListener.factory(listener);
            this.eventListenerFactories.add(factory);
            return this;
        }

        public Builder addEventListenerFactory(LinkEventListener.Factory listener) {
            Objects.requireNonNull(listener, "eventListenerFactory == null");
            this.eventListenerFactories.add(listener);
            return this;
        }

        /**
         * A null list is ignored; elements are added as given.
         */
        public Builder addEventListenerFactories(List<LinkEventListener.Factory> listenerFactories) {
            if (null == listenerFactories) {
                return this;
            }
            eventListenerFactories.addAll(listenerFactories);
            return this;
        }

        public Builder setHeartBeatProtocol(IHeartbeatProtocol heartBeatProtocol) {
            this.mHeartBeatProtocol = heartBeatProtocol;
            return this;
        }

        public Builder setRequestDataConverter(IRequestDataConverter converter) {
            this.mRequestDataConverter = converter;
            return this;
        }

        public Builder setCoreConnectionInfo(@NonNull CoreConnectionInfo coreConnectionInfo) {
            this.mCoreConnectionInfo = coreConnectionInfo;
            return this;
        }

        public Builder setLongConnection(Boolean keepAlive) {
            this.mIsLongConnection = keepAlive;
            return this;
        }

        public Builder setAutoHeart(Boolean autoHeart) {
            this.mIsAutoHeart = autoHeart;
            return this;
        }

        public Builder setHeartbeatFactory(@Nullable HeartbeatFactory factory) {
            this.mHeartbeatFactory = factory;
            return this;
        }

        public Builder setShortHeartbeatStrategy(@Nullable BaseShortHeartbeatStrategy shortHeartbeatStrategy) {
            this.mShortHeartbeatStrategy = shortHeartbeatStrategy;
            return this;
        }

        /**
         * Set request timeout.
         */
        public Builder setTimeout(Integer timeout) {
            // Overwrites all six timeouts, so per-network setters must be called after this one to
            // take effect.
            this.mTimeout = timeout;
            this.m2GTimeout = timeout;
            this.m3GTimeout = timeout;
            this.m4GTimeout = timeout;
            this.m5GTimeout = timeout;
            this.mWifiTimeout = timeout;
            return this;
        }

        /**
         * Configure the timeout duration for the 2G network.
         */
        public Builder set2GTimeout(Integer timeout) {
            this.m2GTimeout = timeout;
            return this;
        }


        /**
         * Configure timeout duration for 3G network.
         */
        public Builder set3GTimeout(Integer timeout) {
            this.m3GTimeout = timeout;
            return this;
        }

        /**
         * Configure timeout duration for 4G network.
         */
        public Builder set4GTimeout(Integer timeout) {
            this.m4GTimeout = timeout;
            return this;
        }

        /**
         * Configure timeout duration for 5G network.
         */
        public Builder set5GTimeout(Integer timeout) {
            this.m5GTimeout = timeout;
            return this;
        }


        /**
         * configure timeout for wifi.
         */
        public Builder setWifiTimeout(Integer timeout) {
            this.mWifiTimeout = timeout;
            return this;
        }


        public Builder setThreadCounter(AtomicInteger threadCounter) {
            this.mThreadCounter = threadCounter;
            return this;
        }

        public Builder setCallDispatcher(@Nullable BaseCoreCallDispatcher dispatcher) {
            this.mCallDispatcher = dispatcher;
            return this;
        }

        public Builder setNetState(NetState netState) {
            this.mNetState = netState;
            return this;
        }

        public Builder setCanRetryConnect(Boolean canRetryConnect) {
            this.mCanRetryConnect = canRetryConnect;
            return this;
        }

        public Builder setWritePackageBytes(Integer packageBytes) {
            this.mWritePackageBytes = packageBytes;
            return this;
        }

        public Builder setReadPackageBytes(Integer packageBytes) {
            this.mReadPackageBytes = packageBytes;
            return this;
        }

        public Builder setResendWhenNetChangedEnable(boolean enable) {
            this.mResendWhenNetChangedEnable = enable;
            return this;
        }

        public Builder setSocketConnectTimeout(Integer timeoutMS) {
            this.mSocketConnectTimeout = timeoutMS;
            return this;
        }

        public Builder setMaxReadDataMB(Integer maxDataMB) {
            this.mMaxReadDataMB = maxDataMB;
            return this;
        }

        public Builder setMaxWriteDataMB(Integer maxDataMB) {
            this.mMaxWriteDataMB = maxDataMB;
            return this;
        }

        public Builder setReaderProtocol(IReaderProtocol readerProtocol) {
            this.mReaderProtocol = readerProtocol;
            return this;
        }

        /**
         * Must be positive for automatic reconnects; unset or non-positive values leave
         * willRetryConnect false.
         */
        public Builder setMaxRetryConnectTimes(Integer maxTimes) {
            this.mMaxRetryConnectTimes = maxTimes;
            return this;
        }

        public Builder addInterceptor(@NonNull Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addInterceptors(@NonNull List<Interceptor> intercepts) {
            interceptors.addAll(intercepts);
            return this;
        }

        /**
         * Zero or negative values fall back to the default of ten in the client constructor.
         */
        public Builder setMaxFailCount(int maxFailCount) {
            this.mMaxFailCount = maxFailCount;
            return this;
        }

        /**
         * Called by the CoreLinkClient constructor; unset boxed options are passed through as
         * null.
         */
        public CoreConnectionOptions getCoreConnectionOptions() {
            CoreConnectionOptions connectionOptions = new CoreConnectionOptions
                    .Builder(mId)
                    .setReaderProtocol(mReaderProtocol)
                    .setWritePackageBytes(mWritePackageBytes)
                    .setReadPackageBytes(mReadPackageBytes)
                    .setMaxReadDataMB(mMaxReadDataMB)
                    .setMaxWriteDataMB(mMaxWriteDataMB)
                    .setConnectTimeout(mSocketConnectTimeout)
                    .setResendWhenNetChangedEnable(mResendWhenNetChangedEnable)
                    .build();
            return connectionOptions;
        }

        /**
         * Checks the two required settings and throws IllegalArgumentException if either is
         * missing.
         */
        public CoreLinkClient build() {
            if (null == mCoreConnectionInfo) {
                throw new IllegalArgumentException("coreConnectionInfo must be not null.");
            }
            if (null == mReaderProtocol) {
                throw new IllegalArgumentException("readerProtocol must be not null.");
            }
            return new CoreLinkClient(this);
        }
    }

    /**
     * The willRetry values are computed by the client just before each call, from the retry
     * settings and from whether the close was active.
     */
    public interface CoreLinkListener {
        /**
         * Disconnection state notification
         */
        void onDisconnecting(boolean active, boolean willRetry, CoreException e);

        void onDisconnected(boolean active, boolean willRetry, CoreException e);

        /**
         * Connection status notification
         */
        void onConnecting();

        void onConnected(String ip);

        void onConnectFailed(boolean active, boolean willRetry, CoreException e);

        /**
         * Notification that receiving data failed.
         *
         * @param e the receive exception.
         */
        void onCallReceiveFail(@Nullable String seqId, @NonNull CoreException e);

        /**
         * Notification of post-receipt processing.
         */
        void onCallReceive(@Nullable String seqId, byte[] header, byte[] body);
    }

    /**
     * No-op implementation, so callers override only the events they need; the constructor uses it
     * for receive and write events.
     */
    public static class CallEventListenerAdapter implements OnCallEventListener {

        @Override
        public void onResponseSuccess(@Nullable String seqId, byte[] header, byte[] body) {

        }

        @Override
        public void onResponseFail(@Nullable String seqId, @NonNull CoreException e) {

        }

        @Override
        public void onReadCallFail(@Nullable String seqId, @NonNull CoreException e) {

        }

        @Override
        public void onReadCallSuccess(@Nullable String seqId, byte[] header, byte[] body) {

        }

        @Override
        public void onCallSend(@Nullable RealLinkCall call) {

        }

        @Override
        public void onWriteCallSuccess(@NonNull RealLinkCall call) {

        }
    }
}
