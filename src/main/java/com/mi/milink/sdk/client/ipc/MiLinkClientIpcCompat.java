/*
 * Static facade that keeps an older call style on top of one lazily created MiLinkIpcClient, which
 * works through MiLinkClientIpcCompatService. Most methods forward straight to that client; the
 * login and send methods first call connect() if it has not been called yet. The older callback
 * types (MiLinkObserver, IEventListener, IPushPacketListener, IPacketListener) sit in static
 * fields. Four fixed adapter listeners are registered on the client while their fields are set,
 * and they translate client events into the older calls. The login adapter serves both the
 * observer and the event listener, so it is detached only when both are null.
 */
package com.mi.milink.sdk.client.ipc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.ipc.MiLinkIpcClient;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.SimpleCallback;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.callback.OnConnectStatusListener;
import com.mi.milink.sdk.callback.OnLoginStatusChangedListener;
import com.mi.milink.sdk.callback.OnPacketReceivedListener;
import com.mi.milink.sdk.callback.OnPushReceivedListener;
import com.mi.milink.sdk.client.IEventListener;
import com.mi.milink.sdk.client.IPacketListener;
import com.mi.milink.sdk.client.IPushPacketListener;
import com.mi.milink.sdk.client.MiLinkException;
import com.mi.milink.sdk.client.MiLinkObserver;
import com.mi.milink.sdk.client.SendPacketListener;
import com.mi.milink.sdk.data.ConnectStatus;
import com.mi.milink.sdk.data.LoginStatus;
import com.mi.milink.sdk.exception.ResponseException;
import com.mi.milink.sdk.session.common.ResponseListener;

import java.util.ArrayList;

public class MiLinkClientIpcCompat {

    private static final String TAG = "MiLinkClientIpcCompat";
    /**
     * Volatile so that the double-checked locking in getMiLinkIpcClient never hands another thread
     * a reference before the client is fully built.
     */
    private static volatile MiLinkIpcClient<MiLinkClientIpcCompatService> sMiLinkIpcClient;
    /**
     * The adapter listeners at the bottom read these fields on every event, so swapping a callback
     * takes effect without registering anything again.
     */
    private static IEventListener mEventListener;
    private static MiLinkObserver mMiLinkObserver;
    private static IPacketListener mPacketListener;
    private static IPushPacketListener mPushPacketListener;

    private MiLinkClientIpcCompat() {
    }

    public static int getMiLinkConnectStatus() {
        return getMiLinkIpcClient().getConnectStatus().getStatus();
    }

    @Deprecated
    public static int getMiLinkConnectState() {
        return getMiLinkIpcClient().getConnectStatus().getStatus();
    }

    /**
     * Creates the shared client on first use, and every public method goes through here. The
     * second null check inside the lock stops two racing threads from each building a client.
     */
    private static MiLinkIpcClient<MiLinkClientIpcCompatService> getMiLinkIpcClient() {
        if (sMiLinkIpcClient == null) {
            synchronized (MiLinkClientIpcCompat.class) {
                if (sMiLinkIpcClient == null) {
                    sMiLinkIpcClient = new MiLinkIpcClient<>(MiLinkClientIpcCompatService.class, true);
                }
            }
        }
        return sMiLinkIpcClient;
    }

    @Nullable
    public static String getUserId() {
        return getMiLinkIpcClient().getUserId();
    }

    public static boolean hasLoginAction() {
        return getMiLinkIpcClient().hasLoginAction();
    }

    public static boolean isMiLinkLogined() {
        return getMiLinkIpcClient().isLogin();
    }

    public static boolean isConnected() {
        return getMiLinkIpcClient().isConnected();
    }

    public static boolean isLogin() {
        return getMiLinkIpcClient().isLogin();
    }

    public static void bindService() {
        getMiLinkIpcClient().bindService();
    }

    public static void unbindService() {
        getMiLinkIpcClient().unbindService();
    }

    public static void addOnLoginStatusChangedListener(OnLoginStatusChangedListener l) {
        getMiLinkIpcClient().addOnLoginStatusChangedListener(l);
    }
    
    public static void removeOnLoginStatusChangedListener(OnLoginStatusChangedListener l) {
        getMiLinkIpcClient().removeOnLoginStatusChangedListener(l);
    }

    /**
     * This clears the login-status listeners, so any login listeners added earlier are removed.
     * The shared login listener is attached again while an observer or event listener needs it.
     */
    public static void removeAllOnLoginStatusChangedListeners() {
        getMiLinkIpcClient().removeAllOnLoginStatusChangedListeners();
        if (mMiLinkObserver != null || mEventListener != null) {
            getMiLinkIpcClient().addOnLoginStatusChangedListener(mLoginStatusChangedListener);
        }
    }
    
    @Deprecated
    public static void init(final String userId, final String serviceToken, final String sSecurity,
            boolean passportInit) {
        login(userId, serviceToken, sSecurity, passportInit);
    }

    @Deprecated
    public static void init(final String userId, final String serviceToken, final String sSecurity,
            byte[] fastLoginExtra, boolean passportInit) {
        login(userId, serviceToken, sSecurity, fastLoginExtra, passportInit);
    }

    public static void login(final String userId, final String serviceToken, final String sSecurity, boolean passportInit) {
        login(userId, serviceToken, sSecurity, null, passportInit);
    }

    public static void login(final String userId, final String serviceToken, final String sSecurity,
            byte[] fastLoginExtra, boolean passportInit) {
        // Connect is triggered only if it has not been called yet, so calling login again does not
        // start a new connection on every call.
        MiLinkIpcClient<MiLinkClientIpcCompatService> miLinkIpcClient = getMiLinkIpcClient();
        if (!miLinkIpcClient.isConnectCalled()) {
            miLinkIpcClient.connect();
        }

        getMiLinkIpcClient().login(userId, serviceToken, sSecurity, fastLoginExtra, passportInit);
    }

    public static void logout() {
        getMiLinkIpcClient().logout();
    }

    /**
     * Maps to disconnect, as close() and disconnect() do, not to logout.
     */
    public static void logoff() {
        getMiLinkIpcClient().disconnect();
    }

    public static void clearCache() {
        getMiLinkIpcClient().clearCache();
    }

    public static void addOnConnectStatusListener(OnConnectStatusListener l) {
        getMiLinkIpcClient().addOnConnectStatusListener(l);
    }

    public static void removeOnConnectStatusListener(OnConnectStatusListener l) {
        getMiLinkIpcClient().removeOnConnectStatusListener(l);
    }

    public static void setDefaultWaitBinderTimeout(int timeout) {
        getMiLinkIpcClient().setDefaultWaitBinderTimeout(timeout);
    }

    /**
     * The field is set before registering, so an event arriving right after registration already
     * sees the new observer. Clearing it always drops the connect adapter but keeps the login
     * adapter while an event listener still needs it.
     */
    public static void setMilinkStateObserver(MiLinkObserver l) {
        mMiLinkObserver = l;
        if (l != null) {
            getMiLinkIpcClient().addOnConnectStatusListener(mConnectStatusListener);
            getMiLinkIpcClient().addOnLoginStatusChangedListener(mLoginStatusChangedListener);
        } else {
            getMiLinkIpcClient().removeOnConnectStatusListener(mConnectStatusListener);
            if (mEventListener == null) {
                getMiLinkIpcClient().removeOnLoginStatusChangedListener(mLoginStatusChangedListener);
            }
        }
    }

    /**
     * The event listener needs only the login adapter. That adapter is removed here only if no
     * observer is set either.
     */
    public static void setEventListener(IEventListener l) {
        mEventListener = l;
        if (l != null) {
            getMiLinkIpcClient().addOnLoginStatusChangedListener(mLoginStatusChangedListener);
        } else if (mMiLinkObserver == null) {
            getMiLinkIpcClient().removeOnLoginStatusChangedListener(mLoginStatusChangedListener);
        }
    }

    public static void clearLogFile() {
        getMiLinkIpcClient().clearLogFile();
    }

    /**
     * The adapter is fixed, so only the field changes which IPushPacketListener receives pushes;
     * null detaches the adapter entirely.
     */
    public static void setPushPacketListener(IPushPacketListener l) {
        mPushPacketListener = l;
        if (l != null) {
            getMiLinkIpcClient().addOnPushReceivedListener(mPushReceivedListener);
        } else {
            getMiLinkIpcClient().removeOnPushReceivedListener(mPushReceivedListener);
        }
    }
    
    public static void addOnPushReceivedListener(OnPushReceivedListener l) {
        getMiLinkIpcClient().addOnPushReceivedListener(l);
    }

    public static void removeOnPushReceivedListener(OnPushReceivedListener l) {
        getMiLinkIpcClient().removeOnPushReceivedListener(l);
    }

    public static void removeAllOnPushReceivedListeners() {
        getMiLinkIpcClient().removeAllOnPushReceivedListeners();
    }

    /**
     * Works like setPushPacketListener: the fixed packet adapter is attached while mPacketListener
     * is non-null and detached when it is set to null.
     */
    public static void setPacketListener(IPacketListener l) {
        mPacketListener = l;
        if (l != null) {
            getMiLinkIpcClient().addOnPacketReceivedListener(mPacketReceivedListener);
        } else {
            getMiLinkIpcClient().removeOnPacketReceivedListener(mPacketReceivedListener);
        }
    }

    @Deprecated
    public static void close() {
        getMiLinkIpcClient().disconnect();
    }

    public static void setHeartDecreaseInterval(int interval) {
        getMiLinkIpcClient().setHeartDecreaseInterval(interval);
    }

    public static void setHeartIncreaseInterval(int interval) {
        getMiLinkIpcClient().setHeartIncreaseInterval(interval);
    }

    public static void setHeartInitInterval(int interval) {
        getMiLinkIpcClient().setHeartInitInterval(interval);
    }

    public static void setHeartMaxInterval(int interval) {
        getMiLinkIpcClient().setHeartMaxInterval(interval);
    }

    @Deprecated
    public static boolean enableConnectModeManual(boolean enable) {
        return true;
    }

    @Deprecated
    public static boolean setTimeoutMultiply(float multiply) {
        return true;
    }

    @Deprecated
    public static void setMilinkLogLevel(int level) {
    }

    @Deprecated
    public static void setIpAndPortInManualMode(String ip, int port) {
    }

    public static void sendAsync(@NonNull PacketData req) {
        // Passes -1 as the timeout value and adds no listener.
        sendAsync(req, -1);
    }

    public static PacketData sendSync(@NonNull PacketData req) throws MiLinkException {
        return sendSync(req, -1);
    }

    public static void sendAsync(@NonNull PacketData req, int timeout) {
        // The cast selects the ResponseListener overload, so with a null listener any response or
        // failure is only logged.
        sendAsync(req, timeout, (ResponseListener) null);
    }

    /**
     * Makes sure connect has been called before sending, as login does, and then blocks in the
     * client's sendSync.
     */
    public static PacketData sendSync(@NonNull PacketData req, int timeout) throws MiLinkException {
        if (!getMiLinkIpcClient().isConnectCalled()) {
            getMiLinkIpcClient().connect();
        }
        try {
            return getMiLinkIpcClient().sendSync(req, timeout);
        } catch (ResponseException e) {
            // Callers of this method see only MiLinkException; the error code and message are
            // copied over from the ResponseException.
            throw new MiLinkException(e.getErrorCode(), e.getMessage());
        }
    }

    public static void sendAsync(@NonNull PacketData req, @Nullable SendPacketListener listener) {
        sendAsync(req, -1, listener);
    }

    public static void sendAsync(@NonNull PacketData req, @Nullable ResponseListener listener) {
        sendAsync(req, -1, listener);
    }

    /**
     * Adapts the client's SimpleCallback to the older ResponseListener. Success is always reported
     * with code 0 and the response packet, and failure with the exception's code and message.
     */
    public static void sendAsync(@NonNull PacketData req, int timeout, @Nullable ResponseListener listener) {
        if (!getMiLinkIpcClient().isConnectCalled()) {
            getMiLinkIpcClient().connect();
        }
        getMiLinkIpcClient().sendAsync(req, timeout, new SimpleCallback() {
            @Override
            public void onResponse(@NonNull PacketData req, @NonNull PacketData rsp) {
                if (listener != null) {
                    // The request packet from the callback is not passed on; the listener receives
                    // only the response.
                    listener.onDataSendSuccess(0, rsp);
                } else {
                    MiLinkLog.d(TAG, "sendAsync onResponse...but ignored.");
                }
            }

            @Override
            public void onFailure(@NonNull PacketData req, @NonNull ResponseException e) {
                if (listener != null) {
                    listener.onDataSendFailed(e.getErrorCode(), e.getMessage());
                } else {
                    MiLinkLog.d(TAG, "sendAsync onFailure...but ignored.");
                }
            }
        });
    }

    /**
     * Same flow as the ResponseListener overload, but success hands the response straight to
     * onResponse and failure goes to onFailed.
     */
    public static void sendAsync(@NonNull PacketData req, int timeout, @Nullable SendPacketListener listener) {
        if (!getMiLinkIpcClient().isConnectCalled()) {
            getMiLinkIpcClient().connect();
        }
        getMiLinkIpcClient().sendAsync(req, timeout, new SimpleCallback() {
            @Override
            public void onResponse(@NonNull PacketData req, @NonNull PacketData rsp) {
                if (listener != null) {
                    listener.onResponse(rsp);
                } else {
                    MiLinkLog.d(TAG, "sendAsync onResponse...but ignored.");
                }
            }

            @Override
            public void onFailure(@NonNull PacketData req, @NonNull ResponseException e) {
                if (listener != null) {
                    listener.onFailed(e.getErrorCode(), e.getMessage());
                } else {
                    MiLinkLog.d(TAG, "sendAsync onFailure...but ignored.");
                }
            }
        });
    }

    public static void connect() {
        getMiLinkIpcClient().connect();
    }

    public static void disconnect() {
        getMiLinkIpcClient().disconnect();
    }

    /**
     * Forwards to the client's reconnect; nothing in this class checks whether a connection exists
     * first.
     */
    public static void forceReconnect() {
        getMiLinkIpcClient().reconnect();
    }

    public static ConnectStatus getConnectStatus() {
        return getMiLinkIpcClient().getConnectStatus();
    }

    public static void removeAllOnConnectStatusListeners() {
        getMiLinkIpcClient().removeAllOnConnectStatusListeners();
    }

    // Server states reported to the observer: 0 disconnected, 1 connecting, 2 connected
    private final static OnConnectStatusListener mConnectStatusListener = new OnConnectStatusListener() {
        @Override
        public void onConnecting(int type, boolean isReconnect) {
            // The old state is fixed for each event, not tracked. For example, a disconnect always
            // reports (2, 0), even one that ends a connect attempt that never reached connected.
            if (mMiLinkObserver != null) {
                mMiLinkObserver.onServerStateUpdate(0, 1);
            }
        }

        @Override
        public void onConnected(int type) {
            if (mMiLinkObserver != null) {
                mMiLinkObserver.onServerStateUpdate(1, 2);
            }
        }

        @Override
        public void onDisconnected(boolean isActive, int errno, String errorMsg) {
            if (mMiLinkObserver != null) {
                mMiLinkObserver.onServerStateUpdate(2, 0);
            }
        }
    };

    // Login states reported to the observer: 0 logged out, 1 logging in, 2 logged in
    private final static OnLoginStatusChangedListener mLoginStatusChangedListener = new OnLoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(@NonNull LoginStatus state) {
            // LOGINING maps to 1 and LOGINED to 2. Every other status reports 0 to the observer
            // and then may also fire an IEventListener event.
            if (state == LoginStatus.LOGINING) {
                if (mMiLinkObserver != null) {
                    mMiLinkObserver.onLoginStateUpdate(1);
                }
            } else if (state == LoginStatus.LOGINED) {
                if (mMiLinkObserver != null) {
                    mMiLinkObserver.onLoginStateUpdate(2);
                }
            } else {
                if (mMiLinkObserver != null) {
                    mMiLinkObserver.onLoginStateUpdate(0);
                }
                // A plain UNLOGIN only resets the observer's state and never reaches the event
                // listener.
                if (state == LoginStatus.UNLOGIN) {
                    return;
                }

                // Both token-expiry statuses are reported as a service token expiry; the listener
                // cannot tell them apart.
                if(state == LoginStatus.B2_TOKEN_EXPIRED || state == LoginStatus.SERVICE_TOKEN_EXPIRED){
                    if (mEventListener != null) {
                        mEventListener.onEventServiceTokenExpired();
                    }
                }else{
                    if (mEventListener != null) {
                        // Any other non-login status is treated as a kick. It passes the status
                        // code, the current wall-clock time in milliseconds and an empty message.
                        mEventListener.onEventKickedByServer(state.getStatus(), System.currentTimeMillis(), "");
                    }
                }
            }
        }
    };

    private final static OnPushReceivedListener mPushReceivedListener = new OnPushReceivedListener() {
        @Override
        public void onPushReceived(@NonNull PacketData packetData) {
            // Pushes are handed on unchanged, and only while a push listener is set.
            if (mPushPacketListener != null) {
                mPushPacketListener.onReceive(packetData);
            }
        }
    };

    private final static OnPacketReceivedListener mPacketReceivedListener = new OnPacketReceivedListener() {

        @Override
        public void onPacketReceived(@NonNull PacketData packet) {
            if (mPacketListener != null) {
                // IPacketListener expects a list, so each single packet is wrapped in a new
                // one-element list per delivery.
                ArrayList<PacketData> list = new ArrayList<>(1);
                list.add(packet);
                mPacketListener.onReceive(list);
            }
        }
    };
}
