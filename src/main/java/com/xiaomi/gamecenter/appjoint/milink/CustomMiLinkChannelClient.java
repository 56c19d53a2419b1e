/*
 * Subclasses MiLinkChannelClientCompat to give a final sendPacket that wraps sendSync with a fixed
 * timeout.
 */
package com.xiaomi.gamecenter.appjoint.milink;

import android.text.TextUtils;

import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.client.MiLinkChannelClientCompat;
import com.mi.milink.sdk.client.MiLinkException;
import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.utils.ReporterUtils;
import com.xiaomi.gamecenter.appjoint.utils.EventTracker;

import java.net.URLEncoder;
import java.util.concurrent.CancellationException;

/**
 * 同步发送数据包，发送失败时上报并返回null，不向上抛出异常。
 */
public class CustomMiLinkChannelClient extends MiLinkChannelClientCompat {


    /**
     * Bad input is rejected by throwing IllegalArgumentException before anything is sent, unlike
     * send failures, which return null.
     */
    public final PacketData sendPacket(PacketData packet) {
        if (packet == null) {
            throw new IllegalArgumentException(" packet is null");
        }

        if (TextUtils.isEmpty(packet.getCommand())) {
            throw new IllegalArgumentException("Packet's command is null");
        }

        String exceptionType = null;
        try {
            exceptionType = "normal";
            // Waits up to 15000 ms, that is 15 seconds, for the reply.
            return sendSync(packet, 15000);
        } catch (CancellationException e) {
            exceptionType = e.getClass().getSimpleName();
            MiLinkLog.e("MiLinkChannelClient", "task CancellationException", e);
        } catch (MiLinkException e) {
            MiLinkLog.e("MiLinkChannelClient", "task MiLinkException", e);
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(exceptionType)) {
            try {
                URLEncoder.encode(exceptionType, "UTF-8");
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        // Reached only after a CancellationException or MiLinkException is caught; other
        // exceptions from sendSync propagate. Each such failure reports code 7527 under the MILINK
        // type and records a tracking step before returning null, so callers must check for null.
        ReporterUtils.getInstance().xmsdkReport(7527, ReportType.MILINK);
        EventTracker.trackMilinkStep("get_channel_result_exception", "");

        return null;
    }
}
