/*
 * Builds the outgoing packets for the link layer: each factory fills a PacketData with a command
 * string, a sequence id and, for most, a protobuf payload, then wraps it in a PacketRequestData
 * with an encode-type byte. The create method gives a packet a sequence id from MiLinkApp only
 * when it still holds 0, while the built-in commands set a fresh id themselves. Fastlogin, logoff,
 * handshake and channel requests pass through createInternalRequest, which fixes a 7000 ms
 * timeout. Push acks and caller packets pass through createRequest, whose timeout is null unless
 * given, and heartbeat and ping return bare IRequestData with no Request around them.
 */
package com.mi.milink.sdk.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.protobuf.ByteString;
import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.Request;
import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.link.ConnectionModeProvider;
import com.mi.milink.sdk.link.PacketRequestData;
import com.mi.milink.sdk.proto.SystemPacketProto;
import com.mi.milink.sdk.storage.AccountPreferences;
import com.mi.milink.sdk.utils.MiLinkApp;

public class RequestBuilder {
    //内部调用的超时时间
    private static final int INTERNAL_CALL_TIMEOUT = 7000;

    /**
     * Static factory only; the private constructor keeps the class from being instantiated.
     */
    private RequestBuilder() {
    }

    /**
     * The packet is changed in place: a sequence id of 0 is replaced by a fresh unique one, while
     * any nonzero id, including a negative ack id, is kept as is.
     */
    public static IRequestData create(@NonNull PacketData packetData, byte encodeType) {
        if(packetData.getSeqId() == 0) {
            packetData.setSeqId(MiLinkApp.getUniqueSeqId());
        }

        return new PacketRequestData(packetData, encodeType);
    }

    public static Request createPushAck(int pushSeqId, int secretType) {
        //告诉服务器已经收到这个推送包
        pushSeqId = Math.max(pushSeqId, 0);

        PacketData packetData = new PacketData();
        packetData.setCommand("milink.push.ack");

        packetData.setSeqId(-1 * pushSeqId);    //确认包使用负的序号
        // An ack carries an empty payload and asks for no response, so the Request built from it
        // will not wait for a reply.
        packetData.setData(new byte[0]);
        packetData.setNeedResponse(false);
        packetData.setNeedClientInfo(false);

        return createRequest(packetData, secretType);
    }

    /**
     * 创建快速登录milink的请求
     *
     * @param extra extra信息
     * @param kick passportlogin标志
     * @param subAccountUid 账号id
     * @return 请求
     */
    public static Request createRealNameFastLogin(byte[] extra, boolean kick, int subAccountUid) {
        // A missing SUID reads as an empty string, and that empty string is still set on the
        // request.
        String suid = AccountPreferences.get(subAccountUid).getString("real_name_suid", "");
        SystemPacketProto.MnsCmdFastloginReq.Builder loginBuilder = SystemPacketProto.MnsCmdFastloginReq.newBuilder();
        loginBuilder.setSUID(suid);
        loginBuilder.setPassportlogin(kick);
        loginBuilder.setOnoff(true);
        // extra is optional; null leaves the protobuf field unset, otherwise the bytes are copied
        // into a ByteString.
        if(extra != null) {
            ByteString extraByteString = ByteString.copyFrom(extra);
            loginBuilder.setExtra(extraByteString);
        }

        SystemPacketProto.MnsCmdFastloginReq loginRequest = loginBuilder.build();
        PacketData packetData = new PacketData();
        packetData.setCommand("milink.fastlogin");

        packetData.setSeqId(MiLinkApp.getUniqueSeqId());
        packetData.setData(loginRequest.toByteArray());
        IRequestData requestData = new PacketRequestData(packetData, (byte)3);

        // needResponse comes from the PacketData's own default, since this method never sets it.
        return createInternalRequest(requestData, packetData.isNeedResponse());
    }

    public static IRequestData createHeartBeat(CoreLinkClient coreLinkClient, int subAccountUid) {
        String suid = AccountPreferences.get(subAccountUid).getString("real_name_suid", "");
        SystemPacketProto.MnsCmdHeartBeat.Builder builder = SystemPacketProto.MnsCmdHeartBeat.newBuilder();
        // Unlike fastlogin and logoff, the heartbeat leaves the SUID field unset when none is
        // stored.
        if(!TextUtils.isEmpty(suid)) {
            builder.setSUID(suid);
        }

        SystemPacketProto.MnsCmdHeartBeat req = builder.build();
        PacketData packetData = new PacketData();
        packetData.setCommand("milink.heartbeat");

        packetData.setSeqId(MiLinkApp.getUniqueSeqId());
        packetData.setData(req.toByteArray());
        // Encode type starts at 10 and becomes 2 only when the client reports connection mode 1; a
        // client that is not a ConnectionModeProvider counts as mode 2 and keeps 10.
        byte messageType = 10;
        int connectionMode = 2;
        if(coreLinkClient instanceof ConnectionModeProvider) {
            connectionMode = ((ConnectionModeProvider)coreLinkClient).getConnectionMode();
        }

        if(connectionMode == 1) {
            messageType = 2;
        }

        // The id was already set above, so create keeps it rather than drawing another.
        return create(packetData, messageType);
    }

    /**
     * 创建登出milink的请求
     *
     * @param subAccountUid 账号id
     * @return 请求
     */
    public static Request createRealNameLogoff(int subAccountUid) {
        String suid = AccountPreferences.get(subAccountUid).getString("real_name_suid", "");
        // A missing SUID is sent as an empty string.
        SystemPacketProto.MnsCmdLoginOff loginOffRequest = SystemPacketProto.MnsCmdLoginOff.newBuilder().setSUID(suid).build();
        PacketData packetData = new PacketData();
        packetData.setCommand("milink.loginoff");

        packetData.setSeqId(MiLinkApp.getUniqueSeqId());
        packetData.setData(loginOffRequest.toByteArray());
        // Logoff does not wait for a reply, so the Request built below carries needResponse false.
        packetData.setNeedResponse(false);
        IRequestData requestData = new PacketRequestData(packetData, (byte)2);

        return createInternalRequest(requestData, packetData.isNeedResponse());
    }

    /**
     * The ping has no payload and uses encode type 0; the ping flag on PacketRequestData marks it,
     * and it is returned without a Request or a timeout.
     */
    public static IRequestData createPing() {
        PacketData packetData = new PacketData();
        packetData.setCommand("milink.ping");

        byte encodeType = 0;
        packetData.setSeqId(MiLinkApp.getUniqueSeqId());

        IRequestData requestData = new PacketRequestData(packetData, encodeType);
        PacketRequestData packetRequestData = (PacketRequestData)requestData;
        packetRequestData.ping = true;
        return requestData;
    }

    public static Request createHandshake() {
        SystemPacketProto.MnsCmdHandShakeReq.Builder handshakeBuilder = SystemPacketProto.MnsCmdHandShakeReq.newBuilder();
        handshakeBuilder.setType(1);
        SystemPacketProto.MnsCmdHandShakeReq handshakeReq = handshakeBuilder.build();
        PacketData packetData = new PacketData();
        packetData.setCommand("milink.handshake");

        packetData.setSeqId(MiLinkApp.getUniqueSeqId());
        packetData.setData(handshakeReq.toByteArray());
        IRequestData requestData = new PacketRequestData(packetData, (byte)5);

        return createInternalRequest(requestData, packetData.isNeedResponse());
    }

    /**
     * Protobuf string setters reject null, so privacyKey and deviceInfo must both be non-null.
     */
    public static Request createChannelFastLogin(String privacyKey, String deviceInfo) {
        SystemPacketProto.MnsCmdChannelReq channelReq = SystemPacketProto.MnsCmdChannelReq.newBuilder()

                .setPrivacyKey(privacyKey).setDeviceinfo(deviceInfo)
                .build();
        PacketData packetData = new PacketData();
        packetData.setCommand("milink.channel");

        packetData.setSeqId(MiLinkApp.getUniqueSeqId());
        packetData.setData(channelReq.toByteArray());

        IRequestData requestData = new PacketRequestData(packetData, (byte)9);
        return createInternalRequest(requestData, packetData.isNeedResponse());
    }

    /**
     * Shared tail of the fastlogin, logoff, handshake and channel builders, so all of them get the
     * same fixed timeout and callers cannot change it.
     */
    private static Request createInternalRequest(IRequestData requestData, boolean needResponse) {
        Request.Builder builder = new Request.Builder();
        builder.setRequestData(requestData);
        builder.setNeedResponse(needResponse);
        builder.setTimeout(INTERNAL_CALL_TIMEOUT);  // 超时时间是7秒
        return builder.build();
    }

    /**
     * Passes a null timeout on to Request.Builder.
     */
    public static Request createRequest(@NonNull PacketData packetData, int secretType) {
        return createRequest(packetData, secretType, null);
    }

    public static Request createRequest(@NonNull PacketData packetData, int secretType, Integer timeout) {
        // secretType 1 maps to encode type 2; any other value, such as 0 or 2, maps to 10.
        IRequestData requestData = create(packetData, 1 == secretType ? (byte)2 : (byte)10);
        return createRequest(requestData, packetData.isNeedResponse(), timeout);
    }

    /**
     * needResponse and timeout go straight into the builder, so a null timeout reaches
     * Request.Builder unchanged.
     */
    public static Request createRequest(IRequestData requestData, boolean needResponse, Integer timeout) {
        Request.Builder builder = new Request.Builder();
        builder.setRequestData(requestData).setNeedResponse(needResponse).setTimeout(timeout);
        return builder.build();
    }
}
