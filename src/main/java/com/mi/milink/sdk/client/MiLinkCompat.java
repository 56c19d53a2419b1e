/*
 * Builds MiLink clients from the app-wide configuration held by GlobalCompat and offers three send
 * helpers built on them. The configuration must already be stored in GlobalCompat, by the init
 * call the error message names, before createMiLinkClient runs. Each send helper first calls
 * connect on a client whose connect was never called, then runs the request as a call. The two
 * async helpers pass the callback result on to a listener, and the sync helper turns a
 * ResponseException into a MiLinkException.
 */
package com.mi.milink.sdk.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.sdk.MiLinkClient;
import com.mi.milink.sdk.SimpleCallback;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.base.GlobalCompat;
import com.mi.milink.sdk.callback.DeviceInfoProvider;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.exception.ResponseException;
import com.mi.milink.sdk.session.common.ResponseListener;

public class MiLinkCompat {

    /**
     * Fallback for both request and connect timeouts, in milliseconds (30 * 1000 = 30000).
     */
    private static final int DEFAULT_TIMEOUT = 30 * 1000;

    /**
     * Copies every field of the stored ClientAppInfo into a new builder, so each call returns a
     * separate client configured the same way.
     */
    public static MiLinkClient createMiLinkClient() {
        final ClientAppInfo clientAppInfo = GlobalCompat.getClientAppInfo();
        // Precondition: without stored ClientAppInfo there is nothing to configure from, so this
        // fails fast instead of building a half-empty client.
        if (clientAppInfo == null) {
            throw new IllegalArgumentException("please call init() first.");
        }
        // A few values are mapped on the way: the medium-connection flag becomes link mode 1 when
        // true and 0 when false. Timeouts of zero or below fall back to the default, so a
        // requestTimeout of 0 gives 30000 and 5000 stays 5000.
        return new MiLinkClient.Builder()
                .setId(clientAppInfo.getId())
                .setAppId(clientAppInfo.getAppId())
                .setPlatformName(clientAppInfo.getPlatformName())
                .setAppName(clientAppInfo.getAppName())
                .setVersionName(clientAppInfo.getVersionName())
                .setVersionCode(clientAppInfo.getVersionCode())
                .setReleaseChannel(clientAppInfo.getReleaseChannel())
                .setPackageName(clientAppInfo.getPackageName())
                .setGv(clientAppInfo.getGv())
                .setIpConfig(clientAppInfo.getMiLinkIpConfig())
                .setDomain(clientAppInfo.getDomain())
                .setBackupServer(clientAppInfo.getBackServer())
                .setLinkMode(clientAppInfo.isMediumConnection() ? 1 : 0)
                .setLanguageCode(clientAppInfo.getLanguageCode())
                .setRequestTimeout(clientAppInfo.getRequestTimeout() > 0 ? clientAppInfo.getRequestTimeout() : DEFAULT_TIMEOUT)
                .setConnectTimeout(clientAppInfo.getConnectTimeout() > 0 ? clientAppInfo.getConnectTimeout() : DEFAULT_TIMEOUT)
                .setLogPath(clientAppInfo.getLogPath())
                .setLog2FileEnable(clientAppInfo.isLog2FileEnable())
                .setMaxLogSize(clientAppInfo.getMaxLog())
                .setMaxLogKeepDays(clientAppInfo.getMaxLogKeepDays())
                .setMaxWriteDataMB(clientAppInfo.getMaxWriteDataMB())
                .setMaxReadDataMB(clientAppInfo.getMaxReadDataMB())
                .setBackgroundActivityEnable(clientAppInfo.isBackgroundActivityEnable())
                .setCallMonitorEnable(clientAppInfo.isCallMonitorEnable())
                .setCallReportEnable(clientAppInfo.isCallReportEnable())
                .setGlobalPushEnable(clientAppInfo.isGlobalPushEnable())
                .setQoSEnable(clientAppInfo.isQoSEnable())
                .setShortConnectionKeepAlive(clientAppInfo.getShortConnectionKeepAlive())
                .setHeartInitInterval(clientAppInfo.getHeartInitInterval())
                .setHeartMaxInterval(clientAppInfo.getHeartMaxInterval())
                .setHeartIncreaseInterval(clientAppInfo.getHeartIncreaseInterval())
                .setDebug(clientAppInfo.isDebug())
                .deviceInfoProvider(new DeviceInfoProvider() {
                    // Each getter looks up the GlobalCompat provider when it is called rather than
                    // when the client is built, so a provider stored after this point is still
                    // used.
                    @Override
                    public @Nullable String getGAID() {
                        final com.mi.milink.sdk.callback.DeviceInfoProvider provider = GlobalCompat.getProvider();
                        // With no provider stored, the identifier is reported as null instead of
                        // throwing.
                        return provider == null ? null : provider.getGAID();
                    }

                    @Override
                    public @Nullable String getIMEI() {
                        final com.mi.milink.sdk.callback.DeviceInfoProvider provider = GlobalCompat.getProvider();
                        return provider == null ? null : provider.getIMEI();
                    }

                    @Override
                    public @Nullable String getOAID() {
                        final com.mi.milink.sdk.callback.DeviceInfoProvider provider = GlobalCompat.getProvider();
                        return provider == null ? null : provider.getOAID();
                    }
                })
                .build();
    }

    /**
     * The listener may be null, in which case the request is still sent and its outcome is
     * dropped.
     */
    public static void sendAsync(@NonNull MiLinkClient client, @NonNull PacketData req, int timeoutMillis, @Nullable final ResponseListener listener) {
        // Connecting only when it was never called keeps repeated sends from issuing repeated
        // connect calls.
        if (!client.isConnectCalled()) {
            client.connect();
        }
        client.newCall(req, timeoutMillis).enqueue(new SimpleCallback() {
            @Override
            public void onFailure(@NonNull PacketData req, @NonNull ResponseException e) {
                if (listener != null) {
                    // Failures reach the listener as the exception's error code and message, not
                    // as the exception itself.
                    listener.onDataSendFailed(e.getErrorCode(), e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull PacketData req, @NonNull PacketData rsp) {
                if (listener != null) {
                    // Success is always reported with code 0 alongside the response packet.
                    listener.onDataSendSuccess(0, rsp);
                }
            }
        });
    }

    /**
     * Same flow as sendAsync, but it reports to a SendPacketListener, which gets only the response
     * on success and no status code.
     */
    public static void sendAsync2(@NonNull MiLinkClient client, @NonNull PacketData req, int timeoutMillis, @Nullable final SendPacketListener listener) {
        if (!client.isConnectCalled()) {
            client.connect();
        }
        client.newCall(req, timeoutMillis).enqueue(new SimpleCallback() {
            @Override
            public void onFailure(@NonNull PacketData req, @NonNull ResponseException e) {
                if (listener != null) {
                    listener.onFailed(e.getErrorCode(), e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull PacketData req, @NonNull PacketData rsp) {
                if (listener != null) {
                    listener.onResponse(rsp);
                }
            }
        });
    }

    /**
     * Blocks the calling thread in execute until a response arrives or the call fails, so it
     * should not run where blocking is not allowed.
     */
    public static PacketData sendSync(@NonNull MiLinkClient client, @NonNull PacketData req, int timeoutMillis) throws MiLinkException {
        if (!client.isConnectCalled()) {
            client.connect();
        }
        try {
            return client.newCall(req, timeoutMillis).execute();
        } catch (ResponseException e) {
            // Keeps the error code and message but exposes MiLinkException, so callers of this
            // helper only handle that type.
            throw new MiLinkException(e.getErrorCode(), e.getMessage());
        }
    }
}
