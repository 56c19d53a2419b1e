/*
 * Keeps one static channel configuration per push type, built by init from a MixPushConfig and
 * then looked up by an integer type. init creates a channel only when every credential that
 * channel needs is non-empty, so a partially filled section leaves that slot unset. getChannel and
 * getCertificateName use the same type-to-field mapping, and isChannelAvailable is true exactly
 * when init has built the channel for that type. A later init call overwrites only the slots whose
 * credentials are complete; every other slot keeps its earlier value.
 */
package com.qiyukf.nimlib.mixpush;

import android.text.TextUtils;

import com.qiyukf.nimlib.log.NimLog;
import com.qiyukf.nimlib.mixpush.model.PushChannel;
import com.qiyukf.nimlib.sdk.mixpush.MixPushConfig;

/**
 * 推送管理器，初始化和获取各个通道配置
 */
public final class MixPushManager {

  /**
   * Each slot stays null until init sees complete credentials for it; null is what makes
   * getChannel report the type as unavailable.
   */
  private static PushChannel xiaomiChannel;
  private static PushChannel meizuChannel;
  private static PushChannel huaweiChannel;
  private static PushChannel oppoChannel;
  private static PushChannel fcmChannel;
  private static PushChannel vivoChannel;
  private static PushChannel honorChannel;

  @SuppressWarnings("unused")
  private static MixPushConfig config;

  public static void init(MixPushConfig mixPushConfig) {
    config = mixPushConfig;
    // A null config is still stored in config, then only logged; no channel is created or cleared.
    if (mixPushConfig == null) {
      NimLog.log();
      return;
    }

    if (!anyEmpty(mixPushConfig.xmAppId, mixPushConfig.xmAppKey, mixPushConfig.xmCertificateName)) {
      NimLog.log();
      xiaomiChannel = new PushChannel(5, mixPushConfig.xmAppId, mixPushConfig.xmAppKey, mixPushConfig.xmCertificateName);
    }

    if (!anyEmpty(mixPushConfig.mzAppId, mixPushConfig.mzAppKey, mixPushConfig.mzCertificateName)) {
      NimLog.log();
      meizuChannel = new PushChannel(7, mixPushConfig.mzAppId, mixPushConfig.mzAppKey, mixPushConfig.mzCertificateName);
    }

    // This channel needs only an id and a certificate name; its key argument is passed as null.
    if (!anyEmpty(mixPushConfig.hwAppId, mixPushConfig.hwCertificateName)) {
      NimLog.log();
      huaweiChannel = new PushChannel(6, mixPushConfig.hwAppId, null, mixPushConfig.hwCertificateName);
    }

    // This channel, and the two other single-field ones below, need only a certificate name and
    // use the two-argument constructor.
    if (!TextUtils.isEmpty(mixPushConfig.fcmCertificateName)) {
      NimLog.log();
      fcmChannel = new PushChannel(8, mixPushConfig.fcmCertificateName);
    }

    if (!TextUtils.isEmpty(mixPushConfig.vivoCertificateName)) {
      NimLog.log();
      vivoChannel = new PushChannel(9, mixPushConfig.vivoCertificateName);
    }

    // This channel is built with a constructor that takes no type number, but getChannel still
    // returns it for type 10.
    if (!anyEmpty(mixPushConfig.oppoAppId, mixPushConfig.oppoAppKey, mixPushConfig.oppoAppSercet, mixPushConfig.oppoCertificateName)) {
      NimLog.log();
      oppoChannel = new PushChannel(mixPushConfig.oppoAppId, mixPushConfig.oppoAppKey, mixPushConfig.oppoAppSercet, mixPushConfig.oppoCertificateName);
    }

    if (!TextUtils.isEmpty(mixPushConfig.honorCertificateName)) {
      NimLog.log();
      honorChannel = new PushChannel(11, mixPushConfig.honorCertificateName);
    }
  }

  /**
   * Returns true as soon as one item is null or "" (TextUtils.isEmpty) and stops looking; for
   * example ("id", "", "cert") gives true. With no arguments it returns false.
   */
  private static boolean anyEmpty(String... items) {
    boolean empty = false;
    for (String s : items) {
      if (TextUtils.isEmpty(s)) {
        empty = true;
        break;
      }
    }
    return empty;
  }

  /**
   * 获取推送通道
   *
   * @param pushType
   * @return 推送通道配置
   */
  public static PushChannel getChannel(int pushType) {
    PushChannel channel;
    switch (pushType) {
      case 5:
        channel = xiaomiChannel;
        break;
      case 7:
        channel = meizuChannel;
        break;
      case 6:
        channel = huaweiChannel;
        break;
      case 10:
        channel = oppoChannel;
        break;
      case 11:
        channel = honorChannel;
        break;
      case 8:
        channel = fcmChannel;
        break;
      case 9:
        channel = vivoChannel;
        break;
      default:
        channel = null;
        break;
    }
    return channel;
  }

  /**
   * Uses the same type mapping as getChannel and returns null both for unknown types and for
   * channels that were never built.
   */
  public static String getCertificateName(int pushType) {
    PushChannel channel;
    switch (pushType) {
      case 5:
        channel = xiaomiChannel;
        break;
      case 7:
        channel = meizuChannel;
        break;
      case 6:
        channel = huaweiChannel;
        break;
      case 10:
        channel = oppoChannel;
        break;
      case 11:
        channel = honorChannel;
        break;
      case 8:
        channel = fcmChannel;
        break;
      case 9:
        channel = vivoChannel;
        break;
      default:
        channel = null;
        break;
    }
    if (channel == null) {
      return null;
    }
    return channel.certificateName;
  }

  /**
   * 是否启用FCM
   */
  public static boolean isFcmEnabled() {
    return fcmChannel != null;
  }

  /**
   * 该推送类型是否可用
   */
  public static boolean isChannelAvailable(int pushType) {
    // True only after init has built the channel for this type; onAfterLogin uses this to decide
    // whether to start push at once or after a delay.
    PushChannel channel = getChannel(pushType);
    return channel != null;
  }
}
