/*
 * Service that hosts the MiLinkClient, creating it on first request and dropping it on destroy, so
 * the next request after a restart builds a fresh one.
 */
package com.mi.milink.sdk.client.ipc;

import androidx.annotation.NonNull;

import com.mi.milink.ipc.MiLinkIpcClientService;
import com.mi.milink.sdk.MiLinkClient;
import com.mi.milink.sdk.client.MiLinkCompat;

public class MiLinkClientIpcCompatService extends MiLinkIpcClientService {


    private volatile MiLinkClient mMiLinkClient;

    @Override
    @NonNull
    public MiLinkClient getMiLinkClient() {
        if (mMiLinkClient == null) {
            synchronized (this) {
                if (mMiLinkClient == null) {
                    mMiLinkClient = MiLinkCompat.createMiLinkClient();
                }
            }
        }
        return mMiLinkClient;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            // Done under the same lock as creation, so a racing getMiLinkClient cannot publish a
            // client after this reset.
            mMiLinkClient = null;
        }
    }
}
