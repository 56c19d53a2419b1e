/*
 * Lets an app drive a MiLink connection that lives in a separate Android service. It starts and
 * binds that service, forwards connect, login, settings, packet sends and status queries to the
 * IMiLinkRemoteService binder, and relays status, push and packet events back to the caller's
 * listeners. Calls made before the binder exists are kept as Messages in mMessageMap and
 * mPendingAsyncMessages and replayed in onServiceConnected; they are failed or dropped when the
 * service disconnects or when their wait timeout fires on the main-thread handler. Queries never
 * wait and return a fallback instead, while sendSync alone blocks on mLock until the binder
 * arrives. Listeners move between a pending set, a map of registered callbacks and a cache set as
 * the binding comes and goes, and the credentials of the last login are kept and, if that login
 * succeeded, sent again after a rebind.
 */
package com.mi.milink.ipc;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.ipc.aidl.SyncResponse;
import com.mi.milink.ipc.callback.ConnectStatusCallback;
import com.mi.milink.ipc.callback.LoginStatusCallback;
import com.mi.milink.ipc.callback.PacketReceivedCallback;
import com.mi.milink.ipc.callback.PushReceivedCallback;
import com.mi.milink.ipc.callback.SimpleACallback;
import com.mi.milink.ipc.callback.SimpleConnectStatusCallback;
import com.mi.milink.ipc.callback.SimpleLoginStatusCallback;
import com.mi.milink.ipc.callback.SimplePacketReceivedCallback;
import com.mi.milink.ipc.callback.SimplePushReceivedCallback;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.log.logger.Logger;
import com.mi.milink.sdk.SimpleCallback;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.callback.OnConnectStatusListener;
import com.mi.milink.sdk.callback.OnLoginStatusChangedListener;
import com.mi.milink.sdk.callback.OnPacketReceivedListener;
import com.mi.milink.sdk.callback.OnPushReceivedListener;
import com.mi.milink.sdk.data.ConnectStatus;
import com.mi.milink.sdk.data.LoginStatus;
import com.mi.milink.sdk.exception.ResponseException;
import com.mi.milink.sdk.utils.MiLinkApp;
import com.mi.milink.sdk.utils.MiLinkAppLifecycle;
import com.mi.milink.sdk.utils.OnAppStatusChangedListener;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Description:
 * <p>
 * 通过 ipc service 使用 MiLink 的客户端。
 * service 绑定前调用的操作会被缓存为消息，绑定后再发送，等待超时则放弃。
 * 登录信息缓存在这里，重新连接上 service 后用于恢复登录。
 * </p>
 */
public class MiLinkIpcClient<T extends MiLinkIpcClientService> {
    private static final String TAG = "MiLinkIpcClient";

    //用于MessageMap中
    private static final int WHAT_CONNECT = 1;
    private static final int WHAT_DISCONNECT = 2;
    private static final int WHAT_LOGIN = 3;
    private static final int WHAT_LOGOUT = 4;
    private static final int WHAT_SEND_ASYNC = 5;
    private static final int WHAT_CLEAR_CACHE = 6;
    private static final int WHAT_CLEAR_LOG = 7;
    private static final int WHAT_HEART_INIT = 8;
    private static final int WHAT_HEART_MAX = 9;
    private static final int WHAT_HEART_INCREASE = 10;
    private static final int WHAT_HEART_DECREASE = 11;

    //用在handleMessages中
    private static final int STATE_SERVICE_CONNECT = 1;
    private static final int STATE_SERVICE_DISCONNECT = 2;
    private static final int STATE_TIMEOUT = 3;

    /**
     * Marks a cached Message as already handled. handleMessages sets arg1 to this after acting and
     * returns at once when it sees it, so a Message reached by two paths (the pending async queue
     * and mMessageMap, or a replay followed by its timeout) is acted on only once.
     */
    private static final int MSG_ARG1_INVALIDATE = -128;
    /**
     * Select which of the four heartbeat setters handleHeartIntervalAction calls. They are
     * numbered apart from the WHAT_HEART codes because one handler serves all four.
     */
    private static final int HEART_INTERVAL_INIT = 0;
    private static final int HEART_INTERVAL_MAX = 1;
    private static final int HEART_INTERVAL_INCREASE = 2;
    private static final int HEART_INTERVAL_DECREASE = 3;


    /**
     * Bundle keys under which a call's arguments sit in a cached Message's data until the binder
     * arrives; the handle methods read them back with peekData.
     */
    private static final String KEY_BUNDLE_USER_ID = "key_user_id";
    private static final String KEY_BUNDLE_SERVICE_TOKEN = "key_service_token";
    private static final String KEY_BUNDLE_S_SECURITY = "key_s_security";
    private static final String KEY_BUNDLE_IS_ACCOUNT_LOGIN = "key_is_account";
    private static final String KEY_BUNDLE_FAST_LOGIN_EXTRA = "key_fast_login_extra";
    private static final String KEY_BUNDLE_REQUEST = "key_request";
    private static final String KEY_BUNDLE_REQUEST_TIMEOUT = "key_request_timeout";
    private static final String KEY_HEART_INTERVAL = "key_heart_interval";


    /**
     * Binding lifecycle values kept in mCurrentIpcState. The app-status listener rebinds only from
     * IPC_STATE_SERVICE_DISCONNECTED, so a service lost through onServiceDisconnected is bound
     * again on return to the foreground, while an explicit unbindService
     * (IPC_STATE_SERVICE_UNBIND) stays unbound.
     */
    private static final int IPC_STATE_NONE = 0;
    private static final int IPC_STATE_SERVICE_BIND = 1;
    private static final int IPC_STATE_SERVICE_DISCONNECTED = 2;
    private static final int IPC_STATE_SERVICE_UNBIND = 3;
    /**
     * Milliseconds a call made before the binder arrives stays cached. Every overload without a
     * waitBinderTimeout argument uses this through defaultWaitBinderTimeout.
     */
    private static final int DEFAULT_WAIT_BINDER_TIMEOUT = 2000;


    /**
     * Service class started and bound by bindService; also used to build the stop intent when
     * onServiceDisconnected gets no component name.
     */
    private final Class<?> mServiceClazz;
    /**
     * Current binder proxy, or null while unbound or disconnected. Written under mLock so that
     * sendSync can wait on the same monitor until it is set.
     */
    private IMiLinkRemoteService mMiLinkRemoteService;
    /**
     * When true, each public call first runs checkAutoBindService, so the service is bound lazily
     * on first use instead of by an explicit bindService.
     */
    private final boolean mAutoBind;

    /**
     * Holds each cached Message as a delayed message only so that its wait timeout fires; messages
     * handled on connection or disconnection are removed from it before they fire.
     */
    private final Handler mHandler;
    /**
     * Latest cached Message per action code. A new call of the same action replaces the old entry,
     * so only the most recent value of each action is replayed; sendAsync shares one key for every
     * send and relies on mPendingAsyncMessages to keep them all.
     */
    private final Map<Integer, Message> mMessageMap = new ConcurrentHashMap<>();
    /**
     * Every sendAsync made while unbound, in call order. Drained first-in first-out on connection,
     * where each is sent, or on disconnection, where each callback fails.
     */
    private final Queue<Message> mPendingAsyncMessages = new ConcurrentLinkedQueue<>();
    /**
     * Listeners added while no binder exists. checkAddListeners registers them remotely on the
     * next connection and empties the set.
     */
    private final Set<OnConnectStatusListener> mConnectStatusListeners = Collections
            .newSetFromMap(new ConcurrentHashMap<OnConnectStatusListener, Boolean>());
    /**
     * Listeners registered with the remote service, mapped to the callback object passed across.
     * That same object is needed to remove the registration, and the key check in the ByRemote
     * methods stops a listener being registered twice.
     */
    private final Map<OnConnectStatusListener, ConnectStatusCallback> mConnectStatusMap = new ConcurrentHashMap<>();
    /**
     * Listeners saved by saveListenersOnUnbind when the binder goes away, taken from both the
     * pending set and the registered map, so checkAddListeners can register them again after a
     * rebind.
     */
    private final Set<OnConnectStatusListener> mConnectStatusCacheSet = Collections
            .newSetFromMap(new ConcurrentHashMap<OnConnectStatusListener, Boolean>());

    /**
     * The login, push and packet listeners use the same three collections as the connect-status
     * ones: a pending set, a registered map and a saved-on-unbind set.
     */
    private final Set<OnLoginStatusChangedListener> mLoginStatusChangedListeners = Collections
            .newSetFromMap(new ConcurrentHashMap<OnLoginStatusChangedListener, Boolean>());
    private final Map<OnLoginStatusChangedListener, LoginStatusCallback> mLoginStatusMap = new ConcurrentHashMap<>();
    private final Set<OnLoginStatusChangedListener> mLoginStatusCacheSet = Collections
            .newSetFromMap(new ConcurrentHashMap<OnLoginStatusChangedListener, Boolean>());

    private final Set<OnPushReceivedListener> mPushReceivedListeners = Collections
            .newSetFromMap(new ConcurrentHashMap<OnPushReceivedListener, Boolean>());
    private final Map<OnPushReceivedListener, PushReceivedCallback> mPushReceivedMap = new ConcurrentHashMap<>();
    private final Set<OnPushReceivedListener> mPushReceivedCacheSet = Collections
            .newSetFromMap(new ConcurrentHashMap<OnPushReceivedListener, Boolean>());


    private final Set<OnPacketReceivedListener> mPacketReceivedListeners = Collections
            .newSetFromMap(new ConcurrentHashMap<OnPacketReceivedListener, Boolean>());
    private final Map<OnPacketReceivedListener, PacketReceivedCallback> mPacketReceivedMap = new ConcurrentHashMap<>();
    private final Set<OnPacketReceivedListener> mPacketReceivedCacheSet = Collections
            .newSetFromMap(new ConcurrentHashMap<OnPacketReceivedListener, Boolean>());

    /**
     * Guards against a second bind. Set true once startService and bindService return without
     * throwing, and reset in the finally block of unbindAndStopService.
     */
    private volatile boolean mServiceBindCalled = false;
    private volatile int mCurrentIpcState = IPC_STATE_NONE;

    /**
     * Credentials of the last login sent to the remote service, kept so checkAndRestoreLogin can
     * log in again after a rebind. mLoginStatusListener wipes them when the status becomes
     * anything other than LOGINING or LOGINED.
     */
    private volatile String mLoginUserId = "";
    private volatile String mLoginServiceToken = "";
    private volatile String mLoginSSecurity = "";
    private volatile byte[] mLoginExtra = null;
    private volatile boolean mLoginAccount = false;
    /**
     * True only after the remote service reported LOGINED. The restore on reconnection requires
     * it, so credentials from a login that never succeeded are not replayed from these fields.
     */
    private volatile boolean mCurrentIsLogined = false;

    /**
     * Read by each default overload at call time, so a change affects only calls made afterwards.
     */
    private int defaultWaitBinderTimeout = DEFAULT_WAIT_BINDER_TIMEOUT;


    /**
     * Monitor guarding mMiLinkRemoteService and the wait in sendSync. It is static, so all client
     * instances share it, and a notifyAll from any instance wakes waiters in every instance; each
     * waiter then re-reads its own binder.
     */
    private static final Object mLock = new Object();

    /**
     * Android delivers both callbacks of this service connection on the main thread, the same
     * thread that runs mHandler's timeouts, so replay and timeout handling do not run at the same
     * time.
     */
    private final ServiceConnection CONNECTION = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (mLock) {
                // The binder is published and sendSync waiters are woken before anything else, so
                // every later step, and any woken thread, sees the new binder.
                mMiLinkRemoteService = IMiLinkRemoteService.Stub.asInterface(service);
                mLock.notifyAll();
            }
            logger().i(TAG, "onServiceConnected...binder:" + service);
            // Listeners are re-registered and the login restored before cached calls are replayed,
            // so status events caused by a replayed connect or login reach every listener.
            checkAddListeners();
            checkAndRestoreLogin();
            // Connect and login are taken out and run first so they come before cached sends and
            // settings. After connect() and then login() while unbound, the replay order is remote
            // connect, then remote login, then each queued packet.
            Message connectMsg = mMessageMap.remove(WHAT_CONNECT);
            if (connectMsg != null) {
                handleMessages(connectMsg, STATE_SERVICE_CONNECT);
            }
            Message loginMsg = mMessageMap.remove(WHAT_LOGIN);
            if (loginMsg != null) {
                handleMessages(loginMsg, STATE_SERVICE_CONNECT);
            }
            // Each queued send is delivered in call order. The last of them is also the
            // WHAT_SEND_ASYNC entry in mMessageMap; because handleMessages has marked it
            // invalidated, the map loop below skips it instead of sending it twice.
            Message asyncMsg;
            while ((asyncMsg = mPendingAsyncMessages.poll()) != null) {
                handleMessages(asyncMsg, STATE_SERVICE_CONNECT);
            }
            // The remaining actions (disconnect, logout, cache or log clearing, heart settings)
            // run in ConcurrentHashMap iteration order, which does not follow call order. After
            // connect() and then disconnect() while unbound, both are cached: connect runs above
            // and disconnect runs here.
            for (Map.Entry<Integer, Message> entry : mMessageMap.entrySet()) {
                Message msg = entry.getValue();
                if (msg == null) {
                    continue;
                }
                handleMessages(msg, STATE_SERVICE_CONNECT);
            }
            // Everything cached has been handled, so the map is emptied and every delayed timeout
            // Message still on the handler is cancelled.
            mMessageMap.clear();
            mHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the binder also wakes sendSync waiters, which then find null and throw -999
            // instead of waiting out their timeout.
            resetMiLinkRemoteService();
            logger().i(TAG, "onServiceDisconnected...");
            // Cached sends fail their callbacks with a disconnect error. Every other cached action
            // is logged and dropped by its handler, so nothing waits for the next binding.
            Message asyncMsg;
            while ((asyncMsg = mPendingAsyncMessages.poll()) != null) {
                handleMessages(asyncMsg, STATE_SERVICE_DISCONNECT);
            }
            for (Map.Entry<Integer, Message> entry : mMessageMap.entrySet()) {
                Message msg = entry.getValue();
                if (msg == null) {
                    continue;
                }
                handleMessages(msg, STATE_SERVICE_DISCONNECT);
            }
            mMessageMap.clear();
            mHandler.removeCallbacksAndMessages(null);
            // Both the binding and the started service are ended. The component name from the
            // callback is preferred for the stop intent, with mServiceClazz as the fallback when
            // it is null.
            Context context = getContext();
            if (context != null) {
                Intent serviceIntent;
                if (name != null) {
                    serviceIntent = new Intent();
                    serviceIntent.setComponent(name);
                } else {
                    serviceIntent = new Intent(context, mServiceClazz);
                }
                unbindAndStopService(context, serviceIntent);
            }
            // Registered and pending listeners move into the cache sets so the next
            // onServiceConnected registers them on the new binder.
            saveListenersOnUnbind();

            // DISCONNECTED is the state the foreground listener in the constructor checks before
            // rebinding.
            updateIpcState(IPC_STATE_SERVICE_DISCONNECTED);
        }
    };

    /**
     * Internal listener that checkAddListeners registers on each connection. It tracks whether the
     * remote login succeeded, which decides whether checkAndRestoreLogin replays the stored
     * credentials.
     */
    private final OnLoginStatusChangedListener mLoginStatusListener = new OnLoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(@NonNull LoginStatus loginStatus) {
            // LOGINING is transitional and changes nothing. LOGINED sets the flag, and any other
            // status clears the flag and every stored credential so that a later rebind does not
            // log in again.
            if (loginStatus == LoginStatus.LOGINING) {
                return;
            }
            if (loginStatus == LoginStatus.LOGINED) {
                synchronized (MiLinkIpcClient.this) {
                    mCurrentIsLogined = true;
                }
            } else {
                synchronized (MiLinkIpcClient.this) {
                    mCurrentIsLogined = false;
                    mLoginUserId = "";
                    mLoginServiceToken = "";
                    mLoginSSecurity = "";
                    mLoginExtra = null;
                    mLoginAccount = false;
                }
            }
        }
    };


    /**
     * Sets up the timeout handler and a foreground listener but does not bind. Binding happens in
     * bindService or, with autoBind, on the first public call.
     */
    public MiLinkIpcClient(@NonNull Class<T> clazz, boolean autoBind) {
        mServiceClazz = clazz;
        mAutoBind = autoBind;
        // Runs only when a cached Message's wait expires. It is handled as a timeout: a send fails
        // its callback, connect, clear and heart actions are logged, and login and logout are
        // dropped. It is then removed from both caches; removal from mMessageMap is by action
        // code, so for sends a newer message of the same code may leave the map while staying in
        // mPendingAsyncMessages.
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                handleMessages(msg, STATE_TIMEOUT);
                mPendingAsyncMessages.remove(msg);
                mMessageMap.remove(msg.what);
                return false;
            }
        };
        // Uses the main looper so timeout handling runs on the same thread as the service
        // connection callbacks.
        mHandler = new Handler(Looper.getMainLooper(), callback);

        // Rebinds on return to the foreground only when the service was lost through
        // onServiceDisconnected, not after unbindService and not before the first bind.
        OnAppStatusChangedListener listener = new OnAppStatusChangedListener() {
            @Override
            public void onAppStatusChanged(boolean background) {
                if (!background) {
                    if (getCurrentIpcState() == IPC_STATE_SERVICE_DISCONNECTED) {
                        bindService();
                    }
                }
            }
        };
        MiLinkAppLifecycle.get().registerAppStatusChangedListener(listener);


    }

    /**
     * With a value of zero or less, the default overloads skip caching: action calls are dropped
     * with a warning, sendAsync fails at once and sendSync throws.
     */
    public void setDefaultWaitBinderTimeout(int time) {
        this.defaultWaitBinderTimeout = time;
    }

    /**
     * Both unbinding and stopping are needed because bindService also started the service. Any
     * throw is logged, and the finally block still clears mServiceBindCalled so a later
     * bindService is not refused.
     */
    private void unbindAndStopService(@NonNull Context context, Intent serviceIntent) {
        try {
            context.unbindService(CONNECTION);
            if (serviceIntent != null) {
                context.stopService(serviceIntent);
            }
            logger().d(TAG, "unbind service success.");

        } catch (Throwable t) {
            logger().e(TAG, "unbind service error:", t);

        } finally {
            synchronized (this) {
                mServiceBindCalled = false;
            }
        }

    }

    /**
     * Deprecated {@link MiLinkIpcClient#bindService()}
     */
    @Deprecated
    public void bind() {
        bindService();
    }

    /**
     * Starts the service, then binds with BIND_AUTO_CREATE; the binder arrives later in
     * onServiceConnected. Returns without action if a bind is already recorded or MiLinkApp has no
     * context.
     */
    public void bindService() {
        if (mServiceBindCalled) {
            logger().d(TAG, "bindService but bind is called.");
            return;
        }

        try {
            Context context = getContext();
            if (context == null) {
                return;
            }
            Intent serviceIntent = new Intent(context, mServiceClazz);
            context.startService(serviceIntent);
            boolean bindSuccess = context.bindService(serviceIntent, CONNECTION, Context.BIND_AUTO_CREATE);

            // Once no exception has been thrown, the bind is recorded as called and the state set
            // to BIND, whatever bindSuccess reports.
            logger().d(TAG, "bind service state:" + bindSuccess);
            synchronized (this) {
                mServiceBindCalled = true;
            }
            updateIpcState(IPC_STATE_SERVICE_BIND);

        } catch (Throwable t) {
            logger().e(TAG, "bind service error:", t);
        }
    }


    /**
     * Deprecated {@link MiLinkIpcClient#unbindService()}
     */
    @Deprecated
    public void unbind() {
        unbindService();
    }

    /**
     * Drops the binder first so that concurrent calls start caching or returning fallbacks, then
     * unbinds, stops the service and saves listeners for a later bind. Android does not call
     * onServiceDisconnected for an explicit unbind, so cached messages here wait for their own
     * timeouts.
     */
    public void unbindService() {
        if (!mServiceBindCalled) {
            logger().d(TAG, "unbindService but current is unbound.");
            return;
        }
        resetMiLinkRemoteService();
        Context context = getContext();
        if (context != null) {
            unbindAndStopService(context, new Intent(context, mServiceClazz));
        }
        saveListenersOnUnbind();

        updateIpcState(IPC_STATE_SERVICE_UNBIND);

    }


    public void connect() {
        connect(defaultWaitBinderTimeout);

    }

    /**
     * Pattern shared by the action methods below. With a binder, the remote call is made at once
     * and a RemoteException is only logged. Without one, the call is cached for waitBinderTimeout
     * ms, or dropped with a warning if that is zero or less. A pending disconnect is removed too,
     * so after disconnect() and then connect() while unbound, only connect is replayed.
     */
    public void connect(int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                logger().w(TAG, "connect...IMiLinkRemoteService is null and waiBinderTimeout is " + waitBinderTimeout);
                return;
            }
            removeCachedMessage(WHAT_CONNECT);
            removeCachedMessage(WHAT_DISCONNECT);
            Message msg = Message.obtain();
            msg.what = WHAT_CONNECT;
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        try {
            remoteService.connect();
        } catch (RemoteException e) {
            logger().w(TAG, "connect...error:" + e);
        }

    }

    public void reconnect() {
        reconnect(defaultWaitBinderTimeout);
    }

    /**
     * Without a binder this falls back to connect, so it is cached as WHAT_CONNECT and the replay
     * performs a plain connect.
     */
    public void reconnect(int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();

        if (remoteService == null) {
            connect(waitBinderTimeout);
            return;
        }
        try {
            remoteService.reconnect();
        } catch (RemoteException e) {
            logger().w(TAG, "reconnect...error:" + e);
        }
    }

    public void disconnect() {
        disconnect(defaultWaitBinderTimeout);
    }

    /**
     * Removes only a pending disconnect. A pending connect stays, so connect() followed by
     * disconnect() replays both, connect first.
     */
    public void disconnect(int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                logger().w(TAG, "disconnect...IMiLinkRemoteService is null and waiBinderTimeout is " + waitBinderTimeout);
                return;
            }
            removeCachedMessage(WHAT_DISCONNECT);
            Message msg = Message.obtain();
            msg.what = WHAT_DISCONNECT;
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        try {
            remoteService.disconnect();
        } catch (RemoteException e) {
            logger().w(TAG, "disconnect...error:" + e);
        }

    }

    public void login(String userId, String serviceToken, String sSecurity, byte[] fastLoginExtra, boolean isAccount) {
        login(userId, serviceToken, sSecurity, fastLoginExtra, isAccount, defaultWaitBinderTimeout);
    }

    /**
     * While unbound, every argument is stored in the Message bundle and a pending logout is
     * dropped, so the later of login and logout wins. With a binder, remoteServiceRealLogin
     * records the credentials before the remote call.
     */
    public void login(String userId, String serviceToken, String sSecurity, byte[] fastLoginExtra, boolean isAccount, int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                logger().w(TAG, "login...IMiLinkRemoteService is null and waiBinderTimeout is " + waitBinderTimeout);
                return;
            }
            removeCachedMessage(WHAT_LOGIN);
            removeCachedMessage(WHAT_LOGOUT);
            Message msg = Message.obtain();
            msg.what = WHAT_LOGIN;
            Bundle bundle = msg.getData();
            bundle.putString(KEY_BUNDLE_USER_ID, userId);
            bundle.putString(KEY_BUNDLE_SERVICE_TOKEN, serviceToken);
            bundle.putString(KEY_BUNDLE_S_SECURITY, sSecurity);
            bundle.putByteArray(KEY_BUNDLE_FAST_LOGIN_EXTRA, fastLoginExtra);
            bundle.putBoolean(KEY_BUNDLE_IS_ACCOUNT_LOGIN, isAccount);
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        remoteServiceRealLogin(remoteService, userId, serviceToken, sSecurity, fastLoginExtra, isAccount);

    }

    /**
     * Convenience form of the login overloads that supplies defaultWaitBinderTimeout.
     */
    public void login(String userId, String serviceToken, String sSecurity, boolean isAccount) {
        login(userId, serviceToken, sSecurity, isAccount, defaultWaitBinderTimeout);
    }

    /**
     * Sends no fast-login extra; a null array is stored in the bundle and later passed through as
     * null.
     */
    public void login(String userId, String serviceToken, String sSecurity, boolean isAccount, int waitBinderTimeout) {
        login(userId, serviceToken, sSecurity, null, isAccount, waitBinderTimeout);
    }

    public void logout() {
        logout(defaultWaitBinderTimeout);
    }

    /**
     * Removes only a pending logout, so a cached login stays and both may be replayed. The stored
     * credentials are not cleared here but by mLoginStatusListener once the service reports a
     * non-logged-in status.
     */
    public void logout(int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                logger().w(TAG, "logout...IMiLinkRemoteService is null and waiBinderTimeout is " + waitBinderTimeout);
                return;
            }
            removeCachedMessage(WHAT_LOGOUT);
            Message msg = Message.obtain();
            msg.what = WHAT_LOGOUT;
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        remoteServiceRealLogout(remoteService);
    }

    public void clearCache() {
        clearCache(defaultWaitBinderTimeout);
    }

    /**
     * A cached clear that meets a timeout or a disconnection is only logged by
     * handleClearCacheOrLog and never retried.
     */
    public void clearCache(int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                logger().w(TAG, "clearCache...IMiLinkRemoteService is null and waitBinderTimeout is " + waitBinderTimeout);
                return;
            }
            removeCachedMessage(WHAT_CLEAR_CACHE);
            Message msg = Message.obtain();
            msg.what = WHAT_CLEAR_CACHE;
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        try {
            remoteService.clearCache();
        } catch (RemoteException e) {
            logger().e(TAG, "clearCache...error:" + e);
        }
    }

    public void clearLogFile() {
        clearLogFile(defaultWaitBinderTimeout);
    }

    /**
     * Same caching rules as clearCache, under WHAT_CLEAR_LOG, and routed to clearLogFile on
     * replay.
     */
    public void clearLogFile(int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                logger().w(TAG, "clearLogFile...IMiLinkRemoteService is null and waitBinderTimeout is " + waitBinderTimeout);
                return;
            }
            removeCachedMessage(WHAT_CLEAR_LOG);
            Message msg = Message.obtain();
            msg.what = WHAT_CLEAR_LOG;
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        try {
            remoteService.clearLogFile();
        } catch (RemoteException e) {
            logger().e(TAG, "clearLogFile...error:" + e);
        }
    }


    public void setHeartInitInterval(int interval) {
        setHeartInitInterval(interval, defaultWaitBinderTimeout);
    }

    /**
     * Each of the four heart setters is cached under its own code with the interval in the bundle,
     * so all four can be pending at once, and a second call of one setter replaces its value.
     * setHeartMaxInterval(60) then setHeartMaxInterval(90) while unbound replays only 90.
     */
    public void setHeartInitInterval(int interval, int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                logger().w(TAG, "setHeartInitInterval...IMiLinkRemoteService is null and waitBinderTimeout is " + waitBinderTimeout);
                return;
            }
            removeCachedMessage(WHAT_HEART_INIT);
            Message msg = Message.obtain();
            msg.what = WHAT_HEART_INIT;
            Bundle bundle = msg.getData();
            bundle.putInt(KEY_HEART_INTERVAL, interval);
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        try {
            remoteService.setHeartInitInterval(interval);
        } catch (RemoteException e) {
            logger().e(TAG, "setHeartInitInterval...error:" + e);
        }
    }


    public void setHeartMaxInterval(int interval) {
        setHeartMaxInterval(interval, defaultWaitBinderTimeout);
    }

    /**
     * Same as setHeartInitInterval, cached under WHAT_HEART_MAX and replayed through
     * HEART_INTERVAL_MAX.
     */
    public void setHeartMaxInterval(int interval, int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                logger().w(TAG, "setHeartMaxInterval...IMiLinkRemoteService is null and waitBinderTimeout is " + waitBinderTimeout);
                return;
            }
            removeCachedMessage(WHAT_HEART_MAX);
            Message msg = Message.obtain();
            msg.what = WHAT_HEART_MAX;
            Bundle bundle = msg.getData();
            bundle.putInt(KEY_HEART_INTERVAL, interval);
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        try {
            remoteService.setHeartMaxInterval(interval);
        } catch (RemoteException e) {
            logger().e(TAG, "setHeartMaxInterval...error:" + e);
        }
    }


    public void setHeartIncreaseInterval(int interval) {
        setHeartIncreaseInterval(interval, defaultWaitBinderTimeout);
    }


    /**
     * Same as setHeartInitInterval, cached under WHAT_HEART_INCREASE and replayed through
     * HEART_INTERVAL_INCREASE.
     */
    public void setHeartIncreaseInterval(int interval, int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                logger().w(TAG, "setHeartIncreaseInterval...IMiLinkRemoteService is null and waitBinderTimeout is " + waitBinderTimeout);
                return;
            }
            removeCachedMessage(WHAT_HEART_INCREASE);
            Message msg = Message.obtain();
            msg.what = WHAT_HEART_INCREASE;
            Bundle bundle = msg.getData();
            bundle.putInt(KEY_HEART_INTERVAL, interval);
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        try {
            remoteService.setHeartIncreaseInterval(interval);
        } catch (RemoteException e) {
            logger().e(TAG, "setHeartIncreaseInterval...error:" + e);
        }
    }


    public void setHeartDecreaseInterval(int interval) {
        setHeartDecreaseInterval(interval, defaultWaitBinderTimeout);
    }

    /**
     * Same as setHeartInitInterval, cached under WHAT_HEART_DECREASE and replayed through
     * HEART_INTERVAL_DECREASE.
     */
    public void setHeartDecreaseInterval(int interval, int waitBinderTimeout) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                logger().w(TAG, "setHeartDecreaseInterval...IMiLinkRemoteService is null and waitBinderTimeout is " + waitBinderTimeout);
                return;
            }
            removeCachedMessage(WHAT_HEART_DECREASE);
            Message msg = Message.obtain();
            msg.what = WHAT_HEART_DECREASE;
            Bundle bundle = msg.getData();
            bundle.putInt(KEY_HEART_INTERVAL, interval);
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        try {
            remoteService.setHeartDecreaseInterval(interval);
        } catch (RemoteException e) {
            logger().e(TAG, "setHeartDecreaseInterval...error:" + e);
        }
    }

    /**
     * Queries never cache or wait. With no binder, or on a RemoteException, they return a fixed
     * fallback (false here). Right after autoBind starts a bind, the binder is usually still
     * absent because it arrives asynchronously, so the first query may get the fallback.
     */
    public boolean isConnected() {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return false;
        }
        try {
            return remoteService.isConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

    }

    @NonNull
    public ConnectStatus getConnectStatus() {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return ConnectStatus.NONE;
        }
        try {
            return remoteService.getConnectStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            return ConnectStatus.NONE;
        }

    }

    /**
     * Reports the remote service's view; mCurrentIsLogined is tracked separately and not consulted
     * here.
     */
    public boolean isLogin() {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return false;
        }
        try {
            return remoteService.isLogin();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Falls back to null when unbound or on a remote error.
     */
    @Nullable
    public String getUserId() {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return null;
        }
        try {
            return remoteService.getUserId();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Falls back to 0; this path, unlike logger(), may trigger an auto bind.
     */
    public int getId() {
        return getId(0);
    }

    public int getId(int defaultId) {
        return getId(defaultId, true);
    }

    /**
     * Falls back to false, so while unbound it cannot tell whether connect was called.
     */
    public boolean isConnectCalled() {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return false;
        }
        try {
            return remoteService.isConnectedCalled();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }


    }

    public String getLogPath() {
        return getLogPath("");
    }

    /**
     * Returns the caller's defaultPath while unbound or on a remote error; the no-argument form
     * passes "".
     */
    public String getLogPath(String defaultPath) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return defaultPath;
        }
        try {
            return remoteService.getLogPath();
        } catch (RemoteException e) {
            e.printStackTrace();
            return defaultPath;
        }
    }


    /**
     * Falls back to false when unbound, even if a login is cached and waiting for the binder.
     */
    public boolean hasLoginAction() {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return false;
        }
        try {
            return remoteService.hasLoginAction();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Null is logged and ignored. Without a binder, the listener waits in the pending set; with
     * one, it is registered at once unless it already has an entry in mLoginStatusMap.
     */
    public void addOnLoginStatusChangedListener(OnLoginStatusChangedListener listener) {
        checkAutoBindService();
        logger().d(TAG, "addOnLoginStatusChangedListener...listener:" + listener);
        if (listener == null) {
            return;
        }
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            mLoginStatusChangedListeners.add(listener);
            return;
        }
        addOnLoginStatusChangedListenerByRemote(remoteService, listener);
    }

    /**
     * While unbound, this removes the listener from the pending set and the registered map. While
     * bound, the stored callback is needed for the remote removal, and a listener that was never
     * registered returns quietly.
     */
    public void removeOnLoginStatusChangedListener(OnLoginStatusChangedListener listener) {
        checkAutoBindService();
        if (listener == null) {
            return;
        }

        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            mLoginStatusChangedListeners.remove(listener);
            mLoginStatusMap.remove(listener);
            return;
        }
        LoginStatusCallback callback = mLoginStatusMap.remove(listener);
        if (callback == null) {
            return;
        }
        try {
            remoteService.removeLoginStatusChangedCallback(callback);
        } catch (RemoteException e) {
            logger().w(TAG, "removeOnLoginStatusChangedListener...error:" + e);
        }
    }

    /**
     * Local collections are cleared before the binder check, so they are emptied even when unbound
     * or when the remote call fails.
     */
    public void removeAllOnLoginStatusChangedListeners() {
        checkAutoBindService();
        mLoginStatusChangedListeners.clear();
        mLoginStatusMap.clear();

        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return;
        }
        try {
            remoteService.removeAllLoginStatusChangedCallbacks();
        } catch (RemoteException e) {
            logger().w(TAG, "removeAllOnLoginStatusChangedListeners...error:" + e);
        }
    }


    /**
     * Same flow as addOnLoginStatusChangedListener, using the connect-status collections.
     */
    public void addOnConnectStatusListener(OnConnectStatusListener listener) {
        checkAutoBindService();
        if (listener == null) {
            return;
        }
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            mConnectStatusListeners.add(listener);
            return;
        }
        addOnConnectStatusListenerByRemote(remoteService, listener);
    }

    /**
     * Same flow as removeOnLoginStatusChangedListener, using mConnectStatusMap for the callback.
     */
    public void removeOnConnectStatusListener(OnConnectStatusListener listener) {
        checkAutoBindService();
        if (listener == null) {
            return;
        }
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            mConnectStatusListeners.remove(listener);
            mConnectStatusMap.remove(listener);
            return;
        }
        ConnectStatusCallback callback = mConnectStatusMap.remove(listener);
        if (callback == null) {
            return;
        }
        try {
            remoteService.removeConnectStatusCallback(callback);
        } catch (RemoteException e) {
            logger().w(TAG, "removeOnConnectStatusListener...error:" + e);
        }
    }

    /**
     * Clears the local collections first, as removeAllOnLoginStatusChangedListeners does, then
     * asks the remote service.
     */
    public void removeAllOnConnectStatusListeners() {
        checkAutoBindService();
        mConnectStatusListeners.clear();
        mConnectStatusMap.clear();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return;
        }
        try {
            remoteService.removeAllConnectStatusCallbacks();
        } catch (RemoteException e) {
            logger().w(TAG, "removeAllOnConnectStatusListeners...error:" + e);
        }
    }

    /**
     * Same flow as addOnLoginStatusChangedListener, using the push collections.
     */
    public void addOnPushReceivedListener(OnPushReceivedListener listener) {
        checkAutoBindService();
        if (listener == null) {
            return;
        }
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            mPushReceivedListeners.add(listener);
            return;
        }
        addOnPushReceivedListenerByRemote(remoteService, listener);
    }

    /**
     * Same flow as removeOnLoginStatusChangedListener, using mPushReceivedMap for the callback.
     */
    public void removeOnPushReceivedListener(OnPushReceivedListener listener) {
        checkAutoBindService();
        if (listener == null) {
            return;
        }
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            mPushReceivedListeners.remove(listener);
            mPushReceivedMap.remove(listener);
            return;
        }
        PushReceivedCallback callback = mPushReceivedMap.remove(listener);
        if (callback == null) {
            return;
        }
        try {
            remoteService.removePushReceivedCallback(callback);
        } catch (RemoteException e) {
            logger().w(TAG, "removeOnPushReceivedListener...error:" + e);
        }

    }

    /**
     * Local push collections are emptied whether or not a binder exists.
     */
    public void removeAllOnPushReceivedListeners() {
        checkAutoBindService();
        mPushReceivedListeners.clear();
        mPushReceivedMap.clear();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return;
        }
        try {
            remoteService.removeAllPushReceivedCallbacks();
        } catch (RemoteException e) {
            logger().w(TAG, "removeAllOnPushReceivedListeners...error:" + e);
        }
    }


    /**
     * Same flow as addOnLoginStatusChangedListener, using the packet collections.
     */
    public void addOnPacketReceivedListener(OnPacketReceivedListener listener) {
        checkAutoBindService();
        if (listener == null) {
            return;
        }
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            mPacketReceivedListeners.add(listener);
            return;
        }
        addOnPacketReceivedListenerByRemote(remoteService, listener);
    }

    /**
     * Same flow as removeOnLoginStatusChangedListener, using mPacketReceivedMap for the callback.
     */
    public void removeOnPacketReceivedListener(OnPacketReceivedListener listener) {
        checkAutoBindService();
        if (listener == null) {
            return;
        }
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            mPacketReceivedListeners.remove(listener);
            mPacketReceivedMap.remove(listener);
            return;
        }
        PacketReceivedCallback callback = mPacketReceivedMap.remove(listener);
        if (callback == null) {
            return;
        }
        try {
            remoteService.removePacketReceivedCallback(callback);
        } catch (RemoteException e) {
            logger().w(TAG, "removeOnPacketReceivedListener...error:" + e);
        }

    }

    /**
     * Local packet collections are emptied whether or not a binder exists.
     */
    public void removeAllOnPacketReceivedListeners() {
        checkAutoBindService();
        mPacketReceivedListeners.clear();
        mPacketReceivedMap.clear();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return;
        }
        try {
            remoteService.removeAllPacketReceivedCallbacks();
        } catch (RemoteException e) {
            logger().w(TAG, "removeAllOnPacketReceivedListeners...error:" + e);
        }
    }


    /**
     * Passes -1 as the request timeout; this class forwards it unchanged and does not interpret
     * it.
     */
    public void sendAsync(@NonNull PacketData req, @NonNull SimpleCallback callback) {
        sendAsync(req, -1, callback);
    }

    public void sendAsync(@NonNull PacketData req, int timeout, @NonNull SimpleCallback callback) {
        sendAsync(req, timeout, defaultWaitBinderTimeout, callback);
    }

    /**
     * Each call is queued under the same WHAT_SEND_ASYNC key. Since the key is the same, a second
     * send while unbound replaces the first in mMessageMap, so every send is also kept in
     * mPendingAsyncMessages until the binder arrives or its timeout passes. When there is no binder
     * and no wait, the callback fails right away with -999.
     */
    public void sendAsync(@NonNull PacketData req, int timeout, int waitBinderTimeout, @NonNull SimpleCallback callback) {
        checkAutoBindService();
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                callback.onFailure(req, new ResponseException(-999, "IMiLinkRemoteService is null."));
                return;
            }
            // The callback travels in msg.obj, and the request and timeout travel in the bundle.
            // The same Message object goes into both the queue and the map, which is what lets the
            // invalidate marker stop a second delivery.
            Message msg = Message.obtain();
            msg.what = WHAT_SEND_ASYNC;
            msg.obj = callback;
            Bundle bundle = msg.getData();
            bundle.putParcelable(KEY_BUNDLE_REQUEST, req);
            bundle.putInt(KEY_BUNDLE_REQUEST_TIMEOUT, timeout);
            mPendingAsyncMessages.add(msg);
            addCachedMessage(msg, waitBinderTimeout);
            return;
        }
        sendAsyncImmediately(remoteService, req, timeout, callback);
    }

    @NonNull
    public PacketData sendSync(@NonNull PacketData req) throws ResponseException {
        // Passes -1 as the request timeout, unchanged, as in sendAsync.
        return sendSync(req, -1);
    }

    @NonNull
    public PacketData sendSync(@NonNull PacketData req, int timeout) throws ResponseException {
        return sendSync(req, timeout, defaultWaitBinderTimeout);
    }

    @NonNull
    public PacketData sendSync(@NonNull PacketData req, int timeout, int waitBinderTimeout) throws ResponseException {
        checkAutoBindService();

        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            if (waitBinderTimeout <= 0) {
                throw new ResponseException(-999, "IMiLinkRemoteService is null.");
            }

            // 等待 service 连接，onServiceConnected 中会唤醒
            synchronized (mLock) {
                try {
                    mLock.wait(waitBinderTimeout);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            throw new ResponseException(-999, "IMiLinkRemoteService is null.");

        }
        try {
            SyncResponse syncResponse = remoteService.sendSync(req, timeout);
            if (syncResponse == null) {
                throw new ResponseException(-1020, "binder sendSync return null.");

            }
            // Success requires both the flag and a non-null response. A response with isSuccess
            // true but no packet throws the carried exception, or -1020 when there is none.
            if (syncResponse.isSuccess() && syncResponse.getResponse() != null) {
                return syncResponse.getResponse();
            } else {
                throw syncResponse.getException() != null ? syncResponse.getException() :
                        new ResponseException(-1020, "response error.");

            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new ResponseException(-999, e.getMessage());
        }


    }


    /**
     * Routes by action code and passes the target state on to the handler. Afterwards arg1 is
     * marked invalidated, so a later path to the same Message (the map loop after the queue, or a
     * timeout after a replay) returns at once.
     */
    private void handleMessages(@NonNull Message msg, int toState) {
        if (msg.arg1 == MSG_ARG1_INVALIDATE) {
            return;
        }
        switch (msg.what) {
            case WHAT_CLEAR_CACHE:
                handleClearCacheOrLog(true, toState);
                break;
            case WHAT_CLEAR_LOG:
                handleClearCacheOrLog(false, toState);
                break;
            case WHAT_CONNECT:
                handleConnectOrDisconnect(true, toState);
                break;
            case WHAT_DISCONNECT:
                handleConnectOrDisconnect(false, toState);
                break;
            case WHAT_LOGIN:
                handleLoginOrLogout(msg, toState);
                break;
            case WHAT_LOGOUT:
                // Passing null is how handleLoginOrLogout tells a logout from a login.
                handleLoginOrLogout(null, toState);
                break;
            case WHAT_SEND_ASYNC:
                handleSendAsync(msg, toState);
                break;
            case WHAT_HEART_INIT:
                handleHeartIntervalAction(HEART_INTERVAL_INIT, msg, toState);
                break;
            case WHAT_HEART_MAX:
                handleHeartIntervalAction(HEART_INTERVAL_MAX, msg, toState);
                break;
            case WHAT_HEART_INCREASE:
                handleHeartIntervalAction(HEART_INTERVAL_INCREASE, msg, toState);
                break;
            case WHAT_HEART_DECREASE:
                handleHeartIntervalAction(HEART_INTERVAL_DECREASE, msg, toState);
                break;
            default:
                break;
        }
        msg.arg1 = MSG_ARG1_INVALIDATE;
    }


    /**
     * Acts only on connection. On disconnection or timeout the cached clear is logged and dropped.
     */
    private void handleClearCacheOrLog(boolean cache, int state) {
        String action = cache ? "clearCache" : "clearLog";
        switch (state) {
            case STATE_SERVICE_CONNECT:
                IMiLinkRemoteService remoteService = getMiLinkRemoteService();
                if (remoteService == null) {
                    logger().w(TAG, "handleClearCacheOrLog..." + action + " sate=STATE_SERVICE_CONNECT,but IMiLinkRemoteService is null.");
                    return;
                }
                try {
                    if (cache) {
                        remoteService.clearCache();
                    } else {
                        remoteService.clearLogFile();
                    }
                } catch (RemoteException e) {
                    logger().e(TAG, "handleClearCacheOrLog..." + action + " error:" + e);
                }
                break;
            case STATE_SERVICE_DISCONNECT:
            case STATE_TIMEOUT:
                String ts = state == STATE_TIMEOUT ? "STATE_TIMEOUT" : "STATE_SERVICE_DISCONNECT";
                logger().i(TAG, "handleClearCacheOrLog..." + action + " state=" + ts + " ignore.");
                break;
            default:
                break;

        }
    }


    /**
     * Only STATE_SERVICE_CONNECT does anything; a cached login or logout that times out or meets a
     * disconnection is dropped without a log. Missing strings default to "" and isAccount to
     * false.
     */
    private void handleLoginOrLogout(@Nullable Message msg, int state) {
        String action = msg == null ? "logout" : "login";
        switch (state) {
            case STATE_SERVICE_CONNECT:
                IMiLinkRemoteService remoteService = getMiLinkRemoteService();
                if (remoteService == null) {
                    logger().w(TAG, "handleLoginOrLogout..." + action + " sate=STATE_SERVICE_CONNECT,but IMiLinkRemoteService is null.");
                    return;
                }
                if (msg == null) {
                    remoteServiceRealLogout(remoteService);
                    return;
                }
                Bundle bundle = msg.peekData();
                if (bundle == null) {
                    logger().w(TAG, "handleLoginOrLogout..." + action + " sate=STATE_SERVICE_CONNECT,but bundle is null.");
                    return;
                }
                // Goes through remoteServiceRealLogin so the replayed credentials are stored again
                // for a later restore.
                remoteServiceRealLogin(remoteService, bundle.getString(KEY_BUNDLE_USER_ID, ""),
                        bundle.getString(KEY_BUNDLE_SERVICE_TOKEN, ""),
                        bundle.getString(KEY_BUNDLE_S_SECURITY, ""),
                        bundle.getByteArray(KEY_BUNDLE_FAST_LOGIN_EXTRA),
                        bundle.getBoolean(KEY_BUNDLE_IS_ACCOUNT_LOGIN, false));
                break;
            default:
                break;

        }
    }


    /**
     * The bundle and request are checked before the state, so a Message without a request is
     * dropped without calling its callback.
     */
    private void handleSendAsync(@NonNull Message msg, int state) {
        Bundle bundle = msg.peekData();
        if (bundle == null) {
            logger().w(TAG, "handleSendAsync...sendAsync,but bundle is null.");
            return;
        }
        PacketData request = bundle.getParcelable(KEY_BUNDLE_REQUEST);
        if (request == null) {
            logger().w(TAG, "handleSendAsync...sendAsync,but request is null.");
            return;
        }
        switch (state) {
            case STATE_SERVICE_CONNECT:
                IMiLinkRemoteService remoteService = getMiLinkRemoteService();
                if (remoteService == null) {
                    logger().w(TAG, "handleSendAsync...sendAsync sate=STATE_SERVICE_CONNECT,but IMiLinkRemoteService is null.");
                    // A connection replay that finds no binder fails the callback with -999 rather
                    // than leaving it unanswered.
                    if (msg.obj instanceof SimpleCallback) {
                        SimpleCallback callback = (SimpleCallback) msg.obj;
                        callback.onFailure(request, new ResponseException(-999, "IMiLinkRemoteService is null."));
                    }
                    return;
                }
                // 0 applies only if the key is missing; sendAsync always stores the timeout,
                // including -1.
                int timeout = bundle.getInt(KEY_BUNDLE_REQUEST_TIMEOUT, 0);
                if (msg.obj instanceof SimpleCallback) {
                    sendAsyncImmediately(remoteService, request, timeout, (SimpleCallback) msg.obj);
                }
                break;
            case STATE_SERVICE_DISCONNECT:
            case STATE_TIMEOUT:
                // Timeout and disconnection both fail the callback with -999 and differ only in
                // message text; an obj that is not a SimpleCallback gets no notification.
                if (msg.obj instanceof SimpleCallback) {
                    SimpleCallback callback = (SimpleCallback) msg.obj;
                    ResponseException exception = state == STATE_TIMEOUT ?
                            new ResponseException(-999, "sendAsync waiting binder timeout.")
                            :
                            new ResponseException(-999, "sendAsync but ipc service disconnected.");

                    callback.onFailure(request, exception);
                }
                String ts = state == STATE_TIMEOUT ? "STATE_TIMEOUT" : "STATE_SERVICE_DISCONNECT";
                logger().i(TAG, "handleClearCacheOrLog...state=" + ts + " failure.");
                break;
            default:
                break;
        }
    }


    /**
     * Acts only on connection; on disconnection or timeout the cached connect or disconnect is
     * logged and dropped.
     */
    private void handleConnectOrDisconnect(boolean connect, int state) {
        String action = connect ? "connect" : "disconnect";
        switch (state) {
            case STATE_SERVICE_CONNECT:
                IMiLinkRemoteService remoteService = getMiLinkRemoteService();
                if (remoteService == null) {
                    logger().w(TAG, "handleConnectOrDisconnect..." + action + " sate=STATE_SERVICE_CONNECT,but IMiLinkRemoteService is null.");
                    return;
                }

                try {
                    if (connect) {
                        remoteService.connect();
                    } else {
                        remoteService.disconnect();
                    }
                } catch (RemoteException e) {
                    logger().e(TAG, "handleConnectOrDisconnect..." + action + " error:" + e);
                }
                break;
            case STATE_SERVICE_DISCONNECT:
            case STATE_TIMEOUT:
                String ts = state == STATE_TIMEOUT ? "STATE_TIMEOUT" : "STATE_SERVICE_DISCONNECT";
                logger().i(TAG, "handleConnectOrDisconnect..." + action + " state=" + ts + " ignore.");
                break;
            default:
                break;
        }
    }


    /**
     * The action name is used only in logs. Only the connection state calls a setter; the interval
     * is read with getInt, which gives 0 when the key is missing.
     */
    private void handleHeartIntervalAction(int type, @NonNull Message msg, int state) {
        String action = "unknown";
        if (type == HEART_INTERVAL_INIT) {
            action = "setHeartInitInterval";
        } else if (type == HEART_INTERVAL_MAX) {
            action = "setHeartMaxInterval";
        } else if (type == HEART_INTERVAL_INCREASE) {
            action = "setHeartIncreaseInterval";
        } else if (type == HEART_INTERVAL_DECREASE) {
            action = "setHeartDecreaseInterval";
        }

        switch (state) {
            case STATE_SERVICE_CONNECT:
                IMiLinkRemoteService remoteService = getMiLinkRemoteService();
                if (remoteService == null) {
                    logger().w(TAG, "handleHeartIntervalAction..." + action + " sate=STATE_SERVICE_CONNECT,but IMiLinkRemoteService is null.");
                    return;
                }

                try {
                    Bundle bundle = msg.peekData();
                    if (bundle == null) {
                        logger().w(TAG, "handleHeartIntervalAction..." + action + " state=STATE_SERVICE_CONNECT,but bundle is null.");
                        return;
                    }
                    int interval = bundle.getInt(KEY_HEART_INTERVAL);
                    if (type == HEART_INTERVAL_INIT) {
                        remoteService.setHeartInitInterval(interval);
                    } else if (type == HEART_INTERVAL_MAX) {
                        remoteService.setHeartMaxInterval(interval);
                    } else if (type == HEART_INTERVAL_INCREASE) {
                        remoteService.setHeartIncreaseInterval(interval);
                    } else if (type == HEART_INTERVAL_DECREASE) {
                        remoteService.setHeartDecreaseInterval(interval);
                    }
                } catch (RemoteException e) {
                    logger().e(TAG, "handleClearCacheOrLog..." + action + " error:" + e);
                }
                break;
            case STATE_SERVICE_DISCONNECT:
            case STATE_TIMEOUT:
                String ts = state == STATE_TIMEOUT ? "STATE_TIMEOUT" : "STATE_SERVICE_DISCONNECT";
                logger().i(TAG, "handleClearCacheOrLog..." + action + " state=" + ts + " ignore.");
                break;
            default:
                break;
        }
    }




    /**
     * The Message is enqueued with its delay, then recorded under its action code. If an entry
     * with that code already exists, the map entry is replaced but the older delayed copy stays on
     * the handler unless removeCachedMessage ran first, as it does for every action except
     * sendAsync.
     */
    private void addCachedMessage(Message msg, int waitBinderTimeout) {
        if (msg == null) {
            return;
        }
        mHandler.sendMessageDelayed(msg, waitBinderTimeout);
        mMessageMap.put(msg.what, msg);
        logger().i(TAG, "addCachedMessage...msg what:" + msg.what);
    }

    /**
     * Handler.removeMessages(what) cancels every delayed Message with that code on this handler,
     * not only the one in the map.
     */
    private void removeCachedMessage(int what) {
        mMessageMap.remove(what);
        mHandler.removeMessages(what);
    }

    /**
     * Written under this; the field is volatile, so getCurrentIpcState reads it without locking.
     */
    private void updateIpcState(int currentState) {
        synchronized (this) {
            mCurrentIpcState = currentState;
        }
    }

    private int getCurrentIpcState() {
        return mCurrentIpcState;
    }


    /**
     * A new wrapper callback is made for each registration. The map entry is written only after
     * the remote add returns, so a RemoteException leaves the listener unrecorded.
     */
    private void addOnLoginStatusChangedListenerByRemote(@NonNull IMiLinkRemoteService remoteService, @NonNull OnLoginStatusChangedListener listener) {
        try {
            if (mLoginStatusMap.containsKey(listener)) {
                return;
            }
            LoginStatusCallback callback = new SimpleLoginStatusCallback(listener);
            remoteService.addLoginStatusChangedCallback(callback);
            mLoginStatusMap.put(listener, callback);
        } catch (RemoteException e) {
            logger().w(TAG, "addOnLoginStatusChangeListenerByRemote...error:" + e);
        }
    }

    /**
     * Same registration steps as the login variant, keyed in mConnectStatusMap.
     */
    private void addOnConnectStatusListenerByRemote(@NonNull IMiLinkRemoteService remoteService, @NonNull OnConnectStatusListener listener) {
        try {
            if (mConnectStatusMap.containsKey(listener)) {
                return;
            }
            ConnectStatusCallback callback = new SimpleConnectStatusCallback(listener);
            remoteService.addConnectStatusCallback(callback);
            mConnectStatusMap.put(listener, callback);
        } catch (RemoteException e) {
            logger().w(TAG, "addOnConnectStatusListenerByRemote...error:" + e);
        }
    }

    /**
     * Same registration steps as the login variant, keyed in mPushReceivedMap.
     */
    private void addOnPushReceivedListenerByRemote(@NonNull IMiLinkRemoteService remoteService, @NonNull OnPushReceivedListener listener) {
        try {
            if (mPushReceivedMap.containsKey(listener)) {
                return;
            }
            PushReceivedCallback callback = new SimplePushReceivedCallback(listener);
            remoteService.addPushReceivedCallback(callback);
            mPushReceivedMap.put(listener, callback);
        } catch (RemoteException e) {
            logger().w(TAG, "addOnPushReceivedListenerByRemote...error:" + e);
        }
    }

    /**
     * Same registration steps as the login variant, keyed in mPacketReceivedMap.
     */
    private void addOnPacketReceivedListenerByRemote(@NonNull IMiLinkRemoteService remoteService, @NonNull OnPacketReceivedListener listener) {
        try {
            if (mPacketReceivedMap.containsKey(listener)) {
                return;
            }
            PacketReceivedCallback callback = new SimplePacketReceivedCallback(listener);
            remoteService.addPacketReceivedCallback(callback);
            mPacketReceivedMap.put(listener, callback);
        } catch (RemoteException e) {
            logger().w(TAG, "addOnPacketReceivedListenerByRemote...error:" + e);
        }
    }

    /**
     * Wraps the caller's SimpleCallback in SimpleACallback to pass it across the binder. A
     * RemoteException on dispatch reaches the caller's callback as -999 with the exception's
     * message.
     */
    private void sendAsyncImmediately(@NonNull IMiLinkRemoteService remoteService,
                                      @NonNull PacketData req, int timeout, @NonNull SimpleCallback callback) {
        try {
            SimpleACallback aCallback = new SimpleACallback(callback);
            remoteService.sendAsync(req, timeout, aCallback);
        } catch (RemoteException e) {
            logger().e(TAG, "sendAsyncImmediately...error:" + e);
            callback.onFailure(req, new ResponseException(-999, e.getMessage()));
        }
    }


    /**
     * Runs on connection. It registers the pending sets first, then the internal login listener,
     * then the cache sets saved at the last unbind, clearing each afterwards. The key checks in
     * the ByRemote methods mean a listener found in both a pending and a cache set is registered
     * once.
     */
    private void checkAddListeners() {
        for (OnConnectStatusListener listener : mConnectStatusListeners) {
            if (listener != null && mMiLinkRemoteService != null) {
                addOnConnectStatusListenerByRemote(mMiLinkRemoteService, listener);
            }
        }
        mConnectStatusListeners.clear();
        // The internal listener also enters mLoginStatusMap, so saveListenersOnUnbind copies it
        // into mLoginStatusCacheSet; the key check keeps it from being registered twice when that
        // set is replayed below.
        if (mMiLinkRemoteService != null) {
            addOnLoginStatusChangedListenerByRemote(mMiLinkRemoteService, mLoginStatusListener);
        }

        for (OnLoginStatusChangedListener listener : mLoginStatusChangedListeners) {
            if (listener != null && mMiLinkRemoteService != null) {
                addOnLoginStatusChangedListenerByRemote(mMiLinkRemoteService, listener);
            }
        }
        mLoginStatusChangedListeners.clear();
        for (OnPushReceivedListener listener : mPushReceivedListeners) {
            if (listener != null && mMiLinkRemoteService != null) {
                addOnPushReceivedListenerByRemote(mMiLinkRemoteService, listener);
            }
        }
        mPushReceivedListeners.clear();
        for (OnPacketReceivedListener listener : mPacketReceivedListeners) {
            if (listener != null && mMiLinkRemoteService != null) {
                addOnPacketReceivedListenerByRemote(mMiLinkRemoteService, listener);
            }
        }
        mPacketReceivedListeners.clear();

        for (OnConnectStatusListener listener : mConnectStatusCacheSet) {
            if (listener != null && mMiLinkRemoteService != null) {
                addOnConnectStatusListenerByRemote(mMiLinkRemoteService, listener);
            }
        }
        mConnectStatusCacheSet.clear();

        for (OnLoginStatusChangedListener listener : mLoginStatusCacheSet) {
            if (listener != null && mMiLinkRemoteService != null) {
                addOnLoginStatusChangedListenerByRemote(mMiLinkRemoteService, listener);
            }
        }
        mLoginStatusCacheSet.clear();

        for (OnPushReceivedListener listener : mPushReceivedCacheSet) {
            if (listener != null && mMiLinkRemoteService != null) {
                addOnPushReceivedListenerByRemote(mMiLinkRemoteService, listener);
            }
        }
        mPushReceivedCacheSet.clear();

        for (OnPacketReceivedListener listener : mPacketReceivedCacheSet) {
            if (listener != null && mMiLinkRemoteService != null) {
                addOnPacketReceivedListenerByRemote(mMiLinkRemoteService, listener);
            }
        }
        mPacketReceivedCacheSet.clear();
    }

    /**
     * Called from both unbind paths. Pending and registered listeners move into the cache sets and
     * the maps are cleared; no remote call is made because the binder is already gone or being
     * dropped.
     */
    private void saveListenersOnUnbind() {
        mConnectStatusCacheSet.addAll(mConnectStatusListeners);
        mConnectStatusListeners.clear();
        mConnectStatusCacheSet.addAll(mConnectStatusMap.keySet());
        mConnectStatusMap.clear();

        mLoginStatusCacheSet.addAll(mLoginStatusChangedListeners);
        mLoginStatusChangedListeners.clear();
        mLoginStatusCacheSet.addAll(mLoginStatusMap.keySet());
        mLoginStatusMap.clear();

        mPushReceivedCacheSet.addAll(mPushReceivedListeners);
        mPushReceivedListeners.clear();
        mPushReceivedCacheSet.addAll(mPushReceivedMap.keySet());
        mPushReceivedMap.clear();

        mPacketReceivedCacheSet.addAll(mPacketReceivedListeners);
        mPacketReceivedListeners.clear();
        mPacketReceivedCacheSet.addAll(mPacketReceivedMap.keySet());
        mPacketReceivedMap.clear();
    }


    /**
     * Restores only when all three credential strings are non-empty and the last reported status
     * was LOGINED. The binder is set by this point, so connect() and login() go straight to the
     * remote service, and login records the credentials again.
     */
    private void checkAndRestoreLogin() {
        if (!TextUtils.isEmpty(mLoginUserId)
                && !TextUtils.isEmpty(mLoginServiceToken)
                && !TextUtils.isEmpty(mLoginSSecurity)
                && mCurrentIsLogined) {
            connect();
            login(mLoginUserId, mLoginServiceToken, mLoginSSecurity, mLoginExtra, mLoginAccount);
        }
    }


    /**
     * Called at the start of nearly every public method. It does nothing without autoBind or once
     * a bind is recorded.
     */
    private void checkAutoBindService() {
        if (!mAutoBind) {
            return;
        }
        if (mServiceBindCalled) {
            logger().d(TAG, "checkAutoBindService but bind is called.");
            return;
        }
        bindService();
    }


    /**
     * The credentials are stored under this before the remote call, so they stay stored even if
     * the call throws; only mLoginStatusListener clears them.
     */
    private void remoteServiceRealLogin(@NonNull IMiLinkRemoteService remoteService,
                                        String userId, String serviceToken, String sSecure, byte[] extra, boolean isAccount) {
        try {
            synchronized (this) {
                mLoginUserId = userId;
                mLoginServiceToken = serviceToken;
                mLoginSSecurity = sSecure;
                mLoginExtra = extra;
                mLoginAccount = isAccount;
            }
            remoteService.login(userId, serviceToken, sSecure, extra, isAccount);
        } catch (RemoteException e) {
            logger().e(TAG, "serviceRealLogin...error:" + e);
        }
    }

    private void remoteServiceRealLogout(@NonNull IMiLinkRemoteService remoteService) {
        try {
            remoteService.logout();
        } catch (RemoteException e) {
            logger().e(TAG, "remoteServiceRealLogout...error:" + e);
        }
    }

    /**
     * When MiLinkApp has no context, the error is logged and callers skip binding, unbinding or
     * stopping.
     */
    @Nullable
    private Context getContext() {
        Context context = MiLinkApp.getApp();
        if (context == null) {
            logger().e(TAG, "context is null,please call MiLink.init(context) first!");
        }
        return context;
    }

    /**
     * Uses getId(0, false). logger() runs inside checkAutoBindService and bindService, and passing
     * false keeps it from calling checkAutoBindService again, so logging never starts a bind and
     * cannot recurse. Id 0 is used while unbound.
     */
    private Logger logger() {
        return MiLinkLog.get(getId(0, false));
    }


    /**
     * Read under mLock so callers see the value set by onServiceConnected or cleared by
     * resetMiLinkRemoteService.
     */
    private IMiLinkRemoteService getMiLinkRemoteService() {
        synchronized (mLock) {
            return mMiLinkRemoteService;
        }
    }

    /**
     * notifyAll lets a waiting sendSync return at once with -999 instead of waiting out its
     * timeout.
     */
    private void resetMiLinkRemoteService() {
        synchronized (mLock) {
            mMiLinkRemoteService = null;
            mLock.notifyAll();
        }
    }


    /**
     * checkBind chooses whether the lookup may trigger an auto bind. Public getId passes true and
     * logger() passes false; without a binder, or on a RemoteException, defaultId is returned.
     */
    private int getId(int defaultId, boolean checkBind) {
        if (checkBind) {
            checkAutoBindService();
        }
        IMiLinkRemoteService remoteService = getMiLinkRemoteService();
        if (remoteService == null) {
            return defaultId;
        }
        try {
            return remoteService.getId();
        } catch (RemoteException e) {
            e.printStackTrace();
            return defaultId;
        }
    }



}
