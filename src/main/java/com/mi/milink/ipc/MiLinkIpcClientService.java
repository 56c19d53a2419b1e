/*
 * Exposes a MiLinkClient, which the subclass supplies through getMiLinkClient, to other processes
 * as a bound Android Service through an IMiLinkRemoteService binder stub. Each remote call lands
 * on the stub and is forwarded to a protected method that calls the client, so a subclass can
 * override any single step. For connect, login, push and packet events the service registers
 * itself on the client as the listener only while at least one remote callback of that kind is
 * registered. It fans each event out through one of four lazily created RemoteCallbackLists. The
 * lists are created and cleared under the instance monitor, each event kind is broadcast under its
 * own static lock, and onDestroy disconnects the client and kills every list.
 */
package com.mi.milink.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.ipc.aidl.SyncResponse;
import com.mi.milink.ipc.callback.ACallback;
import com.mi.milink.ipc.callback.AsyncIpcCallback;
import com.mi.milink.ipc.callback.ConnectStatusCallback;
import com.mi.milink.ipc.callback.LoginStatusCallback;
import com.mi.milink.ipc.callback.PacketReceivedCallback;
import com.mi.milink.ipc.callback.PushReceivedCallback;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.log.logger.Logger;
import com.mi.milink.sdk.Callback;
import com.mi.milink.sdk.MiLinkClient;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.callback.OnConnectStatusListener;
import com.mi.milink.sdk.callback.OnLoginStatusChangedListener;
import com.mi.milink.sdk.callback.OnPacketReceivedListener;
import com.mi.milink.sdk.callback.OnPushReceivedListener;
import com.mi.milink.sdk.data.ConnectStatus;
import com.mi.milink.sdk.data.LoginStatus;
import com.mi.milink.sdk.exception.ResponseException;

/**
 * 功能描述：IPC客户端Service抽象类
 * <p>
 */
public abstract class MiLinkIpcClientService extends Service implements OnLoginStatusChangedListener, OnConnectStatusListener,
        OnPushReceivedListener, OnPacketReceivedListener {

    /**
     * Log tag shared by every message this class writes through logger().
     */
    private static final String                            TAG                          = "MiLinkIpcClientService";
    /**
     * The four locks are static, so broadcasts of one event kind are serialized across every
     * instance of this class and its subclasses in the process, not only within one service.
     */
    private static final Object                            LOCK_CONNECT                 = new Object();
    private static final Object                            LOCK_LOGIN                   = new Object();
    private static final Object                            LOCK_PUSH                    = new Object();
    private static final Object                            LOCK_PACKET                  = new Object();
    /**
     * Created on first use by the double-checked getters and set back to null by the clear
     * methods; volatile is what lets the getters' unlocked first null check see a list that
     * another thread created under the lock.
     */
    private volatile RemoteCallbackList<ConnectStatusCallback>               mConnectStatusCallbacks      = null;
    private volatile RemoteCallbackList<LoginStatusCallback>                 mLoginStatusCallbacks        = null;
    private volatile RemoteCallbackList<PushReceivedCallback>                mPushReceivedCallbacks       = null;
    private volatile RemoteCallbackList<PacketReceivedCallback>              mPacketReceivedCallbacks     = null;

    /**
     * Binder entry point handed out by onBind; its methods run on binder threads of the service
     * process, and most of them only forward to the matching protected method of the outer
     * service.
     */
    private final IMiLinkRemoteService                     mRemoteService               = new IMiLinkRemoteService.Stub() {

        @Override
        public void login(String userId, String serviceToken, String sSecurity, byte[] fastLoginExtra, boolean isAccountLogin)
                throws RemoteException {
            // Forwards all five arguments unchanged; the protected login logs the user id before
            // calling the client.
            MiLinkIpcClientService.this.login(userId, serviceToken, sSecurity, fastLoginExtra, isAccountLogin);
        }

        @Override
        public void logout() throws RemoteException {
            MiLinkIpcClientService.this.logout();
        }

        @Override
        public boolean isLogin() throws RemoteException {
            return MiLinkIpcClientService.this.isLogin();
        }

        @Override
        public boolean hasLoginAction() throws RemoteException {
            return MiLinkIpcClientService.this.hasLoginAction();
        }

        @Override
        public String getUserId() throws RemoteException {
            return MiLinkIpcClientService.this.getUserId();
        }

        @Override
        public void addLoginStatusChangedCallback(LoginStatusCallback callback) throws RemoteException {
            // A null callback is ignored rather than passed to RemoteCallbackList.register.
            if (callback == null) {
                return;
            }
            // The count is read before registering so that the service adds itself as the client's
            // listener only on the change from zero to one callback; later callbacks only join the
            // list and get events from the single listener already in place.
            int preCallbackSize = getLoginStatusCallbacks().getRegisteredCallbackCount();
            logger().d(TAG, MiLinkIpcClientService.this + " addLoginStatusChangedCallback...pre callback size:" + preCallbackSize);
            if (preCallbackSize == 0) {
                addOnLoginStatusChangedListener(MiLinkIpcClientService.this);
            }
            // RemoteCallbackList keys entries by the callback's binder, so registering the same
            // remote callback again leaves one entry and it is notified once per event.
            getLoginStatusCallbacks().register(callback);
        }

        @Override
        public void removeLoginStatusChangedCallback(LoginStatusCallback callback) throws RemoteException {
            if (callback == null) {
                return;
            }
            // Unregister comes first so the count below already excludes this callback; when it
            // reaches zero the service stops listening on the client, and a later add registers it
            // again.
            getLoginStatusCallbacks().unregister(callback);
            int currentCallbackSize = getLoginStatusCallbacks().getRegisteredCallbackCount();
            logger().d(TAG, "removeLoginStatusChangedCallback...current callback size:" + currentCallbackSize);
            if (currentCallbackSize == 0) {
                removeOnLoginStatusChangedListener(MiLinkIpcClientService.this);
            }
        }

        @Override
        public void removeAllLoginStatusChangedCallbacks() throws RemoteException {
            // Kills the list and drops it, then removes the listener without checking a count; the
            // next add finds a freshly created empty list, sees zero and registers the listener
            // again.
            clearLoginStatusCallbacks();
            removeOnLoginStatusChangedListener(MiLinkIpcClientService.this);
        }

        @Override
        public ConnectStatus getConnectStatus() throws RemoteException {
            return MiLinkIpcClientService.this.getConnectStatus();
        }

        @Override
        public void connect() throws RemoteException {
            MiLinkIpcClientService.this.connect();
        }

        @Override
        public void setHeartMaxInterval(int interval) throws RemoteException {
            MiLinkIpcClientService.this.setHeartMaxInterval(interval);
        }

        @Override
        public void setHeartInitInterval(int interval) throws RemoteException {
            MiLinkIpcClientService.this.setHeartInitInterval(interval);
        }

        @Override
        public void setHeartDecreaseInterval(int interval) throws RemoteException {
            MiLinkIpcClientService.this.setHeartDecreaseInterval(interval);
        }

        @Override
        public void setHeartIncreaseInterval(int interval) throws RemoteException {
            MiLinkIpcClientService.this.setHeartIncreaseInterval(interval);
        }

        @Override
        public void reconnect() throws RemoteException {
            MiLinkIpcClientService.this.reconnect();
        }

        @Override
        public boolean isConnected() throws RemoteException {
            return MiLinkIpcClientService.this.isConnected();
        }

        @Override
        public boolean isConnectedCalled() throws RemoteException {
            // The remote method isConnectedCalled maps onto the protected isConnectCalled, which
            // reports whether connect was requested rather than whether the link is up.
            return MiLinkIpcClientService.this.isConnectCalled();
        }

        @Override
        public void disconnect() throws RemoteException {
            MiLinkIpcClientService.this.disconnect();
        }

        @Override
        public void addConnectStatusCallback(ConnectStatusCallback callback) throws RemoteException {
            if (callback == null) {
                return;
            }
            // Same zero-to-one rule as the login callbacks: the service is added to the client as
            // connect-status listener once, before the first callback is stored.
            int preCallbackSize = getConnectStatusCallbacks().getRegisteredCallbackCount();
            if (preCallbackSize == 0) {
                addOnConnectStatusListener(MiLinkIpcClientService.this);
            }
            getConnectStatusCallbacks().register(callback);
        }

        @Override
        public void removeConnectStatusCallback(ConnectStatusCallback callback) throws RemoteException {
            if (callback == null) {
                return;
            }
            // Removes the service as the client's connect listener only once the last connect
            // callback is gone.
            getConnectStatusCallbacks().unregister(callback);
            int currentCallbackSize = getConnectStatusCallbacks().getRegisteredCallbackCount();
            if (currentCallbackSize == 0) {
                removeOnConnectStatusListener(MiLinkIpcClientService.this);
            }
        }

        @Override
        public void removeAllConnectStatusCallbacks() throws RemoteException {
            // Kills every registered connect callback at once and detaches the service from the
            // client.
            clearConnectStatusCallbacks();
            removeOnConnectStatusListener(MiLinkIpcClientService.this);
        }

        @Override
        public void sendAsync(PacketData req, int timeout, ACallback acb) throws RemoteException {
            //将ACallback 做一次转换
            AsyncIpcCallback ipcCallback = new AsyncIpcCallback(acb);
            // Because the protected sendAsync takes an SDK Callback, the wrapper is what the
            // client calls with the result, and it passes that result back to the remote
            // ACallback; the call returns to the caller as soon as the request is enqueued.
            MiLinkIpcClientService.this.sendAsync(req, timeout, ipcCallback);
        }

        @Override
        public SyncResponse sendSync(PacketData req, int timeout) throws RemoteException {
            // A null request produces an error response with code -1007 instead of throwing, so
            // the caller always gets a SyncResponse back.
            if (req == null) {
                return SyncResponse.error(new ResponseException(-1007,
                        "request data is null."));
            }
            String cmd = req.getCommand();
            try {
                logger().d(TAG, "sendSync begin req,cmd:" + cmd + ",timeout:" + timeout);
                // Blocks this binder thread until the client returns a response or fails; a
                // ResponseException is turned into an error SyncResponse so the failure reaches
                // the other process as a value, while a RemoteException from the delegate still
                // propagates.
                PacketData rsp = MiLinkIpcClientService.this.sendSync(req, timeout);
                logger().d(TAG, "sendSync req success,cmd:" + cmd + ",timeout:" + timeout);
                return SyncResponse.success(rsp);
            } catch (ResponseException e) {
                e.printStackTrace();
                logger().d(TAG, "sendSync req error,cmd:" + cmd + ",timeout:" + timeout);
                return SyncResponse.error(e);
            }
        }

        @Override
        public void addPushReceivedCallback(PushReceivedCallback callback) throws RemoteException {
            if (callback == null) {
                return;
            }
            // Same zero-to-one rule: the service becomes the client's push listener before the
            // first push callback is registered.
            int preCallbackSize = getPushReceivedCallbacks().getRegisteredCallbackCount();
            logger().d(TAG, MiLinkIpcClientService.this + " addPushReceivedCallback...pre callback size:" + preCallbackSize);
            if (preCallbackSize == 0) {
                addOnPushReceivedListener(MiLinkIpcClientService.this);
            }
            getPushReceivedCallbacks().register(callback);
        }

        @Override
        public void removePushReceivedCallback(PushReceivedCallback callback) throws RemoteException {
            if (callback == null) {
                return;
            }
            // The push listener stays on the client until the last push callback is unregistered
            // here.
            getPushReceivedCallbacks().unregister(callback);
            int currentCallbackSize = getPushReceivedCallbacks().getRegisteredCallbackCount();
            if (currentCallbackSize == 0) {
                removeOnPushReceivedListener(MiLinkIpcClientService.this);
            }
        }

        @Override
        public void removeAllPushReceivedCallbacks() throws RemoteException {
            // Kills all push callbacks and detaches the push listener in one step.
            clearPushReceivedCallbacks();
            removeOnPushReceivedListener(MiLinkIpcClientService.this);
        }

        @Override
        public void addPacketReceivedCallback(PacketReceivedCallback callback) throws RemoteException {
            if (callback == null) {
                return;
            }
            // Same zero-to-one rule, applied to packet listeners.
            int preCallbackSize = getPacketReceivedCallbacks().getRegisteredCallbackCount();
            logger().d(TAG, MiLinkIpcClientService.this + " addPacketReceivedCallback...pre callback size:" + preCallbackSize);
            if (preCallbackSize == 0) {
                addOnPacketReceivedListener(MiLinkIpcClientService.this);
            }
            getPacketReceivedCallbacks().register(callback);
        }

        @Override
        public void removePacketReceivedCallback(PacketReceivedCallback callback) throws RemoteException {
            if (callback == null) {
                return;
            }
            // The packet listener is removed only when no packet callback remains after this
            // unregister.
            getPacketReceivedCallbacks().unregister(callback);
            int currentCallbackSize = getPacketReceivedCallbacks().getRegisteredCallbackCount();
            if (currentCallbackSize == 0) {
                removeOnPacketReceivedListener(MiLinkIpcClientService.this);
            }
        }

        @Override
        public void removeAllPacketReceivedCallbacks() throws RemoteException {
            // Kills all packet callbacks and detaches the packet listener.
            clearPacketReceivedCallbacks();
            removeOnPacketReceivedListener(MiLinkIpcClientService.this);
        }

        @Override
        public void clearCache() throws RemoteException {
            // Clearing cache and log files and reading the log path all act on the client of this
            // service, not on the caller's process.
            MiLinkIpcClientService.this.clearCache();
        }

        @Override
        public void clearLogFile() throws RemoteException {
            MiLinkIpcClientService.this.clearLogFile();
        }

        @Override
        public String getLogPath() throws RemoteException {
            return MiLinkIpcClientService.this.getLogPath();
        }

        @Override
        public int getId() throws RemoteException {
            // Returns the client's id, which logger() also uses to pick the logger instance.
            return MiLinkIpcClientService.this.getId();
        }
    };

    /**
     * kill() unregisters every callback and makes the list refuse further registrations, so the
     * field is set to null and the next getter builds a new list; the instance monitor is the same
     * one the getters use to create lists.
     */
    private void clearConnectStatusCallbacks() {
        synchronized (this) {
            if (mConnectStatusCallbacks != null) {
                mConnectStatusCallbacks.kill();
                mConnectStatusCallbacks = null;
            }
        }
    }

    private void clearLoginStatusCallbacks() {
        synchronized (this) {
            if (mLoginStatusCallbacks != null) {
                mLoginStatusCallbacks.kill();
                mLoginStatusCallbacks = null;
            }
        }
    }

    private void clearPacketReceivedCallbacks() {
        synchronized (this) {
            if (mPacketReceivedCallbacks != null) {
                mPacketReceivedCallbacks.kill();
                mPacketReceivedCallbacks = null;
            }
        }
    }

    private void clearPushReceivedCallbacks() {
        synchronized (this) {
            if (mPushReceivedCallbacks != null) {
                mPushReceivedCallbacks.kill();
                mPushReceivedCallbacks = null;
            }
        }
    }

    // 长连接建立后的监听列表
    @NonNull
    private RemoteCallbackList<ConnectStatusCallback> getConnectStatusCallbacks() {
        // Double-checked lazy creation: the unlocked check avoids taking the monitor on every
        // call, and the second check under the lock stops two threads from each creating a list.
        // Broadcast methods also go through this getter, so an event that arrives before any add
        // creates an empty list and broadcasts to zero callbacks.
        if (mConnectStatusCallbacks == null) {
            synchronized (this) {
                if (mConnectStatusCallbacks == null) {
                    mConnectStatusCallbacks = new RemoteCallbackList<>();
                }
            }
        }
        return mConnectStatusCallbacks;
    }

    // 登录状态改变后的监听列表
    @NonNull
    private RemoteCallbackList<LoginStatusCallback> getLoginStatusCallbacks() {
        // Same lazy creation as the connect list, guarded by the same instance monitor.
        if (mLoginStatusCallbacks == null) {
            synchronized (this) {
                if (mLoginStatusCallbacks == null) {
                    mLoginStatusCallbacks = new RemoteCallbackList<>();
                }
            }
        }
        return mLoginStatusCallbacks;
    }

    // 通道建立后接收到返回包后的监听列表
    @NonNull
    private RemoteCallbackList<PacketReceivedCallback> getPacketReceivedCallbacks() {
        // Same lazy creation, used by packet registration and by onPacketReceived.
        if (mPacketReceivedCallbacks == null) {
            synchronized (this) {
                if (mPacketReceivedCallbacks == null) {
                    mPacketReceivedCallbacks = new RemoteCallbackList<>();
                }
            }
        }
        return mPacketReceivedCallbacks;
    }

    // 通道建立后接收到长连接推包的监听列表
    @NonNull
    private RemoteCallbackList<PushReceivedCallback> getPushReceivedCallbacks() {
        // Same lazy creation, used by push registration and by onPushReceived.
        if (mPushReceivedCallbacks == null) {
            synchronized (this) {
                if (mPushReceivedCallbacks == null) {
                    mPushReceivedCallbacks = new RemoteCallbackList<>();
                }
            }
        }
        return mPushReceivedCallbacks;
    }

    /**
     * The listener hooks are protected and declared to throw RemoteException, so a subclass can
     * route registration elsewhere; the shown versions call the client directly.
     */
    protected void addOnConnectStatusListener(OnConnectStatusListener listener) throws RemoteException {
        getMiLinkClient().addOnConnectStatusListener(listener);
    }

    protected void addOnLoginStatusChangedListener(OnLoginStatusChangedListener listener) throws RemoteException {
        getMiLinkClient().addOnLoginStatusChangedListener(listener);
    }

    protected void addOnPacketReceivedListener(OnPacketReceivedListener listener) throws RemoteException {
        getMiLinkClient().addOnPacketReceivedListener(listener);
    }

    protected void addOnPushReceivedListener(OnPushReceivedListener listener) throws RemoteException {
        getMiLinkClient().addOnPushReceivedListener(listener);
    }

    /**
     * Forwards to the client; the remaining simple forwards below follow the same pattern.
     */
    protected void clearCache() throws RemoteException {
        getMiLinkClient().clearCache();
    }

    protected void clearLogFile() throws RemoteException {
        getMiLinkClient().clearLogFile();
    }

    protected void connect() throws RemoteException {
        // Logs with this service's own toString, so logs from several service instances can be
        // told apart.
        logger().d(TAG, this + " call milink connect().");
        getMiLinkClient().connect();
    }

    protected void disconnect() throws RemoteException {
        logger().d(TAG, this + " call milink disconnect().");
        getMiLinkClient().disconnect();
    }

    protected ConnectStatus getConnectStatus() throws RemoteException {
        return getMiLinkClient().getConnectStatus();
    }

    protected int getId() throws RemoteException {
        return getMiLinkClient().getId();
    }

    /**
     * Called on every forwarded operation, so an implementation should keep returning the same
     * client; the listener bookkeeping above assumes the add and remove calls reach one client.
     */
    @NonNull
    protected abstract MiLinkClient getMiLinkClient();

    protected String getLogPath() throws RemoteException {
        return getMiLinkClient().getLogPath();
    }

    protected String getUserId() throws RemoteException {
        return getMiLinkClient().getUserId();
    }

    protected boolean hasLoginAction() throws RemoteException {
        return getMiLinkClient().hasLoginAction();
    }

    protected boolean isConnectCalled() throws RemoteException {
        return getMiLinkClient().isConnectCalled();
    }

    protected boolean isConnected() throws RemoteException {
        return getMiLinkClient().isConnected();
    }

    protected boolean isLogin() throws RemoteException {
        return getMiLinkClient().isLogin();
    }

    protected Logger logger() {
        // Starts at 0 so that a RemoteException from getId, possible in an overriding
        // implementation, still yields a usable logger; the per-id logger is fetched on every call
        // rather than cached.
        int id = 0;
        try {
            id = getId();
        } catch (RemoteException e) {
            // 获取失败时使用默认id 0
        }
        return MiLinkLog.get(id);
    }

    protected void login(String userId, String serviceToken, String sSecurity, byte[] fastLoginExtra,
                         boolean isAccountLogin) throws RemoteException {
        logger().d(TAG, this + " call milink login() userId:" + userId);
        // fastLoginExtra is passed through as the same array reference; the SDK client decides how
        // it is used.
        getMiLinkClient().login(userId, serviceToken, sSecurity, fastLoginExtra, isAccountLogin);
    }

    /**
     * Unlike login, logout is forwarded without a log line.
     */
    protected void logout() throws RemoteException {
        getMiLinkClient().logout();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        logger().d(TAG, this + " onBind.");
        // Every bind returns the same stub, so all clients of this service share its callback
        // lists and client.
        return mRemoteService.asBinder();
    }

    //连接成功（开始建立连接结果成功时）
    @Override
    public void onConnected(int clientType) {
        // The list is taken outside the lock; if it is cleared meanwhile, this broadcast still
        // runs on the old, killed list. beginBroadcast snapshots the registered callbacks and
        // returns their count n; items are read by index from that snapshot, and finishBroadcast
        // in finally must always follow, or the next beginBroadcast on this list throws
        // IllegalStateException.
        RemoteCallbackList<ConnectStatusCallback> callbacks = getConnectStatusCallbacks();
        int n;
        // All three connect events share LOCK_CONNECT because they broadcast on the same list, and
        // RemoteCallbackList allows only one broadcast at a time per list.
        synchronized (LOCK_CONNECT) {
            try {
                n = callbacks.beginBroadcast();
                if (n > 0) {
                    logger().d(TAG, this + " onConnected() notify connected,type:" + clientType);
                }
                // Walks the snapshot from index n-1 down to 0; when n is 0 the loop body never
                // runs and only finishBroadcast is called.
                for (int i = n - 1; i >= 0; i--) {
                    ConnectStatusCallback callback = callbacks.getBroadcastItem(i);
                    if (callback != null) {
                        try {
                            callback.onConnected(clientType);
                        } catch (RemoteException e) {
                            // A RemoteException from one callback, for example a dead remote
                            // process, is only logged so the remaining callbacks are still
                            // notified.
                            logger().d(TAG, this + " onConnected() callback remote error:" + e);
                        }
                    }
                }
            } catch (Throwable e1) {
                // Any other error ends the loop for the remaining callbacks but is caught so the
                // client's listener call does not fail.
                logger().d(TAG, this + " onConnected() callback error:" + e1);
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public void onConnecting(int clientType, boolean clientChanged) {
        // Same broadcast pattern as onConnected, passing clientType and clientChanged through to
        // each remote callback.
        RemoteCallbackList<ConnectStatusCallback> callbacks = getConnectStatusCallbacks();
        int n;
        synchronized (LOCK_CONNECT) {
            try {
                n = callbacks.beginBroadcast();
                if (n > 0) {
                    // The flag is logged under the label isWaitingConnect but forwarded to
                    // callbacks as clientChanged without change.
                    logger().d(TAG, this + " onConnecting() notify connecting,type:" + clientType
                            + ",isWaitingConnect:" + clientChanged);
                }
                for (int i = n - 1; i >= 0; i--) {
                    ConnectStatusCallback callback = callbacks.getBroadcastItem(i);
                    if (callback != null) {
                        try {
                            callback.onConnecting(clientType, clientChanged);
                        } catch (RemoteException e) {
                            logger().d(TAG, this + " onConnecting() callback remote error:" + e);
                        }
                    }
                }
            } catch (Throwable e1) {
                logger().d(TAG, this + " onConnecting() callback error:" + e1);
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first, as the Service lifecycle expects; the log that follows
        // already queries the client id.
        super.onCreate();
        logger().d(TAG, this + " onCreate.");
    }

    @Override
    public void onDestroy() {
        // The client is disconnected directly, bypassing the logging disconnect(), before any list
        // is killed, so callbacks still registered can receive the disconnect events broadcast
        // during this call.
        getMiLinkClient().disconnect();
        // Each clear kills a list and nulls it, which releases the remote callbacks held by this
        // service; the service is not removed as a listener from the client here.
        clearConnectStatusCallbacks();
        clearLoginStatusCallbacks();
        clearPushReceivedCallbacks();
        clearPacketReceivedCallbacks();
        super.onDestroy();
        // Logs after super.onDestroy, which still goes through getMiLinkClient for the id.
        logger().d(TAG, this + " onDestroy.");
    }

    //此次连接断开的回调
    @Override
    public void onDisconnected(boolean restoreTryAble, int errorCode, String reason) {
        // Same broadcast pattern, forwarding the retry flag, error code and reason unchanged to
        // every connect callback.
        RemoteCallbackList<ConnectStatusCallback> callbacks = getConnectStatusCallbacks();
        int n;
        synchronized (LOCK_CONNECT) {
            try {
                n = callbacks.beginBroadcast();
                if (n > 0) {
                    // The retry flag is logged under the label isActive; callbacks receive it as
                    // restoreTryAble.
                    logger().d(TAG, this + " onDisconnected() notify disconnected,isActive:" + restoreTryAble
                            + ",errno:" + errorCode + ",errMsg:" + reason);
                }
                for (int i = n - 1; i >= 0; i--) {
                    ConnectStatusCallback callback = callbacks.getBroadcastItem(i);
                    if (callback != null) {
                        try {
                            callback.onDisconnected(restoreTryAble, errorCode, reason);
                        } catch (RemoteException e) {
                            logger().d(TAG, this + " onDisconnected() callback remote error:" + e);
                        }
                    }
                }
            } catch (Throwable e) {
                logger().d(TAG, this + " onDisconnected() callback error:" + e);
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    //登录态改变后的通知
    @Override
    public void onLoginStatusChanged(@NonNull LoginStatus loginStatus) {
        // Login events use their own list and LOCK_LOGIN, so they can be broadcast while a connect
        // broadcast is running.
        RemoteCallbackList<LoginStatusCallback> callbacks = getLoginStatusCallbacks();
        int n;
        synchronized (LOCK_LOGIN) {
            try {
                n = callbacks.beginBroadcast();
                if (n > 0) {
                    logger().d(TAG, this + " onLoginStatusChanged() notify login status changed:" + loginStatus);
                }
                for (int i = n - 1; i >= 0; i--) {
                    LoginStatusCallback callback = callbacks.getBroadcastItem(i);
                    if (callback != null) {
                        try {
                            callback.onLoginStatusChanged(loginStatus);
                        } catch (RemoteException e) {
                            logger().d(TAG, this + " onLoginStatusChanged() notify login status changed remote error:" + e);
                        }
                    }
                }
            } catch (Throwable e1) {
                // Uses the logger overload that takes the Throwable itself instead of appending it
                // to the message.
                logger().d(TAG, this + " onLoginStatusChanged() notify login status changed error:", e1, new Object[0]);
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public void onPacketReceived(@NonNull PacketData data) {
        // Packet broadcasts use LOCK_PACKET and pass the same PacketData instance to each
        // callback, where it is marshalled separately for each remote call.
        RemoteCallbackList<PacketReceivedCallback> callbacks = getPacketReceivedCallbacks();
        int n;
        synchronized (LOCK_PACKET) {
            try {
                n = callbacks.beginBroadcast();
                if (n > 0) {
                    // Only the command is logged, not the packet payload.
                    logger().d(TAG, this + " notify packet received:" + data.getCommand());
                }
                for (int i = n - 1; i >= 0; i--) {
                    PacketReceivedCallback callback = callbacks.getBroadcastItem(i);
                    if (callback != null) {
                        try {
                            callback.onPacketReceived(data);
                        } catch (RemoteException e) {
                            logger().d(TAG, this + " onPacketReceived() notify packet remote error:" + e);
                        }
                    }
                }
            } catch (Throwable e1) {
                logger().d(TAG, this + " onPacketReceived() notify packet received error:" + e1);
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public void onPushReceived(@NonNull PacketData data) {
        // Push broadcasts follow the same pattern with LOCK_PUSH and their own list, independent
        // of packet broadcasts.
        RemoteCallbackList<PushReceivedCallback> callbacks = getPushReceivedCallbacks();
        int n;
        synchronized (LOCK_PUSH) {
            try {
                n = callbacks.beginBroadcast();
                if (n > 0) {
                    logger().d(TAG, this + " onPushReceived() notify push received:" + data.getCommand());
                }
                for (int i = n - 1; i >= 0; i--) {
                    PushReceivedCallback callback = callbacks.getBroadcastItem(i);
                    if (callback != null) {
                        try {
                            callback.onPushReceived(data);
                        } catch (RemoteException e) {
                            logger().d(TAG, this + " onPushReceived() notify push received remote error:" + e);
                        }
                    }
                }
            } catch (Throwable e1) {
                logger().d(TAG, this + " onPushReceived() notify push received error:" + e1);
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger().d(TAG, this + " onStartCommand.");
        // Returns whatever start mode the base Service returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger().d(TAG, this + " onUnbind.");
        // Returns the base result, so onRebind is not requested when clients bind again.
        return super.onUnbind(intent);
    }

    //重连
    protected void reconnect() throws RemoteException {
        // Unlike connect and disconnect, reconnect is forwarded without a log line.
        getMiLinkClient().reconnect();
    }

    /**
     * Remove hooks mirror the add hooks and are called when a callback count drops to zero or on a
     * remove-all.
     */
    protected void removeOnConnectStatusListener(OnConnectStatusListener listener) throws RemoteException {
        getMiLinkClient().removeOnConnectStatusListener(listener);
    }

    protected void removeOnLoginStatusChangedListener(OnLoginStatusChangedListener listener) throws RemoteException {
        getMiLinkClient().removeOnLoginStatusChangedListener(listener);
    }

    protected void removeOnPacketReceivedListener(OnPacketReceivedListener listener) throws RemoteException {
        getMiLinkClient().removeOnPacketReceivedListener(listener);
    }

    protected void removeOnPushReceivedListener(OnPushReceivedListener listener) throws RemoteException {
        getMiLinkClient().removeOnPushReceivedListener(listener);
    }

    protected void sendAsync(@NonNull PacketData req, int timeout, @NonNull Callback callback) throws RemoteException {
        // Builds a call with the request and timeout and enqueues it, so this returns before any
        // response; the result reaches the callback later.
        getMiLinkClient().newCall(req, timeout).enqueue(callback);
    }

    protected PacketData sendSync(@NonNull PacketData req, int timeout) throws RemoteException, ResponseException {
        // execute runs the call on the current thread and either returns the response packet or
        // throws ResponseException, which the stub converts into an error SyncResponse.
        return getMiLinkClient().newCall(req, timeout).execute();
    }

    /**
     * The heartbeat setters do not declare RemoteException and pass the interval to the client
     * unchecked, so any range check is up to the client.
     */
    protected void setHeartDecreaseInterval(int interval) {
        getMiLinkClient().setHeartDecreaseInterval(interval);
    }

    protected void setHeartIncreaseInterval(int interval) {
        getMiLinkClient().setHeartIncreaseInterval(interval);
    }

    protected void setHeartInitInterval(int interval) {
        getMiLinkClient().setHeartInitInterval(interval);
    }

    protected void setHeartMaxInterval(int interval) {
        getMiLinkClient().setHeartMaxInterval(interval);
    }

}
