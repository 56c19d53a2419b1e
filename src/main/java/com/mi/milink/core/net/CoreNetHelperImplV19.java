/*
 * Tracks the device's network type and IP address on releases before Android 7.0 by listening for
 * connectivity broadcasts. Broadcasts are debounced onto the given handler, where
 * dispatchNetStateChange re-queries the type, compares it and the IP against stored values, and
 * notifies both listener sets. The receiver is registered when the first listener of either kind
 * arrives and unregistered when the last of both is gone, with those steps run on the handler.
 * While the recorded state is NONE, it keeps re-checking on a growing delay.
 */
package com.mi.milink.core.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mi.milink.core.CoreLink;
import com.mi.milink.core.bean.NetState;
import com.mi.milink.core.utils.CoreUtils;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Android 7.0 以下版本检测网络变化的方案实现
 */
public class CoreNetHelperImplV19 extends BroadcastReceiver implements INetHelper {

    /**
     * Runs the debounced change task, the retry task and every register or unregister step, so
     * listener-set changes and receiver registration happen in order on its thread.
     */
    public final Handler handler;

    /**
     * State recorded at the last reported change or at first-listener registration; dispatch
     * compares against it to detect a change, and scheduleNetDetect retries only while it is NONE.
     */
    public volatile NetState lastState;

    /**
     * Result of the most recent query, overwritten by each getCurrentNetState call, including
     * calls from outside dispatch; dispatch reads it first as the previous value.
     */
    public volatile NetState currentState;

    /**
     * Cached value returned by getLatestNetState; filled lazily on first read and refreshed on
     * each reported change or first registration, never by a plain query.
     */
    public volatile NetState latestState;

    /**
     * IP last reported to the IP listeners, compared with a fresh lookup to set ipChanged. It is
     * cleared to empty when a query returns NONE, so the next connection counts as an IP change,
     * and set to empty on changes seen while no IP listener exists.
     */
    public String lastIpAddress;

    /**
     * Sets backed by ConcurrentHashMap, so dispatch can iterate while another thread adds or
     * removes, and adding the same listener twice keeps one entry.
     */
    public final Set<OnNetStateChangedListener> netStateListeners = Collections
            .newSetFromMap(new ConcurrentHashMap<>());
    public final Set<OnNetStateOrIpChangedListener> netStateOrIpListeners = Collections
            .newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Delay in milliseconds for the next retry while offline; 0 means no retry has been scheduled
     * yet.
     */
    public int retryDelay;

    /**
     * Posted 50 ms after a connectivity broadcast; kept apart from the retry task so onReceive can
     * cancel each pending one by identity.
     */
    public final Runnable connectivityChangeTask = new Runnable() {
        @Override
        public void run() {
            dispatchNetStateChange(CoreNetHelperImplV19.this);
        }
    };

    /**
     * Posted by scheduleNetDetect while offline; each run dispatches, which schedules the next
     * retry if the state is still NONE.
     */
    public final Runnable detectRetryTask = new Runnable() {
        @Override
        public void run() {
            dispatchNetStateChange(CoreNetHelperImplV19.this);
        }
    };

    public CoreNetHelperImplV19(@NonNull Handler handler) {
        this.handler = handler;
    }

    /**
     * oldState must be read before getCurrentNetState overwrites currentState. A change is the new
     * state differing from lastState or from the previous query, so a state already seen by an
     * outside getCurrentNetState call still counts against lastState. Example: lastState WIFI,
     * query returns NONE, so netChanged is true, lastState becomes NONE and the retry backoff
     * starts.
     */
    public static void dispatchNetStateChange(CoreNetHelperImplV19 helper) {
        NetState oldState = helper.currentState;
        NetState newState = helper.getCurrentNetState();
        String ipAddress = "";
        boolean ipChanged = false;
        // The IP lookup runs only when someone listens for IP changes; otherwise ipAddress stays
        // empty and ipChanged stays false.
        if(helper.netStateOrIpListeners.size() > 0) {
            ipAddress = CoreUtils.getIPAddress(true);
            ipChanged = !TextUtils.equals(helper.lastIpAddress, ipAddress);
        }

        boolean netChanged = (helper.lastState != newState || oldState != newState);
        if(netChanged || ipChanged) {
            // The three fields are written together under the same lock that getCurrentNetState
            // and getLatestNetState use.
            synchronized (helper) {
                helper.lastState = newState;
                helper.latestState = newState;
                helper.lastIpAddress = ipAddress;
            }
            // Scheduled after lastState is updated, because scheduleNetDetect decides whether to
            // retry from lastState.
            helper.scheduleNetDetect();
            if(netChanged) {
                // State listeners hear only type changes; a new IP on the same type reaches only
                // the IP listeners below.
                for (OnNetStateChangedListener listener : helper.netStateListeners) {
                    if(listener != null) {
                        listener.onNetStateChanged(newState);
                    }
                }
            }
            // IP listeners are told on any change, with ipChanged saying whether the address moved
            // or only the type did.
            for (OnNetStateOrIpChangedListener listener : helper.netStateOrIpListeners) {
                if(listener != null) {
                    listener.onNetStateOrIpChanged(newState, ipAddress, ipChanged);
                }
            }
        } else {
            // Nothing changed, but this still keeps retrying while lastState is NONE and resets
            // the delay once online.
            helper.scheduleNetDetect();
        }
    }

    @NonNull
    public final NetState queryNetState() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) CoreLink.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NetState.NONE;
        } else {
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (info != null && info.getState() != null && (info.getState() == NetworkInfo.State.CONNECTED || info.getState() == NetworkInfo.State.CONNECTING))
                return NetState.ETHERNET;

            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isAvailable()) {
                int type = activeInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    return NetState.WIFI;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile generation comes from the radio subtype; for example EDGE gives
                    // MOBILE_2G, HSPA gives MOBILE_3G, LTE gives MOBILE_4G.
                    switch (activeInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            return NetState.MOBILE_2G;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return NetState.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case 18: // iWLAN
                            return NetState.MOBILE_4G;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return NetState.MOBILE_5G;
                        default:
                            // Unlisted subtypes fall back to the reported subtype name, matched
                            // ignoring case; any other name gives UNKNOWN.
                            String subtypeName = activeInfo.getSubtypeName();
                            if ("TD-SCDMA".equalsIgnoreCase(subtypeName)
                                    || "WCDMA".equalsIgnoreCase(subtypeName)
                                    || "CDMA2000".equalsIgnoreCase(subtypeName)) {
                                return NetState.MOBILE_3G;
                            } else {
                                return NetState.UNKNOWN;
                            }
                    }
                } else {
                    return NetState.UNKNOWN;
                }
            } else {
                return NetState.NONE;
            }
        }
    }

    @Override
    @NonNull
    public NetState getCurrentNetState() {
        synchronized (this) {
            currentState = queryNetState();
            // Going offline clears the stored IP so the next online address differs from it.
            if(currentState == NetState.NONE) {
                lastIpAddress = "";
            }
        }
        return currentState != null ? currentState : NetState.NONE;
    }

    @Override
    @NonNull
    public NetState getLatestNetState() {
        if(latestState == null) {
            NetState currentState = getCurrentNetState();
            synchronized (this) {
                latestState = currentState;
            }
        }
        return latestState != null ? latestState : NetState.NONE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        handler.removeCallbacks(detectRetryTask);
        handler.removeCallbacks(connectivityChangeTask);
        handler.postDelayed(connectivityChangeTask, 50);
    }

    @Override
    public void registerNetStateChangedListener(OnNetStateChangedListener listener) {
        if(listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                final int oldSize = netStateListeners.size();
                netStateListeners.add(listener);
                if (oldSize == 0 && netStateListeners.size() == 1) {
                    lastState = getCurrentNetState();
                    synchronized (CoreNetHelperImplV19.this) {
                        latestState = lastState;
                    }
                    if (netStateOrIpListeners.size() == 0) {
                        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                        CoreLink.getApp().registerReceiver(CoreNetHelperImplV19.this, filter);
                    }
                }
            }
        });
    }

    /**
     * As for state listeners, but the first IP listener also records the current IP as the
     * baseline the first dispatch compares against.
     */
    @Override
    public void registerNetStateOrIpChangedListener(OnNetStateOrIpChangedListener listener) {
        if(listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                final int oldSize = netStateOrIpListeners.size();
                netStateOrIpListeners.add(listener);
                if (oldSize == 0 && netStateOrIpListeners.size() == 1) {
                    lastState = getCurrentNetState();
                    synchronized (CoreNetHelperImplV19.this) {
                        latestState = lastState;
                    }
                    lastIpAddress = CoreUtils.getIPAddress(true);
                    if (netStateListeners.size() == 0) {
                        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                        CoreLink.getApp().registerReceiver(CoreNetHelperImplV19.this, filter);
                    }
                }
            }
        });
    }

    @Override
    public void unregisterNetStateChangedListener(OnNetStateChangedListener listener) {
        if(listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                final int oldSize = netStateListeners.size();
                netStateListeners.remove(listener);
                if (oldSize == 1 && netStateListeners.size() == 0 && netStateOrIpListeners.size() == 0) {
                    CoreLink.getApp().unregisterReceiver(CoreNetHelperImplV19.this);
                }
            }
        });
    }

    @Override
    public void unregisterNetStateOrIpChangedListener(OnNetStateOrIpChangedListener listener) {
        if(listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                final int oldSize = netStateOrIpListeners.size();
                netStateOrIpListeners.remove(listener);
                if (oldSize == 1 && netStateOrIpListeners.size() == 0 && netStateListeners.size() == 0) {
                    CoreLink.getApp().unregisterReceiver(CoreNetHelperImplV19.this);
                }
            }
        });
    }

    /**
     * Backoff while offline, in milliseconds: the first retry waits 2000 and each later one 1000
     * more, up to 60000. Example: delays run 2000, 3000, ..., 59000, 60000, then stay at 60000.
     * Any call while lastState is not NONE resets the next delay to 2000.
     */
    public final void scheduleNetDetect() {
        if (lastState == NetState.NONE) {
            if (retryDelay == 0) {
                retryDelay = DELAY_NETWORK_DETECT;
            }
            handler.postDelayed(detectRetryTask, retryDelay);
            if (retryDelay < DELAY_NETWORK_DETECT_MAX) {
                retryDelay += DELAY_NETWORK_DETECT_STEP;
            }
        } else {
            retryDelay = DELAY_NETWORK_DETECT;
        }
    }

}
