/*
 * Extends the channel client into a login-aware singleton that adds login and logout, heartbeat
 * tuning, and bridges from MiLinkClient login-status, push and packet events to the older
 * observer, event, packet and push listener interfaces. Each bridge is one private listener
 * object, attached to the shared MiLinkClient while some consumer needs it and detached when that
 * consumer is cleared. The login bridge serves both MiLinkObserver and IEventListener, so each of
 * their setters checks the other before detaching it. Because isChannel returns false, login state
 * comes from login-status events rather than from connection events.
 */
package com.mi.milink.sdk.client;

import androidx.annotation.NonNull;

import com.mi.milink.sdk.MiLinkClient;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.callback.OnLoginStatusChangedListener;
import com.mi.milink.sdk.callback.OnPacketReceivedListener;
import com.mi.milink.sdk.callback.OnPushReceivedListener;
import com.mi.milink.sdk.data.LoginStatus;

import java.util.ArrayList;

public class MiLinkClientCompat extends MiLinkChannelClientCompat {

    /**
     * INSTANCE is built the first time Holder is accessed through getInstance, and JVM class
     * initialization makes that happen once.
     */
    public static class Holder {
        private static final MiLinkClientCompat INSTANCE = new MiLinkClientCompat();

        private Holder() {}
    }

    private IEventListener mEventListener;
    private IPacketListener mPacketListener;
    private IPushPacketListener mPushPacketListener;

    /**
     * Maps LOGINING to login state 1, LOGINED to 2 and any other status to 0. Of those other
     * statuses, UNLOGIN stops there. The two token-expired statuses raise
     * onEventServiceTokenExpired, and every remaining status is reported as a kick carrying its
     * numeric status, the current time and an empty message.
     */
    private final OnLoginStatusChangedListener mLoginStatusChangedListener = new OnLoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(@NonNull LoginStatus loginStatus) {
            if (loginStatus == LoginStatus.LOGINING) {
                if (mMiLinkObserver != null) {
                    mMiLinkObserver.onLoginStateUpdate(1);
                }
            } else if (loginStatus == LoginStatus.LOGINED) {
                if (mMiLinkObserver != null) {
                    mMiLinkObserver.onLoginStateUpdate(2);
                }
            } else {
                if (mMiLinkObserver != null) {
                    mMiLinkObserver.onLoginStateUpdate(0);
                }
                if (loginStatus == LoginStatus.UNLOGIN) {
                    // UNLOGIN 不通知 EventListener
                    return;
                } else if (loginStatus == LoginStatus.B2_TOKEN_EXPIRED || loginStatus == LoginStatus.SERVICE_TOKEN_EXPIRED) {
                    if (mEventListener != null) {
                        mEventListener.onEventServiceTokenExpired();
                    }
                } else {
                    if (mEventListener != null) {
                        mEventListener.onEventKickedByServer(loginStatus.getStatus(), System.currentTimeMillis(), "");
                    }
                }
            }
        }
    };

    private final OnPushReceivedListener mPushReceivedListener = new OnPushReceivedListener() {
        @Override
        public void onPushReceived(@NonNull PacketData packetData) {
            if (mPushPacketListener != null) {
                mPushPacketListener.onReceive(packetData);
            }
        }
    };

    private final OnPacketReceivedListener mPacketReceivedListener = new OnPacketReceivedListener() {
        @Override
        public void onPacketReceived(@NonNull PacketData packetData) {
            if (mPacketListener != null) {
                // Each received packet is wrapped in its own one-element list, so IPacketListener
                // gets one call per packet.
                final ArrayList<PacketData> list = new ArrayList<>(1);
                list.add(packetData);
                mPacketListener.onReceive(list);
            }
        }
    };

    public static MiLinkClientCompat getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private MiLinkClientCompat() {

    }

    public void addOnLoginStatusChangedListener(OnLoginStatusChangedListener listener) {
        getMiLinkClient().addOnLoginStatusChangedListener(listener);
    }

    public void addOnPushReceivedListener(OnPushReceivedListener listener) {
        getMiLinkClient().addOnPushReceivedListener(listener);
    }

    @Deprecated
    public void init(String userId, String stoken, String securityKey, boolean forceVerifyToken) {
        login(userId, stoken, securityKey, forceVerifyToken);
    }


    /**
     * Unlike the channel parent, which answers from the connection, this reads the login state
     * from MiLinkClient.isLogin.
     */
    @Override
    public boolean isLogin() {
        return getMiLinkClient().isLogin();
    }

    @Override
    public boolean isMiLinkLogined() {
        return getMiLinkClient().isLogin();
    }

    public void login(String userId, String stoken, String securityKey, boolean forceVerifyToken) {
        login(userId, stoken, securityKey, null, forceVerifyToken);
    }

    public void logout() {
        getMiLinkClient().logout();
    }

    /**
     * Removes login listeners added by any caller through addOnLoginStatusChangedListener, not
     * only the internal bridge.
     */
    public void removeAllOnLoginStatusChangedListeners() {
        // The shared login listener is attached again while an observer or event listener needs it.
        getMiLinkClient().removeAllLoginStatusChangedListeners();
        if (mMiLinkObserver != null || mEventListener != null) {
            getMiLinkClient().addOnLoginStatusChangedListener(mLoginStatusChangedListener);
        }
    }

    /**
     * Unlike the login variant, this does not re-add mPushReceivedListener, so a set
     * IPushPacketListener receives nothing until setPushPacketListener is called again.
     */
    public void removeAllOnPushReceivedListeners() {
        getMiLinkClient().removeAllOnPushReceivedListeners();
    }

    public void removeOnLoginStatusChangedListener(OnLoginStatusChangedListener listener) {
        getMiLinkClient().removeOnLoginStatusChangedListener(listener);
    }

    public void removeOnPushReceivedListener(OnPushReceivedListener listener) {
        getMiLinkClient().removeOnPushReceivedListener(listener);
    }

    /**
     * On null, the bridge is detached only if no observer remains, because the same listener also
     * feeds mMiLinkObserver.
     */
    public void setEventListener(IEventListener eventListener) {
        mEventListener = eventListener;
        if (eventListener != null) {
            getMiLinkClient().addOnLoginStatusChangedListener(mLoginStatusChangedListener);
        } else {
            if (mMiLinkObserver == null) {
                getMiLinkClient().removeOnLoginStatusChangedListener(mLoginStatusChangedListener);
            }
        }
    }

    /**
     * The heartbeat setters pass their values unchanged to MiLinkClient; units and ranges are
     * handled there.
     */
    public void setHeartDecreaseInterval(int heartDecreaseInterval) {
        getMiLinkClient().setHeartDecreaseInterval(heartDecreaseInterval);
    }

    public void setHeartIncreaseInterval(int heartIncreaseInterval) {
        getMiLinkClient().setHeartIncreaseInterval(heartIncreaseInterval);
    }

    public void setHeartInitInterval(int heartIncreaseInitInterval) {
        getMiLinkClient().setHeartInitInterval(heartIncreaseInitInterval);
    }

    public void setHeartMaxInterval(int heartIncreaseMaxInterval) {
        getMiLinkClient().setHeartMaxInterval(heartIncreaseMaxInterval);
    }

    /**
     * The parent handles the connect-status listener; this adds the login bridge and, on null,
     * removes it only when no event listener still uses it.
     */
    @Override
    public void setMilinkStateObserver(MiLinkObserver observer) {
        super.setMilinkStateObserver(observer);
        if (observer != null) {
            getMiLinkClient().addOnLoginStatusChangedListener(mLoginStatusChangedListener);
        } else {
            if (mEventListener == null) {
                getMiLinkClient().removeOnLoginStatusChangedListener(mLoginStatusChangedListener);
            }
        }
    }

    /**
     * Follows the same rule of adding on set and removing on null; with a single consumer there is
     * no cross-check.
     */
    public void setPacketListener(IPacketListener packetListener) {
        mPacketListener = packetListener;
        if (mPacketListener != null) {
            getMiLinkClient().addOnPacketReceivedListener(mPacketReceivedListener);
        } else {
            getMiLinkClient().removeOnPacketReceivedListener(mPacketReceivedListener);
        }
    }

    public void setPushPacketListener(IPushPacketListener pushPacketListener) {
        mPushPacketListener = pushPacketListener;
        if (pushPacketListener != null) {
            getMiLinkClient().addOnPushReceivedListener(mPushReceivedListener);
        } else {
            getMiLinkClient().removeOnPushReceivedListener(mPushReceivedListener);
        }
    }

    @Deprecated
    public void init(String userId, String stoken, String securityKey, byte[] extra, boolean forceVerifyToken) {
        login(userId, stoken, securityKey, extra, forceVerifyToken);
    }

    /**
     * Connects first if connect has not been called yet, so login works on a fresh client. The
     * four-argument overload reaches here with extra set to null.
     */
    public void login(String userId, String stoken, String securityKey, byte[] extra, boolean forceVerifyToken) {
        final MiLinkClient miLinkClient = getMiLinkClient();
        if (!miLinkClient.isConnectCalled()) {
            miLinkClient.connect();
        }
        miLinkClient.login(userId, stoken, securityKey, extra, forceVerifyToken);
    }

    /**
     * The deprecated no-ops below are kept for older callers; the two that return a boolean always
     * return true.
     */
    @Deprecated
    public boolean enableConnectModeManual(boolean enable) {
        return true;
    }

    @Deprecated
    public void setIpAndPortInManualMode(String ip, int port) {
    }

    @Deprecated
    public boolean setTimeoutMultiply(float multiply) {
        return true;
    }

    /**
     * False makes the parent's connect-status listener skip login-state updates, leaving them to
     * mLoginStatusChangedListener.
     */
    @Override
    public boolean isChannel() {
        return false;
    }
}
