package com.mi.milink.sdk.proto;

public final class UpstreamPacketProto {
  private UpstreamPacketProto() {
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface UpstreamPacketOrBuilder extends
      // @@protoc_insertion_point(interface_extends:UpstreamPacket)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *  序列号
     * </pre>
     *
     * <code>optional uint32 seq = 1;</code>
     */
    boolean hasSeq();
    /**
     * <pre>
     *  序列号
     * </pre>
     *
     * <code>optional uint32 seq = 1;</code>
     */
    int getSeq();

    /**
     * <code>optional uint32 appId = 2;</code>
     */
    boolean hasAppId();
    /**
     * <code>optional uint32 appId = 2;</code>
     */
    int getAppId();

    /**
     * <pre>
     *  小米号,id
     * </pre>
     *
     * <code>optional uint64 miUin = 3;</code>
     */
    boolean hasMiUin();
    /**
     * <pre>
     *  小米号,id
     * </pre>
     *
     * <code>optional uint64 miUin = 3;</code>
     */
    long getMiUin();

    /**
     * <pre>
     *  user-agent
     * </pre>
     *
     * <code>optional string ua = 4;</code>
     */
    boolean hasUa();
    /**
     * <pre>
     *  user-agent
     * </pre>
     *
     * <code>optional string ua = 4;</code>
     */
    java.lang.String getUa();
    /**
     * <pre>
     *  user-agent
     * </pre>
     *
     * <code>optional string ua = 4;</code>
     */
    com.google.protobuf.ByteString
        getUaBytes();

    /**
     * <pre>
     *  业务cmd
     * </pre>
     *
     * <code>optional string serviceCmd = 5;</code>
     */
    boolean hasServiceCmd();
    /**
     * <pre>
     *  业务cmd
     * </pre>
     *
     * <code>optional string serviceCmd = 5;</code>
     */
    java.lang.String getServiceCmd();
    /**
     * <pre>
     *  业务cmd
     * </pre>
     *
     * <code>optional string serviceCmd = 5;</code>
     */
    com.google.protobuf.ByteString
        getServiceCmdBytes();

    /**
     * <pre>
     *  设备信息
     * </pre>
     *
     * <code>optional bytes deviceInfo = 6;</code>
     */
    boolean hasDeviceInfo();
    /**
     * <pre>
     *  设备信息
     * </pre>
     *
     * <code>optional bytes deviceInfo = 6;</code>
     */
    com.google.protobuf.ByteString getDeviceInfo();

    /**
     * <pre>
     *  登陆令牌
     * </pre>
     *
     * <code>optional .TokenInfo token = 7;</code>
     */
    boolean hasToken();
    /**
     * <pre>
     *  登陆令牌
     * </pre>
     *
     * <code>optional .TokenInfo token = 7;</code>
     */
    com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo getToken();

    /**
     * <pre>
     *  客户端ipinfo
     * </pre>
     *
     * <code>optional .ClientIpInfo ipInfo = 8;</code>
     */
    boolean hasIpInfo();
    /**
     * <pre>
     *  客户端ipinfo
     * </pre>
     *
     * <code>optional .ClientIpInfo ipInfo = 8;</code>
     */
    com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo getIpInfo();

    /**
     * <pre>
     *  业务包
     * </pre>
     *
     * <code>optional bytes busiBuff = 9;</code>
     */
    boolean hasBusiBuff();
    /**
     * <pre>
     *  业务包
     * </pre>
     *
     * <code>optional bytes busiBuff = 9;</code>
     */
    com.google.protobuf.ByteString getBusiBuff();

    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>optional bytes extra = 10;</code>
     */
    boolean hasExtra();
    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>optional bytes extra = 10;</code>
     */
    com.google.protobuf.ByteString getExtra();

    /**
     * <code>optional uint32 flag = 11;</code>
     */
    boolean hasFlag();
    /**
     * <code>optional uint32 flag = 11;</code>
     */
    int getFlag();

    /**
     * <pre>
     *  sessionid
     * </pre>
     *
     * <code>optional uint32 sessionId = 12;</code>
     */
    boolean hasSessionId();
    /**
     * <pre>
     *  sessionid
     * </pre>
     *
     * <code>optional uint32 sessionId = 12;</code>
     */
    int getSessionId();

    /**
     * <pre>
     *  重试信息
     * </pre>
     *
     * <code>optional .RetryInfo retryInfo = 13;</code>
     */
    boolean hasRetryInfo();
    /**
     * <pre>
     *  重试信息
     * </pre>
     *
     * <code>optional .RetryInfo retryInfo = 13;</code>
     */
    com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo getRetryInfo();

    /**
     * <pre>
     *  业务包压缩策略控制
     * </pre>
     *
     * <code>optional .BusiControl busiControl = 14;</code>
     */
    boolean hasBusiControl();
    /**
     * <pre>
     *  业务包压缩策略控制
     * </pre>
     *
     * <code>optional .BusiControl busiControl = 14;</code>
     */
    com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl getBusiControl();

    /**
     * <pre>
     *  中台miUid
     * </pre>
     *
     * <code>optional string miUid = 15;</code>
     */
    boolean hasMiUid();
    /**
     * <pre>
     *  中台miUid
     * </pre>
     *
     * <code>optional string miUid = 15;</code>
     */
    java.lang.String getMiUid();
    /**
     * <pre>
     *  中台miUid
     * </pre>
     *
     * <code>optional string miUid = 15;</code>
     */
    com.google.protobuf.ByteString
        getMiUidBytes();
  }
  /**
   * Protobuf type {@code UpstreamPacket}
   */
  public  static final class UpstreamPacket extends
      com.google.protobuf.GeneratedMessageLite<
          UpstreamPacket, UpstreamPacket.Builder> implements
      // @@protoc_insertion_point(message_implements:UpstreamPacket)
      UpstreamPacketOrBuilder {
    private UpstreamPacket() {
      ua_ = "";
      serviceCmd_ = "";
      deviceInfo_ = com.google.protobuf.ByteString.EMPTY;
      busiBuff_ = com.google.protobuf.ByteString.EMPTY;
      extra_ = com.google.protobuf.ByteString.EMPTY;
      miUid_ = "";
    }
    private int bitField0_;
    public static final int SEQ_FIELD_NUMBER = 1;
    private int seq_;
    /**
     * <pre>
     *  序列号
     * </pre>
     *
     * <code>optional uint32 seq = 1;</code>
     */
    public boolean hasSeq() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *  序列号
     * </pre>
     *
     * <code>optional uint32 seq = 1;</code>
     */
    public int getSeq() {
      return seq_;
    }
    /**
     * <pre>
     *  序列号
     * </pre>
     *
     * <code>optional uint32 seq = 1;</code>
     */
    private void setSeq(int value) {
      bitField0_ |= 0x00000001;
      seq_ = value;
    }
    /**
     * <pre>
     *  序列号
     * </pre>
     *
     * <code>optional uint32 seq = 1;</code>
     */
    private void clearSeq() {
      bitField0_ = (bitField0_ & ~0x00000001);
      seq_ = 0;
    }

    public static final int APPID_FIELD_NUMBER = 2;
    private int appId_;
    /**
     * <code>optional uint32 appId = 2;</code>
     */
    public boolean hasAppId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional uint32 appId = 2;</code>
     */
    public int getAppId() {
      return appId_;
    }
    /**
     * <code>optional uint32 appId = 2;</code>
     */
    private void setAppId(int value) {
      bitField0_ |= 0x00000002;
      appId_ = value;
    }
    /**
     * <code>optional uint32 appId = 2;</code>
     */
    private void clearAppId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      appId_ = 0;
    }

    public static final int MIUIN_FIELD_NUMBER = 3;
    private long miUin_;
    /**
     * <pre>
     *  小米号,id
     * </pre>
     *
     * <code>optional uint64 miUin = 3;</code>
     */
    public boolean hasMiUin() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     *  小米号,id
     * </pre>
     *
     * <code>optional uint64 miUin = 3;</code>
     */
    public long getMiUin() {
      return miUin_;
    }
    /**
     * <pre>
     *  小米号,id
     * </pre>
     *
     * <code>optional uint64 miUin = 3;</code>
     */
    private void setMiUin(long value) {
      bitField0_ |= 0x00000004;
      miUin_ = value;
    }
    /**
     * <pre>
     *  小米号,id
     * </pre>
     *
     * <code>optional uint64 miUin = 3;</code>
     */
    private void clearMiUin() {
      bitField0_ = (bitField0_ & ~0x00000004);
      miUin_ = 0L;
    }

    public static final int UA_FIELD_NUMBER = 4;
    private java.lang.String ua_;
    /**
     * <pre>
     *  user-agent
     * </pre>
     *
     * <code>optional string ua = 4;</code>
     */
    public boolean hasUa() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     *  user-agent
     * </pre>
     *
     * <code>optional string ua = 4;</code>
     */
    public java.lang.String getUa() {
      return ua_;
    }
    /**
     * <pre>
     *  user-agent
     * </pre>
     *
     * <code>optional string ua = 4;</code>
     */
    public com.google.protobuf.ByteString
        getUaBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ua_);
    }
    /**
     * <pre>
     *  user-agent
     * </pre>
     *
     * <code>optional string ua = 4;</code>
     */
    private void setUa(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      ua_ = value;
    }
    /**
     * <pre>
     *  user-agent
     * </pre>
     *
     * <code>optional string ua = 4;</code>
     */
    private void clearUa() {
      bitField0_ = (bitField0_ & ~0x00000008);
      ua_ = getDefaultInstance().getUa();
    }
    /**
     * <pre>
     *  user-agent
     * </pre>
     *
     * <code>optional string ua = 4;</code>
     */
    private void setUaBytes(
        com.google.protobuf.ByteString value) {
      ua_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int SERVICECMD_FIELD_NUMBER = 5;
    private java.lang.String serviceCmd_;
    /**
     * <pre>
     *  业务cmd
     * </pre>
     *
     * <code>optional string serviceCmd = 5;</code>
     */
    public boolean hasServiceCmd() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <pre>
     *  业务cmd
     * </pre>
     *
     * <code>optional string serviceCmd = 5;</code>
     */
    public java.lang.String getServiceCmd() {
      return serviceCmd_;
    }
    /**
     * <pre>
     *  业务cmd
     * </pre>
     *
     * <code>optional string serviceCmd = 5;</code>
     */
    public com.google.protobuf.ByteString
        getServiceCmdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(serviceCmd_);
    }
    /**
     * <pre>
     *  业务cmd
     * </pre>
     *
     * <code>optional string serviceCmd = 5;</code>
     */
    private void setServiceCmd(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
      serviceCmd_ = value;
    }
    /**
     * <pre>
     *  业务cmd
     * </pre>
     *
     * <code>optional string serviceCmd = 5;</code>
     */
    private void clearServiceCmd() {
      bitField0_ = (bitField0_ & ~0x00000010);
      serviceCmd_ = getDefaultInstance().getServiceCmd();
    }
    /**
     * <pre>
     *  业务cmd
     * </pre>
     *
     * <code>optional string serviceCmd = 5;</code>
     */
    private void setServiceCmdBytes(
        com.google.protobuf.ByteString value) {
      serviceCmd_ = value.toStringUtf8();
      bitField0_ |= 0x00000010;
    }

    public static final int DEVICEINFO_FIELD_NUMBER = 6;
    private com.google.protobuf.ByteString deviceInfo_;
    /**
     * <pre>
     *  设备信息
     * </pre>
     *
     * <code>optional bytes deviceInfo = 6;</code>
     */
    public boolean hasDeviceInfo() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <pre>
     *  设备信息
     * </pre>
     *
     * <code>optional bytes deviceInfo = 6;</code>
     */
    public com.google.protobuf.ByteString getDeviceInfo() {
      return deviceInfo_;
    }
    /**
     * <pre>
     *  设备信息
     * </pre>
     *
     * <code>optional bytes deviceInfo = 6;</code>
     */
    private void setDeviceInfo(com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
      deviceInfo_ = value;
    }
    /**
     * <pre>
     *  设备信息
     * </pre>
     *
     * <code>optional bytes deviceInfo = 6;</code>
     */
    private void clearDeviceInfo() {
      bitField0_ = (bitField0_ & ~0x00000020);
      deviceInfo_ = getDefaultInstance().getDeviceInfo();
    }

    public static final int TOKEN_FIELD_NUMBER = 7;
    private com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo token_;
    /**
     * <pre>
     *  登陆令牌
     * </pre>
     *
     * <code>optional .TokenInfo token = 7;</code>
     */
    public boolean hasToken() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <pre>
     *  登陆令牌
     * </pre>
     *
     * <code>optional .TokenInfo token = 7;</code>
     */
    public com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo getToken() {
      return token_ == null ? com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo.getDefaultInstance() : token_;
    }
    /**
     * <pre>
     *  登陆令牌
     * </pre>
     *
     * <code>optional .TokenInfo token = 7;</code>
     */
    private void setToken(com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  token_ = value;
      bitField0_ |= 0x00000040;
    }
    /**
     * <pre>
     *  登陆令牌
     * </pre>
     *
     * <code>optional .TokenInfo token = 7;</code>
     */
    private void mergeToken(com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo value) {
      value.getClass();
  if (token_ != null &&
      token_ != com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo.getDefaultInstance()) {
    token_ =
      com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo.newBuilder(token_).mergeFrom(value).buildPartial();
  } else {
    token_ = value;
  }
  bitField0_ |= 0x00000040;
    }
    /**
     * <pre>
     *  登陆令牌
     * </pre>
     *
     * <code>optional .TokenInfo token = 7;</code>
     */
    private void clearToken() {  token_ = null;
      bitField0_ = (bitField0_ & ~0x00000040);
    }

    public static final int IPINFO_FIELD_NUMBER = 8;
    private com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo ipInfo_;
    /**
     * <pre>
     *  客户端ipinfo
     * </pre>
     *
     * <code>optional .ClientIpInfo ipInfo = 8;</code>
     */
    public boolean hasIpInfo() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <pre>
     *  客户端ipinfo
     * </pre>
     *
     * <code>optional .ClientIpInfo ipInfo = 8;</code>
     */
    public com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo getIpInfo() {
      return ipInfo_ == null ? com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo.getDefaultInstance() : ipInfo_;
    }
    /**
     * <pre>
     *  客户端ipinfo
     * </pre>
     *
     * <code>optional .ClientIpInfo ipInfo = 8;</code>
     */
    private void setIpInfo(com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ipInfo_ = value;
      bitField0_ |= 0x00000080;
    }
    /**
     * <pre>
     *  客户端ipinfo
     * </pre>
     *
     * <code>optional .ClientIpInfo ipInfo = 8;</code>
     */
    private void mergeIpInfo(com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo value) {
      value.getClass();
  if (ipInfo_ != null &&
      ipInfo_ != com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo.getDefaultInstance()) {
    ipInfo_ =
      com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo.newBuilder(ipInfo_).mergeFrom(value).buildPartial();
  } else {
    ipInfo_ = value;
  }
  bitField0_ |= 0x00000080;
    }
    /**
     * <pre>
     *  客户端ipinfo
     * </pre>
     *
     * <code>optional .ClientIpInfo ipInfo = 8;</code>
     */
    private void clearIpInfo() {  ipInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00000080);
    }

    public static final int BUSIBUFF_FIELD_NUMBER = 9;
    private com.google.protobuf.ByteString busiBuff_;
    /**
     * <pre>
     *  业务包
     * </pre>
     *
     * <code>optional bytes busiBuff = 9;</code>
     */
    public boolean hasBusiBuff() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <pre>
     *  业务包
     * </pre>
     *
     * <code>optional bytes busiBuff = 9;</code>
     */
    public com.google.protobuf.ByteString getBusiBuff() {
      return busiBuff_;
    }
    /**
     * <pre>
     *  业务包
     * </pre>
     *
     * <code>optional bytes busiBuff = 9;</code>
     */
    private void setBusiBuff(com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
      busiBuff_ = value;
    }
    /**
     * <pre>
     *  业务包
     * </pre>
     *
     * <code>optional bytes busiBuff = 9;</code>
     */
    private void clearBusiBuff() {
      bitField0_ = (bitField0_ & ~0x00000100);
      busiBuff_ = getDefaultInstance().getBusiBuff();
    }

    public static final int EXTRA_FIELD_NUMBER = 10;
    private com.google.protobuf.ByteString extra_;
    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>optional bytes extra = 10;</code>
     */
    public boolean hasExtra() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>optional bytes extra = 10;</code>
     */
    public com.google.protobuf.ByteString getExtra() {
      return extra_;
    }
    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>optional bytes extra = 10;</code>
     */
    private void setExtra(com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
      extra_ = value;
    }
    /**
     * <pre>
     *  扩展字段
     * </pre>
     *
     * <code>optional bytes extra = 10;</code>
     */
    private void clearExtra() {
      bitField0_ = (bitField0_ & ~0x00000200);
      extra_ = getDefaultInstance().getExtra();
    }

    public static final int FLAG_FIELD_NUMBER = 11;
    private int flag_;
    /**
     * <code>optional uint32 flag = 11;</code>
     */
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional uint32 flag = 11;</code>
     */
    public int getFlag() {
      return flag_;
    }
    /**
     * <code>optional uint32 flag = 11;</code>
     */
    private void setFlag(int value) {
      bitField0_ |= 0x00000400;
      flag_ = value;
    }
    /**
     * <code>optional uint32 flag = 11;</code>
     */
    private void clearFlag() {
      bitField0_ = (bitField0_ & ~0x00000400);
      flag_ = 0;
    }

    public static final int SESSIONID_FIELD_NUMBER = 12;
    private int sessionId_;
    /**
     * <pre>
     *  sessionid
     * </pre>
     *
     * <code>optional uint32 sessionId = 12;</code>
     */
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <pre>
     *  sessionid
     * </pre>
     *
     * <code>optional uint32 sessionId = 12;</code>
     */
    public int getSessionId() {
      return sessionId_;
    }
    /**
     * <pre>
     *  sessionid
     * </pre>
     *
     * <code>optional uint32 sessionId = 12;</code>
     */
    private void setSessionId(int value) {
      bitField0_ |= 0x00000800;
      sessionId_ = value;
    }
    /**
     * <pre>
     *  sessionid
     * </pre>
     *
     * <code>optional uint32 sessionId = 12;</code>
     */
    private void clearSessionId() {
      bitField0_ = (bitField0_ & ~0x00000800);
      sessionId_ = 0;
    }

    public static final int RETRYINFO_FIELD_NUMBER = 13;
    private com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo retryInfo_;
    /**
     * <pre>
     *  重试信息
     * </pre>
     *
     * <code>optional .RetryInfo retryInfo = 13;</code>
     */
    public boolean hasRetryInfo() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <pre>
     *  重试信息
     * </pre>
     *
     * <code>optional .RetryInfo retryInfo = 13;</code>
     */
    public com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo getRetryInfo() {
      return retryInfo_ == null ? com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo.getDefaultInstance() : retryInfo_;
    }
    /**
     * <pre>
     *  重试信息
     * </pre>
     *
     * <code>optional .RetryInfo retryInfo = 13;</code>
     */
    private void setRetryInfo(com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo value) {
      if (value == null) {
    throw new NullPointerException();
  }
  retryInfo_ = value;
      bitField0_ |= 0x00001000;
    }
    /**
     * <pre>
     *  重试信息
     * </pre>
     *
     * <code>optional .RetryInfo retryInfo = 13;</code>
     */
    private void mergeRetryInfo(com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo value) {
      value.getClass();
  if (retryInfo_ != null &&
      retryInfo_ != com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo.getDefaultInstance()) {
    retryInfo_ =
      com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo.newBuilder(retryInfo_).mergeFrom(value).buildPartial();
  } else {
    retryInfo_ = value;
  }
  bitField0_ |= 0x00001000;
    }
    /**
     * <pre>
     *  重试信息
     * </pre>
     *
     * <code>optional .RetryInfo retryInfo = 13;</code>
     */
    private void clearRetryInfo() {  retryInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00001000);
    }

    public static final int BUSICONTROL_FIELD_NUMBER = 14;
    private com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl busiControl_;
    /**
     * <pre>
     *  业务包压缩策略控制
     * </pre>
     *
     * <code>optional .BusiControl busiControl = 14;</code>
     */
    public boolean hasBusiControl() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <pre>
     *  业务包压缩策略控制
     * </pre>
     *
     * <code>optional .BusiControl busiControl = 14;</code>
     */
    public com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl getBusiControl() {
      return busiControl_ == null ? com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl.getDefaultInstance() : busiControl_;
    }
    /**
     * <pre>
     *  业务包压缩策略控制
     * </pre>
     *
     * <code>optional .BusiControl busiControl = 14;</code>
     */
    private void setBusiControl(com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl value) {
      if (value == null) {
    throw new NullPointerException();
  }
  busiControl_ = value;
      bitField0_ |= 0x00002000;
    }
    /**
     * <pre>
     *  业务包压缩策略控制
     * </pre>
     *
     * <code>optional .BusiControl busiControl = 14;</code>
     */
    private void mergeBusiControl(com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl value) {
      value.getClass();
  if (busiControl_ != null &&
      busiControl_ != com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl.getDefaultInstance()) {
    busiControl_ =
      com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl.newBuilder(busiControl_).mergeFrom(value).buildPartial();
  } else {
    busiControl_ = value;
  }
  bitField0_ |= 0x00002000;
    }
    /**
     * <pre>
     *  业务包压缩策略控制
     * </pre>
     *
     * <code>optional .BusiControl busiControl = 14;</code>
     */
    private void clearBusiControl() {  busiControl_ = null;
      bitField0_ = (bitField0_ & ~0x00002000);
    }

    public static final int MIUID_FIELD_NUMBER = 15;
    private java.lang.String miUid_;
    /**
     * <pre>
     *  中台miUid
     * </pre>
     *
     * <code>optional string miUid = 15;</code>
     */
    public boolean hasMiUid() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <pre>
     *  中台miUid
     * </pre>
     *
     * <code>optional string miUid = 15;</code>
     */
    public java.lang.String getMiUid() {
      return miUid_;
    }
    /**
     * <pre>
     *  中台miUid
     * </pre>
     *
     * <code>optional string miUid = 15;</code>
     */
    public com.google.protobuf.ByteString
        getMiUidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(miUid_);
    }
    /**
     * <pre>
     *  中台miUid
     * </pre>
     *
     * <code>optional string miUid = 15;</code>
     */
    private void setMiUid(
        java.lang.String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00004000;
      miUid_ = value;
    }
    /**
     * <pre>
     *  中台miUid
     * </pre>
     *
     * <code>optional string miUid = 15;</code>
     */
    private void clearMiUid() {
      bitField0_ = (bitField0_ & ~0x00004000);
      miUid_ = getDefaultInstance().getMiUid();
    }
    /**
     * <pre>
     *  中台miUid
     * </pre>
     *
     * <code>optional string miUid = 15;</code>
     */
    private void setMiUidBytes(
        com.google.protobuf.ByteString value) {
      miUid_ = value.toStringUtf8();
      bitField0_ |= 0x00004000;
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code UpstreamPacket}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:UpstreamPacket)
        com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacketOrBuilder {
      // Construct using com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *  序列号
       * </pre>
       *
       * <code>optional uint32 seq = 1;</code>
       */
      public boolean hasSeq() {
        return instance.hasSeq();
      }
      /**
       * <pre>
       *  序列号
       * </pre>
       *
       * <code>optional uint32 seq = 1;</code>
       */
      public int getSeq() {
        return instance.getSeq();
      }
      /**
       * <pre>
       *  序列号
       * </pre>
       *
       * <code>optional uint32 seq = 1;</code>
       */
      public Builder setSeq(int value) {
        copyOnWrite();
        instance.setSeq(value);
        return this;
      }
      /**
       * <pre>
       *  序列号
       * </pre>
       *
       * <code>optional uint32 seq = 1;</code>
       */
      public Builder clearSeq() {
        copyOnWrite();
        instance.clearSeq();
        return this;
      }

      /**
       * <code>optional uint32 appId = 2;</code>
       */
      public boolean hasAppId() {
        return instance.hasAppId();
      }
      /**
       * <code>optional uint32 appId = 2;</code>
       */
      public int getAppId() {
        return instance.getAppId();
      }
      /**
       * <code>optional uint32 appId = 2;</code>
       */
      public Builder setAppId(int value) {
        copyOnWrite();
        instance.setAppId(value);
        return this;
      }
      /**
       * <code>optional uint32 appId = 2;</code>
       */
      public Builder clearAppId() {
        copyOnWrite();
        instance.clearAppId();
        return this;
      }

      /**
       * <pre>
       *  小米号,id
       * </pre>
       *
       * <code>optional uint64 miUin = 3;</code>
       */
      public boolean hasMiUin() {
        return instance.hasMiUin();
      }
      /**
       * <pre>
       *  小米号,id
       * </pre>
       *
       * <code>optional uint64 miUin = 3;</code>
       */
      public long getMiUin() {
        return instance.getMiUin();
      }
      /**
       * <pre>
       *  小米号,id
       * </pre>
       *
       * <code>optional uint64 miUin = 3;</code>
       */
      public Builder setMiUin(long value) {
        copyOnWrite();
        instance.setMiUin(value);
        return this;
      }
      /**
       * <pre>
       *  小米号,id
       * </pre>
       *
       * <code>optional uint64 miUin = 3;</code>
       */
      public Builder clearMiUin() {
        copyOnWrite();
        instance.clearMiUin();
        return this;
      }

      /**
       * <pre>
       *  user-agent
       * </pre>
       *
       * <code>optional string ua = 4;</code>
       */
      public boolean hasUa() {
        return instance.hasUa();
      }
      /**
       * <pre>
       *  user-agent
       * </pre>
       *
       * <code>optional string ua = 4;</code>
       */
      public java.lang.String getUa() {
        return instance.getUa();
      }
      /**
       * <pre>
       *  user-agent
       * </pre>
       *
       * <code>optional string ua = 4;</code>
       */
      public com.google.protobuf.ByteString
          getUaBytes() {
        return instance.getUaBytes();
      }
      /**
       * <pre>
       *  user-agent
       * </pre>
       *
       * <code>optional string ua = 4;</code>
       */
      public Builder setUa(
          java.lang.String value) {
        copyOnWrite();
        instance.setUa(value);
        return this;
      }
      /**
       * <pre>
       *  user-agent
       * </pre>
       *
       * <code>optional string ua = 4;</code>
       */
      public Builder clearUa() {
        copyOnWrite();
        instance.clearUa();
        return this;
      }
      /**
       * <pre>
       *  user-agent
       * </pre>
       *
       * <code>optional string ua = 4;</code>
       */
      public Builder setUaBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUaBytes(value);
        return this;
      }

      /**
       * <pre>
       *  业务cmd
       * </pre>
       *
       * <code>optional string serviceCmd = 5;</code>
       */
      public boolean hasServiceCmd() {
        return instance.hasServiceCmd();
      }
      /**
       * <pre>
       *  业务cmd
       * </pre>
       *
       * <code>optional string serviceCmd = 5;</code>
       */
      public java.lang.String getServiceCmd() {
        return instance.getServiceCmd();
      }
      /**
       * <pre>
       *  业务cmd
       * </pre>
       *
       * <code>optional string serviceCmd = 5;</code>
       */
      public com.google.protobuf.ByteString
          getServiceCmdBytes() {
        return instance.getServiceCmdBytes();
      }
      /**
       * <pre>
       *  业务cmd
       * </pre>
       *
       * <code>optional string serviceCmd = 5;</code>
       */
      public Builder setServiceCmd(
          java.lang.String value) {
        copyOnWrite();
        instance.setServiceCmd(value);
        return this;
      }
      /**
       * <pre>
       *  业务cmd
       * </pre>
       *
       * <code>optional string serviceCmd = 5;</code>
       */
      public Builder clearServiceCmd() {
        copyOnWrite();
        instance.clearServiceCmd();
        return this;
      }
      /**
       * <pre>
       *  业务cmd
       * </pre>
       *
       * <code>optional string serviceCmd = 5;</code>
       */
      public Builder setServiceCmdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setServiceCmdBytes(value);
        return this;
      }

      /**
       * <pre>
       *  设备信息
       * </pre>
       *
       * <code>optional bytes deviceInfo = 6;</code>
       */
      public boolean hasDeviceInfo() {
        return instance.hasDeviceInfo();
      }
      /**
       * <pre>
       *  设备信息
       * </pre>
       *
       * <code>optional bytes deviceInfo = 6;</code>
       */
      public com.google.protobuf.ByteString getDeviceInfo() {
        return instance.getDeviceInfo();
      }
      /**
       * <pre>
       *  设备信息
       * </pre>
       *
       * <code>optional bytes deviceInfo = 6;</code>
       */
      public Builder setDeviceInfo(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceInfo(value);
        return this;
      }
      /**
       * <pre>
       *  设备信息
       * </pre>
       *
       * <code>optional bytes deviceInfo = 6;</code>
       */
      public Builder clearDeviceInfo() {
        copyOnWrite();
        instance.clearDeviceInfo();
        return this;
      }

      /**
       * <pre>
       *  登陆令牌
       * </pre>
       *
       * <code>optional .TokenInfo token = 7;</code>
       */
      public boolean hasToken() {
        return instance.hasToken();
      }
      /**
       * <pre>
       *  登陆令牌
       * </pre>
       *
       * <code>optional .TokenInfo token = 7;</code>
       */
      public com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo getToken() {
        return instance.getToken();
      }
      /**
       * <pre>
       *  登陆令牌
       * </pre>
       *
       * <code>optional .TokenInfo token = 7;</code>
       */
      public Builder setToken(com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
        }
      /**
       * <pre>
       *  登陆令牌
       * </pre>
       *
       * <code>optional .TokenInfo token = 7;</code>
       */
      public Builder setToken(
          com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setToken(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  登陆令牌
       * </pre>
       *
       * <code>optional .TokenInfo token = 7;</code>
       */
      public Builder mergeToken(com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo value) {
        copyOnWrite();
        instance.mergeToken(value);
        return this;
      }
      /**
       * <pre>
       *  登陆令牌
       * </pre>
       *
       * <code>optional .TokenInfo token = 7;</code>
       */
      public Builder clearToken() {  copyOnWrite();
        instance.clearToken();
        return this;
      }

      /**
       * <pre>
       *  客户端ipinfo
       * </pre>
       *
       * <code>optional .ClientIpInfo ipInfo = 8;</code>
       */
      public boolean hasIpInfo() {
        return instance.hasIpInfo();
      }
      /**
       * <pre>
       *  客户端ipinfo
       * </pre>
       *
       * <code>optional .ClientIpInfo ipInfo = 8;</code>
       */
      public com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo getIpInfo() {
        return instance.getIpInfo();
      }
      /**
       * <pre>
       *  客户端ipinfo
       * </pre>
       *
       * <code>optional .ClientIpInfo ipInfo = 8;</code>
       */
      public Builder setIpInfo(com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo value) {
        copyOnWrite();
        instance.setIpInfo(value);
        return this;
        }
      /**
       * <pre>
       *  客户端ipinfo
       * </pre>
       *
       * <code>optional .ClientIpInfo ipInfo = 8;</code>
       */
      public Builder setIpInfo(
          com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setIpInfo(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  客户端ipinfo
       * </pre>
       *
       * <code>optional .ClientIpInfo ipInfo = 8;</code>
       */
      public Builder mergeIpInfo(com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo value) {
        copyOnWrite();
        instance.mergeIpInfo(value);
        return this;
      }
      /**
       * <pre>
       *  客户端ipinfo
       * </pre>
       *
       * <code>optional .ClientIpInfo ipInfo = 8;</code>
       */
      public Builder clearIpInfo() {  copyOnWrite();
        instance.clearIpInfo();
        return this;
      }

      /**
       * <pre>
       *  业务包
       * </pre>
       *
       * <code>optional bytes busiBuff = 9;</code>
       */
      public boolean hasBusiBuff() {
        return instance.hasBusiBuff();
      }
      /**
       * <pre>
       *  业务包
       * </pre>
       *
       * <code>optional bytes busiBuff = 9;</code>
       */
      public com.google.protobuf.ByteString getBusiBuff() {
        return instance.getBusiBuff();
      }
      /**
       * <pre>
       *  业务包
       * </pre>
       *
       * <code>optional bytes busiBuff = 9;</code>
       */
      public Builder setBusiBuff(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBusiBuff(value);
        return this;
      }
      /**
       * <pre>
       *  业务包
       * </pre>
       *
       * <code>optional bytes busiBuff = 9;</code>
       */
      public Builder clearBusiBuff() {
        copyOnWrite();
        instance.clearBusiBuff();
        return this;
      }

      /**
       * <pre>
       *  扩展字段
       * </pre>
       *
       * <code>optional bytes extra = 10;</code>
       */
      public boolean hasExtra() {
        return instance.hasExtra();
      }
      /**
       * <pre>
       *  扩展字段
       * </pre>
       *
       * <code>optional bytes extra = 10;</code>
       */
      public com.google.protobuf.ByteString getExtra() {
        return instance.getExtra();
      }
      /**
       * <pre>
       *  扩展字段
       * </pre>
       *
       * <code>optional bytes extra = 10;</code>
       */
      public Builder setExtra(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setExtra(value);
        return this;
      }
      /**
       * <pre>
       *  扩展字段
       * </pre>
       *
       * <code>optional bytes extra = 10;</code>
       */
      public Builder clearExtra() {
        copyOnWrite();
        instance.clearExtra();
        return this;
      }

      /**
       * <code>optional uint32 flag = 11;</code>
       */
      public boolean hasFlag() {
        return instance.hasFlag();
      }
      /**
       * <code>optional uint32 flag = 11;</code>
       */
      public int getFlag() {
        return instance.getFlag();
      }
      /**
       * <code>optional uint32 flag = 11;</code>
       */
      public Builder setFlag(int value) {
        copyOnWrite();
        instance.setFlag(value);
        return this;
      }
      /**
       * <code>optional uint32 flag = 11;</code>
       */
      public Builder clearFlag() {
        copyOnWrite();
        instance.clearFlag();
        return this;
      }

      /**
       * <pre>
       *  sessionid
       * </pre>
       *
       * <code>optional uint32 sessionId = 12;</code>
       */
      public boolean hasSessionId() {
        return instance.hasSessionId();
      }
      /**
       * <pre>
       *  sessionid
       * </pre>
       *
       * <code>optional uint32 sessionId = 12;</code>
       */
      public int getSessionId() {
        return instance.getSessionId();
      }
      /**
       * <pre>
       *  sessionid
       * </pre>
       *
       * <code>optional uint32 sessionId = 12;</code>
       */
      public Builder setSessionId(int value) {
        copyOnWrite();
        instance.setSessionId(value);
        return this;
      }
      /**
       * <pre>
       *  sessionid
       * </pre>
       *
       * <code>optional uint32 sessionId = 12;</code>
       */
      public Builder clearSessionId() {
        copyOnWrite();
        instance.clearSessionId();
        return this;
      }

      /**
       * <pre>
       *  重试信息
       * </pre>
       *
       * <code>optional .RetryInfo retryInfo = 13;</code>
       */
      public boolean hasRetryInfo() {
        return instance.hasRetryInfo();
      }
      /**
       * <pre>
       *  重试信息
       * </pre>
       *
       * <code>optional .RetryInfo retryInfo = 13;</code>
       */
      public com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo getRetryInfo() {
        return instance.getRetryInfo();
      }
      /**
       * <pre>
       *  重试信息
       * </pre>
       *
       * <code>optional .RetryInfo retryInfo = 13;</code>
       */
      public Builder setRetryInfo(com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo value) {
        copyOnWrite();
        instance.setRetryInfo(value);
        return this;
        }
      /**
       * <pre>
       *  重试信息
       * </pre>
       *
       * <code>optional .RetryInfo retryInfo = 13;</code>
       */
      public Builder setRetryInfo(
          com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setRetryInfo(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  重试信息
       * </pre>
       *
       * <code>optional .RetryInfo retryInfo = 13;</code>
       */
      public Builder mergeRetryInfo(com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo value) {
        copyOnWrite();
        instance.mergeRetryInfo(value);
        return this;
      }
      /**
       * <pre>
       *  重试信息
       * </pre>
       *
       * <code>optional .RetryInfo retryInfo = 13;</code>
       */
      public Builder clearRetryInfo() {  copyOnWrite();
        instance.clearRetryInfo();
        return this;
      }

      /**
       * <pre>
       *  业务包压缩策略控制
       * </pre>
       *
       * <code>optional .BusiControl busiControl = 14;</code>
       */
      public boolean hasBusiControl() {
        return instance.hasBusiControl();
      }
      /**
       * <pre>
       *  业务包压缩策略控制
       * </pre>
       *
       * <code>optional .BusiControl busiControl = 14;</code>
       */
      public com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl getBusiControl() {
        return instance.getBusiControl();
      }
      /**
       * <pre>
       *  业务包压缩策略控制
       * </pre>
       *
       * <code>optional .BusiControl busiControl = 14;</code>
       */
      public Builder setBusiControl(com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl value) {
        copyOnWrite();
        instance.setBusiControl(value);
        return this;
        }
      /**
       * <pre>
       *  业务包压缩策略控制
       * </pre>
       *
       * <code>optional .BusiControl busiControl = 14;</code>
       */
      public Builder setBusiControl(
          com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl.Builder builderForValue) {
        copyOnWrite();
        instance.setBusiControl(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  业务包压缩策略控制
       * </pre>
       *
       * <code>optional .BusiControl busiControl = 14;</code>
       */
      public Builder mergeBusiControl(com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl value) {
        copyOnWrite();
        instance.mergeBusiControl(value);
        return this;
      }
      /**
       * <pre>
       *  业务包压缩策略控制
       * </pre>
       *
       * <code>optional .BusiControl busiControl = 14;</code>
       */
      public Builder clearBusiControl() {  copyOnWrite();
        instance.clearBusiControl();
        return this;
      }

      /**
       * <pre>
       *  中台miUid
       * </pre>
       *
       * <code>optional string miUid = 15;</code>
       */
      public boolean hasMiUid() {
        return instance.hasMiUid();
      }
      /**
       * <pre>
       *  中台miUid
       * </pre>
       *
       * <code>optional string miUid = 15;</code>
       */
      public java.lang.String getMiUid() {
        return instance.getMiUid();
      }
      /**
       * <pre>
       *  中台miUid
       * </pre>
       *
       * <code>optional string miUid = 15;</code>
       */
      public com.google.protobuf.ByteString
          getMiUidBytes() {
        return instance.getMiUidBytes();
      }
      /**
       * <pre>
       *  中台miUid
       * </pre>
       *
       * <code>optional string miUid = 15;</code>
       */
      public Builder setMiUid(
          java.lang.String value) {
        copyOnWrite();
        instance.setMiUid(value);
        return this;
      }
      /**
       * <pre>
       *  中台miUid
       * </pre>
       *
       * <code>optional string miUid = 15;</code>
       */
      public Builder clearMiUid() {
        copyOnWrite();
        instance.clearMiUid();
        return this;
      }
      /**
       * <pre>
       *  中台miUid
       * </pre>
       *
       * <code>optional string miUid = 15;</code>
       */
      public Builder setMiUidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMiUidBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:UpstreamPacket)
    }
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "seq_",
              "appId_",
              "miUin_",
              "ua_",
              "serviceCmd_",
              "deviceInfo_",
              "token_",
              "ipInfo_",
              "busiBuff_",
              "extra_",
              "flag_",
              "sessionId_",
              "retryInfo_",
              "busiControl_",
              "miUid_",
            };
            String info =
                "\u0001\u000f\u0000\u0001\u0001\u000f\u000f\u0000\u0000\u0000\u0001\u100b\u0000\u0002" +
                "\u100b\u0001\u0003\u1003\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u100a\u0005" +
                "\u0007\u1009\u0006\b\u1009\u0007\t\u100a\b\n\u100a\t\u000b\u100b\n\f\u100b\u000b\r" +
                "\u1009\f\u000e\u1009\r\u000f\u1008\u000e";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket> parser = PARSER;
          if (parser == null) {
            synchronized (com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:UpstreamPacket)
    private static final com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket DEFAULT_INSTANCE;
    static {
      // New instances are implicitly initialized as empty.
      UpstreamPacket defaultInstance = new UpstreamPacket();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        UpstreamPacket.class, defaultInstance);
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket> PARSER;

    public static com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.UpstreamPacket> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TokenInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:TokenInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *  Token类型,登陆令牌
     * </pre>
     *
     * <code>optional uint32 type = 1;</code>
     */
    boolean hasType();
    /**
     * <pre>
     *  Token类型,登陆令牌
     * </pre>
     *
     * <code>optional uint32 type = 1;</code>
     */
    int getType();

    /**
     * <pre>
     *  service token
     * </pre>
     *
     * <code>optional bytes key = 2;</code>
     */
    boolean hasKey();
    /**
     * <pre>
     *  service token
     * </pre>
     *
     * <code>optional bytes key = 2;</code>
     */
    com.google.protobuf.ByteString getKey();

    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
     java.util.List<com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo> 
        getExtKeyList();
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo getExtKey(int index);
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    int getExtKeyCount();
  }
  /**
   * <pre>
   *  token信息
   * </pre>
   *
   * Protobuf type {@code TokenInfo}
   */
  public  static final class TokenInfo extends
      com.google.protobuf.GeneratedMessageLite<
          TokenInfo, TokenInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:TokenInfo)
      TokenInfoOrBuilder {
    private TokenInfo() {
      key_ = com.google.protobuf.ByteString.EMPTY;
      extKey_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <pre>
     *  Token类型,登陆令牌
     * </pre>
     *
     * <code>optional uint32 type = 1;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     *  Token类型,登陆令牌
     * </pre>
     *
     * <code>optional uint32 type = 1;</code>
     */
    public int getType() {
      return type_;
    }
    /**
     * <pre>
     *  Token类型,登陆令牌
     * </pre>
     *
     * <code>optional uint32 type = 1;</code>
     */
    private void setType(int value) {
      bitField0_ |= 0x00000001;
      type_ = value;
    }
    /**
     * <pre>
     *  Token类型,登陆令牌
     * </pre>
     *
     * <code>optional uint32 type = 1;</code>
     */
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      type_ = 0;
    }

    public static final int KEY_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString key_;
    /**
     * <pre>
     *  service token
     * </pre>
     *
     * <code>optional bytes key = 2;</code>
     */
    public boolean hasKey() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     *  service token
     * </pre>
     *
     * <code>optional bytes key = 2;</code>
     */
    public com.google.protobuf.ByteString getKey() {
      return key_;
    }
    /**
     * <pre>
     *  service token
     * </pre>
     *
     * <code>optional bytes key = 2;</code>
     */
    private void setKey(com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      key_ = value;
    }
    /**
     * <pre>
     *  service token
     * </pre>
     *
     * <code>optional bytes key = 2;</code>
     */
    private void clearKey() {
      bitField0_ = (bitField0_ & ~0x00000002);
      key_ = getDefaultInstance().getKey();
    }

    public static final int EXTKEY_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo> extKey_;
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    public java.util.List<com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo> getExtKeyList() {
      return extKey_;
    }
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    public java.util.List<? extends com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfoOrBuilder>
        getExtKeyOrBuilderList() {
      return extKey_;
    }
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    public int getExtKeyCount() {
      return extKey_.size();
    }
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    public com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo getExtKey(int index) {
      return extKey_.get(index);
    }
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    public com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfoOrBuilder getExtKeyOrBuilder(
        int index) {
      return extKey_.get(index);
    }
    private void ensureExtKeyIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo> tmp = extKey_;
      if (!tmp.isModifiable()) {
        extKey_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    private void setExtKey(
        int index, com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo value) {
      value.getClass();
  ensureExtKeyIsMutable();
      extKey_.set(index, value);
    }
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    private void addExtKey(com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo value) {
      value.getClass();
  ensureExtKeyIsMutable();
      extKey_.add(value);
    }
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    private void addExtKey(
        int index, com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo value) {
      value.getClass();
  ensureExtKeyIsMutable();
      extKey_.add(index, value);
    }
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    private void addAllExtKey(
        java.lang.Iterable<? extends com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo> values) {
      ensureExtKeyIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, extKey_);
    }
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    private void clearExtKey() {
      extKey_ = emptyProtobufList();
    }
    /**
     * <pre>
     *  扩展字段名
     * </pre>
     *
     * <code>repeated .ExtKeyInfo extKey = 3;</code>
     */
    private void removeExtKey(int index) {
      ensureExtKeyIsMutable();
      extKey_.remove(index);
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *  token信息
     * </pre>
     *
     * Protobuf type {@code TokenInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:TokenInfo)
        com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfoOrBuilder {
      // Construct using com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *  Token类型,登陆令牌
       * </pre>
       *
       * <code>optional uint32 type = 1;</code>
       */
      public boolean hasType() {
        return instance.hasType();
      }
      /**
       * <pre>
       *  Token类型,登陆令牌
       * </pre>
       *
       * <code>optional uint32 type = 1;</code>
       */
      public int getType() {
        return instance.getType();
      }
      /**
       * <pre>
       *  Token类型,登陆令牌
       * </pre>
       *
       * <code>optional uint32 type = 1;</code>
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <pre>
       *  Token类型,登陆令牌
       * </pre>
       *
       * <code>optional uint32 type = 1;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <pre>
       *  service token
       * </pre>
       *
       * <code>optional bytes key = 2;</code>
       */
      public boolean hasKey() {
        return instance.hasKey();
      }
      /**
       * <pre>
       *  service token
       * </pre>
       *
       * <code>optional bytes key = 2;</code>
       */
      public com.google.protobuf.ByteString getKey() {
        return instance.getKey();
      }
      /**
       * <pre>
       *  service token
       * </pre>
       *
       * <code>optional bytes key = 2;</code>
       */
      public Builder setKey(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      /**
       * <pre>
       *  service token
       * </pre>
       *
       * <code>optional bytes key = 2;</code>
       */
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }

      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public java.util.List<com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo> getExtKeyList() {
        return java.util.Collections.unmodifiableList(
            instance.getExtKeyList());
      }
      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public int getExtKeyCount() {
        return instance.getExtKeyCount();
      }/**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo getExtKey(int index) {
        return instance.getExtKey(index);
      }
      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public Builder setExtKey(
          int index, com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo value) {
        copyOnWrite();
        instance.setExtKey(index, value);
        return this;
      }
      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public Builder setExtKey(
          int index, com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setExtKey(index, builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public Builder addExtKey(com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo value) {
        copyOnWrite();
        instance.addExtKey(value);
        return this;
      }
      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public Builder addExtKey(
          int index, com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo value) {
        copyOnWrite();
        instance.addExtKey(index, value);
        return this;
      }
      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public Builder addExtKey(
          com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addExtKey(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public Builder addExtKey(
          int index, com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addExtKey(index, builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public Builder addAllExtKey(
          java.lang.Iterable<? extends com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo> values) {
        copyOnWrite();
        instance.addAllExtKey(values);
        return this;
      }
      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public Builder clearExtKey() {
        copyOnWrite();
        instance.clearExtKey();
        return this;
      }
      /**
       * <pre>
       *  扩展字段名
       * </pre>
       *
       * <code>repeated .ExtKeyInfo extKey = 3;</code>
       */
      public Builder removeExtKey(int index) {
        copyOnWrite();
        instance.removeExtKey(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TokenInfo)
    }
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "type_",
              "key_",
              "extKey_",
              com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo.class,
            };
            String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u100b\u0000\u0002" +
                "\u100a\u0001\u0003\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo> parser = PARSER;
          if (parser == null) {
            synchronized (com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:TokenInfo)
    private static final com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo DEFAULT_INSTANCE;
    static {
      // New instances are implicitly initialized as empty.
      TokenInfo defaultInstance = new TokenInfo();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TokenInfo.class, defaultInstance);
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo> PARSER;

    public static com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.TokenInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ClientIpInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ClientIpInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint32 ipType = 1;</code>
     */
    boolean hasIpType();
    /**
     * <code>optional uint32 ipType = 1;</code>
     */
    int getIpType();

    /**
     * <pre>
     * 端口
     * </pre>
     *
     * <code>optional uint32 clientPort = 2;</code>
     */
    boolean hasClientPort();
    /**
     * <pre>
     * 端口
     * </pre>
     *
     * <code>optional uint32 clientPort = 2;</code>
     */
    int getClientPort();

    /**
     * <pre>
     *  客户端ipv4
     * </pre>
     *
     * <code>optional uint32 clientIpV4 = 3;</code>
     */
    boolean hasClientIpV4();
    /**
     * <pre>
     *  客户端ipv4
     * </pre>
     *
     * <code>optional uint32 clientIpV4 = 3;</code>
     */
    int getClientIpV4();

    /**
     * <pre>
     *  客户端ipv6
     * </pre>
     *
     * <code>optional bytes clientIpV6 = 4;</code>
     */
    boolean hasClientIpV6();
    /**
     * <pre>
     *  客户端ipv6
     * </pre>
     *
     * <code>optional bytes clientIpV6 = 4;</code>
     */
    com.google.protobuf.ByteString getClientIpV6();
  }
  /**
   * <pre>
   *  客户端ipinfo
   * </pre>
   *
   * Protobuf type {@code ClientIpInfo}
   */
  public  static final class ClientIpInfo extends
      com.google.protobuf.GeneratedMessageLite<
          ClientIpInfo, ClientIpInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:ClientIpInfo)
      ClientIpInfoOrBuilder {
    private ClientIpInfo() {
      clientIpV6_ = com.google.protobuf.ByteString.EMPTY;
    }
    private int bitField0_;
    public static final int IPTYPE_FIELD_NUMBER = 1;
    private int ipType_;
    /**
     * <code>optional uint32 ipType = 1;</code>
     */
    public boolean hasIpType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 ipType = 1;</code>
     */
    public int getIpType() {
      return ipType_;
    }
    /**
     * <code>optional uint32 ipType = 1;</code>
     */
    private void setIpType(int value) {
      bitField0_ |= 0x00000001;
      ipType_ = value;
    }
    /**
     * <code>optional uint32 ipType = 1;</code>
     */
    private void clearIpType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      ipType_ = 0;
    }

    public static final int CLIENTPORT_FIELD_NUMBER = 2;
    private int clientPort_;
    /**
     * <pre>
     * 端口
     * </pre>
     *
     * <code>optional uint32 clientPort = 2;</code>
     */
    public boolean hasClientPort() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     * 端口
     * </pre>
     *
     * <code>optional uint32 clientPort = 2;</code>
     */
    public int getClientPort() {
      return clientPort_;
    }
    /**
     * <pre>
     * 端口
     * </pre>
     *
     * <code>optional uint32 clientPort = 2;</code>
     */
    private void setClientPort(int value) {
      bitField0_ |= 0x00000002;
      clientPort_ = value;
    }
    /**
     * <pre>
     * 端口
     * </pre>
     *
     * <code>optional uint32 clientPort = 2;</code>
     */
    private void clearClientPort() {
      bitField0_ = (bitField0_ & ~0x00000002);
      clientPort_ = 0;
    }

    public static final int CLIENTIPV4_FIELD_NUMBER = 3;
    private int clientIpV4_;
    /**
     * <pre>
     *  客户端ipv4
     * </pre>
     *
     * <code>optional uint32 clientIpV4 = 3;</code>
     */
    public boolean hasClientIpV4() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     *  客户端ipv4
     * </pre>
     *
     * <code>optional uint32 clientIpV4 = 3;</code>
     */
    public int getClientIpV4() {
      return clientIpV4_;
    }
    /**
     * <pre>
     *  客户端ipv4
     * </pre>
     *
     * <code>optional uint32 clientIpV4 = 3;</code>
     */
    private void setClientIpV4(int value) {
      bitField0_ |= 0x00000004;
      clientIpV4_ = value;
    }
    /**
     * <pre>
     *  客户端ipv4
     * </pre>
     *
     * <code>optional uint32 clientIpV4 = 3;</code>
     */
    private void clearClientIpV4() {
      bitField0_ = (bitField0_ & ~0x00000004);
      clientIpV4_ = 0;
    }

    public static final int CLIENTIPV6_FIELD_NUMBER = 4;
    private com.google.protobuf.ByteString clientIpV6_;
    /**
     * <pre>
     *  客户端ipv6
     * </pre>
     *
     * <code>optional bytes clientIpV6 = 4;</code>
     */
    public boolean hasClientIpV6() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <pre>
     *  客户端ipv6
     * </pre>
     *
     * <code>optional bytes clientIpV6 = 4;</code>
     */
    public com.google.protobuf.ByteString getClientIpV6() {
      return clientIpV6_;
    }
    /**
     * <pre>
     *  客户端ipv6
     * </pre>
     *
     * <code>optional bytes clientIpV6 = 4;</code>
     */
    private void setClientIpV6(com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
      clientIpV6_ = value;
    }
    /**
     * <pre>
     *  客户端ipv6
     * </pre>
     *
     * <code>optional bytes clientIpV6 = 4;</code>
     */
    private void clearClientIpV6() {
      bitField0_ = (bitField0_ & ~0x00000008);
      clientIpV6_ = getDefaultInstance().getClientIpV6();
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *  客户端ipinfo
     * </pre>
     *
     * Protobuf type {@code ClientIpInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ClientIpInfo)
        com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfoOrBuilder {
      // Construct using com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint32 ipType = 1;</code>
       */
      public boolean hasIpType() {
        return instance.hasIpType();
      }
      /**
       * <code>optional uint32 ipType = 1;</code>
       */
      public int getIpType() {
        return instance.getIpType();
      }
      /**
       * <code>optional uint32 ipType = 1;</code>
       */
      public Builder setIpType(int value) {
        copyOnWrite();
        instance.setIpType(value);
        return this;
      }
      /**
       * <code>optional uint32 ipType = 1;</code>
       */
      public Builder clearIpType() {
        copyOnWrite();
        instance.clearIpType();
        return this;
      }

      /**
       * <pre>
       * 端口
       * </pre>
       *
       * <code>optional uint32 clientPort = 2;</code>
       */
      public boolean hasClientPort() {
        return instance.hasClientPort();
      }
      /**
       * <pre>
       * 端口
       * </pre>
       *
       * <code>optional uint32 clientPort = 2;</code>
       */
      public int getClientPort() {
        return instance.getClientPort();
      }
      /**
       * <pre>
       * 端口
       * </pre>
       *
       * <code>optional uint32 clientPort = 2;</code>
       */
      public Builder setClientPort(int value) {
        copyOnWrite();
        instance.setClientPort(value);
        return this;
      }
      /**
       * <pre>
       * 端口
       * </pre>
       *
       * <code>optional uint32 clientPort = 2;</code>
       */
      public Builder clearClientPort() {
        copyOnWrite();
        instance.clearClientPort();
        return this;
      }

      /**
       * <pre>
       *  客户端ipv4
       * </pre>
       *
       * <code>optional uint32 clientIpV4 = 3;</code>
       */
      public boolean hasClientIpV4() {
        return instance.hasClientIpV4();
      }
      /**
       * <pre>
       *  客户端ipv4
       * </pre>
       *
       * <code>optional uint32 clientIpV4 = 3;</code>
       */
      public int getClientIpV4() {
        return instance.getClientIpV4();
      }
      /**
       * <pre>
       *  客户端ipv4
       * </pre>
       *
       * <code>optional uint32 clientIpV4 = 3;</code>
       */
      public Builder setClientIpV4(int value) {
        copyOnWrite();
        instance.setClientIpV4(value);
        return this;
      }
      /**
       * <pre>
       *  客户端ipv4
       * </pre>
       *
       * <code>optional uint32 clientIpV4 = 3;</code>
       */
      public Builder clearClientIpV4() {
        copyOnWrite();
        instance.clearClientIpV4();
        return this;
      }

      /**
       * <pre>
       *  客户端ipv6
       * </pre>
       *
       * <code>optional bytes clientIpV6 = 4;</code>
       */
      public boolean hasClientIpV6() {
        return instance.hasClientIpV6();
      }
      /**
       * <pre>
       *  客户端ipv6
       * </pre>
       *
       * <code>optional bytes clientIpV6 = 4;</code>
       */
      public com.google.protobuf.ByteString getClientIpV6() {
        return instance.getClientIpV6();
      }
      /**
       * <pre>
       *  客户端ipv6
       * </pre>
       *
       * <code>optional bytes clientIpV6 = 4;</code>
       */
      public Builder setClientIpV6(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientIpV6(value);
        return this;
      }
      /**
       * <pre>
       *  客户端ipv6
       * </pre>
       *
       * <code>optional bytes clientIpV6 = 4;</code>
       */
      public Builder clearClientIpV6() {
        copyOnWrite();
        instance.clearClientIpV6();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ClientIpInfo)
    }
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "ipType_",
              "clientPort_",
              "clientIpV4_",
              "clientIpV6_",
            };
            String info =
                "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u100b\u0000\u0002" +
                "\u100b\u0001\u0003\u100b\u0002\u0004\u100a\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo> parser = PARSER;
          if (parser == null) {
            synchronized (com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ClientIpInfo)
    private static final com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo DEFAULT_INSTANCE;
    static {
      // New instances are implicitly initialized as empty.
      ClientIpInfo defaultInstance = new ClientIpInfo();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ClientIpInfo.class, defaultInstance);
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo> PARSER;

    public static com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.ClientIpInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ExtKeyInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ExtKeyInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint32 key = 1;</code>
     */
    boolean hasKey();
    /**
     * <code>optional uint32 key = 1;</code>
     */
    int getKey();

    /**
     * <code>optional bytes val = 2;</code>
     */
    boolean hasVal();
    /**
     * <code>optional bytes val = 2;</code>
     */
    com.google.protobuf.ByteString getVal();
  }
  /**
   * <pre>
   *  扩展字段命名
   * </pre>
   *
   * Protobuf type {@code ExtKeyInfo}
   */
  public  static final class ExtKeyInfo extends
      com.google.protobuf.GeneratedMessageLite<
          ExtKeyInfo, ExtKeyInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:ExtKeyInfo)
      ExtKeyInfoOrBuilder {
    private ExtKeyInfo() {
      val_ = com.google.protobuf.ByteString.EMPTY;
    }
    private int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    private int key_;
    /**
     * <code>optional uint32 key = 1;</code>
     */
    public boolean hasKey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 key = 1;</code>
     */
    public int getKey() {
      return key_;
    }
    /**
     * <code>optional uint32 key = 1;</code>
     */
    private void setKey(int value) {
      bitField0_ |= 0x00000001;
      key_ = value;
    }
    /**
     * <code>optional uint32 key = 1;</code>
     */
    private void clearKey() {
      bitField0_ = (bitField0_ & ~0x00000001);
      key_ = 0;
    }

    public static final int VAL_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString val_;
    /**
     * <code>optional bytes val = 2;</code>
     */
    public boolean hasVal() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional bytes val = 2;</code>
     */
    public com.google.protobuf.ByteString getVal() {
      return val_;
    }
    /**
     * <code>optional bytes val = 2;</code>
     */
    private void setVal(com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
      val_ = value;
    }
    /**
     * <code>optional bytes val = 2;</code>
     */
    private void clearVal() {
      bitField0_ = (bitField0_ & ~0x00000002);
      val_ = getDefaultInstance().getVal();
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *  扩展字段命名
     * </pre>
     *
     * Protobuf type {@code ExtKeyInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:ExtKeyInfo)
        com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfoOrBuilder {
      // Construct using com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint32 key = 1;</code>
       */
      public boolean hasKey() {
        return instance.hasKey();
      }
      /**
       * <code>optional uint32 key = 1;</code>
       */
      public int getKey() {
        return instance.getKey();
      }
      /**
       * <code>optional uint32 key = 1;</code>
       */
      public Builder setKey(int value) {
        copyOnWrite();
        instance.setKey(value);
        return this;
      }
      /**
       * <code>optional uint32 key = 1;</code>
       */
      public Builder clearKey() {
        copyOnWrite();
        instance.clearKey();
        return this;
      }

      /**
       * <code>optional bytes val = 2;</code>
       */
      public boolean hasVal() {
        return instance.hasVal();
      }
      /**
       * <code>optional bytes val = 2;</code>
       */
      public com.google.protobuf.ByteString getVal() {
        return instance.getVal();
      }
      /**
       * <code>optional bytes val = 2;</code>
       */
      public Builder setVal(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVal(value);
        return this;
      }
      /**
       * <code>optional bytes val = 2;</code>
       */
      public Builder clearVal() {
        copyOnWrite();
        instance.clearVal();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ExtKeyInfo)
    }
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "key_",
              "val_",
            };
            String info =
                "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100b\u0000\u0002" +
                "\u100a\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo> parser = PARSER;
          if (parser == null) {
            synchronized (com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ExtKeyInfo)
    private static final com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo DEFAULT_INSTANCE;
    static {
      // New instances are implicitly initialized as empty.
      ExtKeyInfo defaultInstance = new ExtKeyInfo();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ExtKeyInfo.class, defaultInstance);
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo> PARSER;

    public static com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.ExtKeyInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface RetryInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RetryInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint32 flag = 1;</code>
     */
    boolean hasFlag();
    /**
     * <code>optional uint32 flag = 1;</code>
     */
    int getFlag();

    /**
     * <pre>
     *  当前重试次数
     * </pre>
     *
     * <code>optional uint32 retryCnt = 2;</code>
     */
    boolean hasRetryCnt();
    /**
     * <pre>
     *  当前重试次数
     * </pre>
     *
     * <code>optional uint32 retryCnt = 2;</code>
     */
    int getRetryCnt();

    /**
     * <pre>
     *  重试包Id
     * </pre>
     *
     * <code>optional uint64 pkgId = 3;</code>
     */
    boolean hasPkgId();
    /**
     * <pre>
     *  重试包Id
     * </pre>
     *
     * <code>optional uint64 pkgId = 3;</code>
     */
    long getPkgId();
  }
  /**
   * <pre>
   *  重试信息
   * </pre>
   *
   * Protobuf type {@code RetryInfo}
   */
  public  static final class RetryInfo extends
      com.google.protobuf.GeneratedMessageLite<
          RetryInfo, RetryInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:RetryInfo)
      RetryInfoOrBuilder {
    private RetryInfo() {
    }
    private int bitField0_;
    public static final int FLAG_FIELD_NUMBER = 1;
    private int flag_;
    /**
     * <code>optional uint32 flag = 1;</code>
     */
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 flag = 1;</code>
     */
    public int getFlag() {
      return flag_;
    }
    /**
     * <code>optional uint32 flag = 1;</code>
     */
    private void setFlag(int value) {
      bitField0_ |= 0x00000001;
      flag_ = value;
    }
    /**
     * <code>optional uint32 flag = 1;</code>
     */
    private void clearFlag() {
      bitField0_ = (bitField0_ & ~0x00000001);
      flag_ = 0;
    }

    public static final int RETRYCNT_FIELD_NUMBER = 2;
    private int retryCnt_;
    /**
     * <pre>
     *  当前重试次数
     * </pre>
     *
     * <code>optional uint32 retryCnt = 2;</code>
     */
    public boolean hasRetryCnt() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <pre>
     *  当前重试次数
     * </pre>
     *
     * <code>optional uint32 retryCnt = 2;</code>
     */
    public int getRetryCnt() {
      return retryCnt_;
    }
    /**
     * <pre>
     *  当前重试次数
     * </pre>
     *
     * <code>optional uint32 retryCnt = 2;</code>
     */
    private void setRetryCnt(int value) {
      bitField0_ |= 0x00000002;
      retryCnt_ = value;
    }
    /**
     * <pre>
     *  当前重试次数
     * </pre>
     *
     * <code>optional uint32 retryCnt = 2;</code>
     */
    private void clearRetryCnt() {
      bitField0_ = (bitField0_ & ~0x00000002);
      retryCnt_ = 0;
    }

    public static final int PKGID_FIELD_NUMBER = 3;
    private long pkgId_;
    /**
     * <pre>
     *  重试包Id
     * </pre>
     *
     * <code>optional uint64 pkgId = 3;</code>
     */
    public boolean hasPkgId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     *  重试包Id
     * </pre>
     *
     * <code>optional uint64 pkgId = 3;</code>
     */
    public long getPkgId() {
      return pkgId_;
    }
    /**
     * <pre>
     *  重试包Id
     * </pre>
     *
     * <code>optional uint64 pkgId = 3;</code>
     */
    private void setPkgId(long value) {
      bitField0_ |= 0x00000004;
      pkgId_ = value;
    }
    /**
     * <pre>
     *  重试包Id
     * </pre>
     *
     * <code>optional uint64 pkgId = 3;</code>
     */
    private void clearPkgId() {
      bitField0_ = (bitField0_ & ~0x00000004);
      pkgId_ = 0L;
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *  重试信息
     * </pre>
     *
     * Protobuf type {@code RetryInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RetryInfo)
        com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfoOrBuilder {
      // Construct using com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint32 flag = 1;</code>
       */
      public boolean hasFlag() {
        return instance.hasFlag();
      }
      /**
       * <code>optional uint32 flag = 1;</code>
       */
      public int getFlag() {
        return instance.getFlag();
      }
      /**
       * <code>optional uint32 flag = 1;</code>
       */
      public Builder setFlag(int value) {
        copyOnWrite();
        instance.setFlag(value);
        return this;
      }
      /**
       * <code>optional uint32 flag = 1;</code>
       */
      public Builder clearFlag() {
        copyOnWrite();
        instance.clearFlag();
        return this;
      }

      /**
       * <pre>
       *  当前重试次数
       * </pre>
       *
       * <code>optional uint32 retryCnt = 2;</code>
       */
      public boolean hasRetryCnt() {
        return instance.hasRetryCnt();
      }
      /**
       * <pre>
       *  当前重试次数
       * </pre>
       *
       * <code>optional uint32 retryCnt = 2;</code>
       */
      public int getRetryCnt() {
        return instance.getRetryCnt();
      }
      /**
       * <pre>
       *  当前重试次数
       * </pre>
       *
       * <code>optional uint32 retryCnt = 2;</code>
       */
      public Builder setRetryCnt(int value) {
        copyOnWrite();
        instance.setRetryCnt(value);
        return this;
      }
      /**
       * <pre>
       *  当前重试次数
       * </pre>
       *
       * <code>optional uint32 retryCnt = 2;</code>
       */
      public Builder clearRetryCnt() {
        copyOnWrite();
        instance.clearRetryCnt();
        return this;
      }

      /**
       * <pre>
       *  重试包Id
       * </pre>
       *
       * <code>optional uint64 pkgId = 3;</code>
       */
      public boolean hasPkgId() {
        return instance.hasPkgId();
      }
      /**
       * <pre>
       *  重试包Id
       * </pre>
       *
       * <code>optional uint64 pkgId = 3;</code>
       */
      public long getPkgId() {
        return instance.getPkgId();
      }
      /**
       * <pre>
       *  重试包Id
       * </pre>
       *
       * <code>optional uint64 pkgId = 3;</code>
       */
      public Builder setPkgId(long value) {
        copyOnWrite();
        instance.setPkgId(value);
        return this;
      }
      /**
       * <pre>
       *  重试包Id
       * </pre>
       *
       * <code>optional uint64 pkgId = 3;</code>
       */
      public Builder clearPkgId() {
        copyOnWrite();
        instance.clearPkgId();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RetryInfo)
    }
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "flag_",
              "retryCnt_",
              "pkgId_",
            };
            String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100b\u0000\u0002" +
                "\u100b\u0001\u0003\u1003\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo> parser = PARSER;
          if (parser == null) {
            synchronized (com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:RetryInfo)
    private static final com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo DEFAULT_INSTANCE;
    static {
      // New instances are implicitly initialized as empty.
      RetryInfo defaultInstance = new RetryInfo();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        RetryInfo.class, defaultInstance);
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo> PARSER;

    public static com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.RetryInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface BusiControlOrBuilder extends
      // @@protoc_insertion_point(interface_extends:BusiControl)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint32 compFlag = 1;</code>
     */
    boolean hasCompFlag();
    /**
     * <code>optional uint32 compFlag = 1;</code>
     */
    int getCompFlag();

    /**
     * <code>optional uint64 lenBeforeComp = 2;</code>
     */
    boolean hasLenBeforeComp();
    /**
     * <code>optional uint64 lenBeforeComp = 2;</code>
     */
    long getLenBeforeComp();

    /**
     * <pre>
     *  客户端是否支持压缩
     * </pre>
     *
     * <code>optional bool isSupportComp = 3;</code>
     */
    boolean hasIsSupportComp();
    /**
     * <pre>
     *  客户端是否支持压缩
     * </pre>
     *
     * <code>optional bool isSupportComp = 3;</code>
     */
    boolean getIsSupportComp();
  }
  /**
   * <pre>
   *  业务包压缩策略控制
   * </pre>
   *
   * Protobuf type {@code BusiControl}
   */
  public  static final class BusiControl extends
      com.google.protobuf.GeneratedMessageLite<
          BusiControl, BusiControl.Builder> implements
      // @@protoc_insertion_point(message_implements:BusiControl)
      BusiControlOrBuilder {
    private BusiControl() {
    }
    private int bitField0_;
    public static final int COMPFLAG_FIELD_NUMBER = 1;
    private int compFlag_;
    /**
     * <code>optional uint32 compFlag = 1;</code>
     */
    public boolean hasCompFlag() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional uint32 compFlag = 1;</code>
     */
    public int getCompFlag() {
      return compFlag_;
    }
    /**
     * <code>optional uint32 compFlag = 1;</code>
     */
    private void setCompFlag(int value) {
      bitField0_ |= 0x00000001;
      compFlag_ = value;
    }
    /**
     * <code>optional uint32 compFlag = 1;</code>
     */
    private void clearCompFlag() {
      bitField0_ = (bitField0_ & ~0x00000001);
      compFlag_ = 0;
    }

    public static final int LENBEFORECOMP_FIELD_NUMBER = 2;
    private long lenBeforeComp_;
    /**
     * <code>optional uint64 lenBeforeComp = 2;</code>
     */
    public boolean hasLenBeforeComp() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional uint64 lenBeforeComp = 2;</code>
     */
    public long getLenBeforeComp() {
      return lenBeforeComp_;
    }
    /**
     * <code>optional uint64 lenBeforeComp = 2;</code>
     */
    private void setLenBeforeComp(long value) {
      bitField0_ |= 0x00000002;
      lenBeforeComp_ = value;
    }
    /**
     * <code>optional uint64 lenBeforeComp = 2;</code>
     */
    private void clearLenBeforeComp() {
      bitField0_ = (bitField0_ & ~0x00000002);
      lenBeforeComp_ = 0L;
    }

    public static final int ISSUPPORTCOMP_FIELD_NUMBER = 3;
    private boolean isSupportComp_;
    /**
     * <pre>
     *  客户端是否支持压缩
     * </pre>
     *
     * <code>optional bool isSupportComp = 3;</code>
     */
    public boolean hasIsSupportComp() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <pre>
     *  客户端是否支持压缩
     * </pre>
     *
     * <code>optional bool isSupportComp = 3;</code>
     */
    public boolean getIsSupportComp() {
      return isSupportComp_;
    }
    /**
     * <pre>
     *  客户端是否支持压缩
     * </pre>
     *
     * <code>optional bool isSupportComp = 3;</code>
     */
    private void setIsSupportComp(boolean value) {
      bitField0_ |= 0x00000004;
      isSupportComp_ = value;
    }
    /**
     * <pre>
     *  客户端是否支持压缩
     * </pre>
     *
     * <code>optional bool isSupportComp = 3;</code>
     */
    private void clearIsSupportComp() {
      bitField0_ = (bitField0_ & ~0x00000004);
      isSupportComp_ = false;
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *  业务包压缩策略控制
     * </pre>
     *
     * Protobuf type {@code BusiControl}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:BusiControl)
        com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControlOrBuilder {
      // Construct using com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint32 compFlag = 1;</code>
       */
      public boolean hasCompFlag() {
        return instance.hasCompFlag();
      }
      /**
       * <code>optional uint32 compFlag = 1;</code>
       */
      public int getCompFlag() {
        return instance.getCompFlag();
      }
      /**
       * <code>optional uint32 compFlag = 1;</code>
       */
      public Builder setCompFlag(int value) {
        copyOnWrite();
        instance.setCompFlag(value);
        return this;
      }
      /**
       * <code>optional uint32 compFlag = 1;</code>
       */
      public Builder clearCompFlag() {
        copyOnWrite();
        instance.clearCompFlag();
        return this;
      }

      /**
       * <code>optional uint64 lenBeforeComp = 2;</code>
       */
      public boolean hasLenBeforeComp() {
        return instance.hasLenBeforeComp();
      }
      /**
       * <code>optional uint64 lenBeforeComp = 2;</code>
       */
      public long getLenBeforeComp() {
        return instance.getLenBeforeComp();
      }
      /**
       * <code>optional uint64 lenBeforeComp = 2;</code>
       */
      public Builder setLenBeforeComp(long value) {
        copyOnWrite();
        instance.setLenBeforeComp(value);
        return this;
      }
      /**
       * <code>optional uint64 lenBeforeComp = 2;</code>
       */
      public Builder clearLenBeforeComp() {
        copyOnWrite();
        instance.clearLenBeforeComp();
        return this;
      }

      /**
       * <pre>
       *  客户端是否支持压缩
       * </pre>
       *
       * <code>optional bool isSupportComp = 3;</code>
       */
      public boolean hasIsSupportComp() {
        return instance.hasIsSupportComp();
      }
      /**
       * <pre>
       *  客户端是否支持压缩
       * </pre>
       *
       * <code>optional bool isSupportComp = 3;</code>
       */
      public boolean getIsSupportComp() {
        return instance.getIsSupportComp();
      }
      /**
       * <pre>
       *  客户端是否支持压缩
       * </pre>
       *
       * <code>optional bool isSupportComp = 3;</code>
       */
      public Builder setIsSupportComp(boolean value) {
        copyOnWrite();
        instance.setIsSupportComp(value);
        return this;
      }
      /**
       * <pre>
       *  客户端是否支持压缩
       * </pre>
       *
       * <code>optional bool isSupportComp = 3;</code>
       */
      public Builder clearIsSupportComp() {
        copyOnWrite();
        instance.clearIsSupportComp();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:BusiControl)
    }
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "compFlag_",
              "lenBeforeComp_",
              "isSupportComp_",
            };
            String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100b\u0000\u0002" +
                "\u1003\u0001\u0003\u1007\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl> parser = PARSER;
          if (parser == null) {
            synchronized (com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:BusiControl)
    private static final com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl DEFAULT_INSTANCE;
    static {
      // New instances are implicitly initialized as empty.
      BusiControl defaultInstance = new BusiControl();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        BusiControl.class, defaultInstance);
    }

    public static com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl> PARSER;

    public static com.google.protobuf.Parser<com.mi.milink.sdk.proto.UpstreamPacketProto.BusiControl> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * Protobuf enum {@code TokenType}
   */
  public enum TokenType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>MNS_TOKEN_TYPE_NULL = 0;</code>
     */
    MNS_TOKEN_TYPE_NULL(0),
    ;

    /**
     * <code>MNS_TOKEN_TYPE_NULL = 0;</code>
     */
    public static final int MNS_TOKEN_TYPE_NULL_VALUE = 0;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static TokenType valueOf(int value) {
      return forNumber(value);
    }

    public static TokenType forNumber(int value) {
      switch (value) {
        case 0: return MNS_TOKEN_TYPE_NULL;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<TokenType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        TokenType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<TokenType>() {
            public TokenType findValueByNumber(int number) {
              return TokenType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return TokenTypeVerifier.INSTANCE;
    }

    public static final class TokenTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TokenTypeVerifier();
            private TokenTypeVerifier() {
            }
            public boolean isInRange(int number) {
              return TokenType.forNumber(number) != null;
            }
          };

    private final int value;

    private TokenType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:TokenType)
  }


  // @@protoc_insertion_point(outer_class_scope)
}
