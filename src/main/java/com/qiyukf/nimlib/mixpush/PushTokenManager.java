/*
 * Holds, in static state, the push settings and the chosen push token for the logged-in account,
 * and uploads tokens to the server. onAfterLogin reads the login PushState and calls startPush,
 * either at once or after 300 ms when the type's channel is not built yet. startPush stores the
 * type, the enabled flag and the account prefs, clears the current token and starts registration
 * through PushDispatcher. switchToken decides whether an offered token replaces the current one,
 * and updateToken sends a token through uploadToken, which runs uploads one at a time through a
 * one-permit semaphore. handleNotificationClick opens an activity when a push notification is
 * tapped.
 */
package com.qiyukf.nimlib.mixpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.qiyukf.nimlib.NimSdk;
import com.qiyukf.nimlib.core.PrefsUtil;
import com.qiyukf.nimlib.core.RequestManager;
import com.qiyukf.nimlib.core.callback.RequestCallback;
import com.qiyukf.nimlib.core.response.Response;
import com.qiyukf.nimlib.core.response.result.ResponseResult;
import com.qiyukf.nimlib.executor.handler.HandlerProvider;
import com.qiyukf.nimlib.ipc.model.PushState;
import com.qiyukf.nimlib.status.PushErrorInfo;
import com.qiyukf.nimlib.log.NimLog;
import com.qiyukf.nimlib.mixpush.model.PushToken;
import com.qiyukf.nimlib.mixpush.platform.PushDispatcher;
import com.qiyukf.nimlib.mixpush.platform.PushSupportChecker;
import com.qiyukf.nimlib.mixpush.request.PushRequest;
import com.qiyukf.nimlib.mixpush.hw.util.HuaweiEmuiChecker;
import com.qiyukf.nimlib.push.PushTokenStore;
import com.qiyukf.nimlib.util.TextUtil;
import com.qiyukf.nimlib.device.DeviceInfo;
import com.qiyukf.nimlib.sdk.SDKOptions;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.mixpush.IManualProvidePushTokenCallback;
import com.qiyukf.nimlib.sdk.mixpush.MixPushConfig;
import com.qiyukf.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 通道token管理，负责维护当前的token数据
 */
public final class PushTokenManager {

  /**
   * Null until startPush loads the account's push prefs.
   */
  private static SharedPreferences prefs;
  private static MixPushMessageHandler messageHandler;
  private static IManualProvidePushTokenCallback manualTokenCallback;
  private static boolean pushEnabled;
  /**
   * Stays 0 until startPush runs; updateToken treats 0 as push not started and does nothing.
   */
  private static int pushType;

  /**
   * Single permit shared by every upload: each upload waits up to 30 seconds for it, and the
   * response callback gives it back.
   */
  private static Semaphore tokenSemaphore = new Semaphore(1);

  /**
   * Never null: it starts as an empty token, and switchToken replaces it only with a non-empty
   * one.
   */
  private static PushToken currentToken = new PushToken();

  public static IManualProvidePushTokenCallback getManualTokenCallback() {
    return manualTokenCallback;
  }

  public static final boolean isPushEnabled() {
    return pushEnabled;
  }

  public static final int getPushType() {
    return pushType;
  }

  public static PushToken getCurrentToken() {
    return currentToken;
  }

  public static void clearToken() {
    currentToken.clear();
  }

  public static final void disablePush() {
    NimLog.log();
    pushEnabled = false;
  }

  /**
   * Does nothing while no token is chosen; otherwise PushDispatcher checks the channel for the
   * current token's type.
   */
  public static final void reportToken() {
    if (currentToken.isEmpty()) {
      return;
    }
    PushDispatcher.checkAndReconnect(NimSdk.getContext(), currentToken.getPushType());
  }

  public static final void clearTokenPrefs() {
    PushToken.saveToPrefs(null, prefs);
  }

  // 检查华为手机是否支持push功能
  private static boolean isEmuiVersionSupported() {
    // Catching Throwable covers errors as well as exceptions, so any failure of the checker counts
    // as unsupported.
    boolean result = false;
    try {
      HuaweiEmuiChecker emuiChecker = new HuaweiEmuiChecker();
      result = emuiChecker.isPushSupported();
      " isEmuiVersionSupportPush result: ".concat(String.valueOf(result));
      NimLog.log();
    } catch (Throwable error) {
      " isEmuiVersionSupportPush error:".concat(String.valueOf(error));
      NimLog.log();
      return false;
    }
    return result;
  }

  private static boolean isHmsAvailable(Context context) {
    int result;
    try {
      result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
      " isHuaweiMobileServicesAvailable result :".concat(String.valueOf(result));
      NimLog.log();
    } catch (Throwable error) {
      " isHuaweiMobileServicesAvailable error :".concat(String.valueOf(error));
      NimLog.log();
      return false;
    }
    // Available only when the HMS availability call returns 0; a thrown error also gives false.
    return result == 0;
  }

  private static boolean isHonorPushSupported(Context context) {
    boolean result = false;
    try {
      result = HonorPushClient.getInstance().checkSupportHonorPush(context);
    } catch (Throwable error) {
      " isHonorMobileServicesAvailable error:".concat(String.valueOf(error));
      NimLog.log();
    }
    // Stays false when the Honor client throws.
    return result;
  }

  /**
   * Runs on AsyncTask's shared executor, and token may be null (startPush and updateToken both
   * send null). On success the token is saved through PushToken.save; a failure is only logged and
   * never retried.
   */
  private static void uploadToken(final PushToken token) {
    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        try {
          tokenSemaphore.tryAcquire(30L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        Objects.toString(token);
        NimLog.log();
        PushRequest request = new PushRequest(token);
        RequestManager.getInstance().send(new RequestCallback(request) {
          @Override
          public void onResponse(Response message) {
            NimLog.log();
            // Released before the result is examined, so the next waiting upload can start even if
            // the handling below fails.
            tokenSemaphore.release();
            ResponseResult result = (ResponseResult) message;
            if (result.isSuccess()) {
              PushToken.save(token);
              if (token != null) {
                token.getPushType();
              }
              NimLog.log();
            } else {
              result.getCode();
              NimLog.log();
            }
          }
        });
      }
    });
  }

  public static void setMessageHandler(MixPushMessageHandler handler) {
    messageHandler = handler;
  }

  public static MixPushMessageHandler getMessageHandler() {
    return messageHandler;
  }

  public static void setManualTokenCallback(IManualProvidePushTokenCallback callback) {
    "setManuallyProvidePushTokenCallback: ".concat(String.valueOf(callback));
    NimLog.log();
    manualTokenCallback = callback;
  }

  /**
   * A valid token is uploaded but saved only once the server accepts it. A null or invalid token
   * is saved as null right away, and a null upload is sent.
   */
  public static final void updateToken(@Nullable PushToken token) {
    if (getPushType() == 0) {
      NimLog.log();
      return;
    }
    if (token != null && token.isValid()) {
      uploadToken(token);
    } else {
      token = null;
      PushToken.save(token);
      uploadToken(token);
    }
  }

  /**
   * Expects a non-null token. The order of checks sets the priority: an empty current token is
   * always replaced, then the token of the configured default type wins, then the type derived
   * from the device brand. For example, with default type 6, current type 8 and offered type 6,
   * the offered token replaces the current one. If the current token already matches the default
   * type, no later check can replace it.
   */
  public static boolean switchToken(PushToken token) {
    // 参数检查，无效不更新
    if (token.isEmpty()) {
      return false;
    }

    // case 3, 之前无效，当前是有效token
    if (currentToken.isEmpty()) {
      String.format("change current token from %s to %s", currentToken, token);
      NimLog.log();
      currentToken = token;
      return true;
    }

    int defaultPushType = getPushType();
    if (currentToken.getPushType() == defaultPushType) {
      return false;
    }

    if (token.getPushType() == defaultPushType) {
      String.format("change current token from %s to %s", currentToken, token);
      NimLog.log();
      currentToken = token;
      return true;
    }


    //更新其他类型，是否对应当前厂家
    String brand = DeviceInfo.getBrand();
    int localDefaultType;
    if (TextUtil.isEmpty((CharSequence) brand)) {
      localDefaultType = 0;
    } else {
      // Lowercased so the brand comparisons below ignore case; an empty brand gives type 0.
      brand = brand.toLowerCase();
      if (brand.equals("xiaomi")) {
        localDefaultType = 5;
      } else if (brand.equals("meizu")) {
        localDefaultType = 7;
      } else if (brand.equals("vivo")) {
        localDefaultType = 9;
      } else if (brand.equals("oppo") || brand.equals("oneplus") || brand.equals("realme")) {
        localDefaultType = 10;
      } else if (brand.equals("huawei") || (brand.equals("honor") && !isHonorPushSupported(NimSdk.getContext()))) {
        // 不支持荣耀推送的荣耀设备也走华为通道检查
        if (isEmuiVersionSupported() && isHmsAvailable(NimSdk.getContext())) {
          localDefaultType = 6;
        } else {
          localDefaultType = 0;
        }
      } else if (brand.equals("honor") && isHonorPushSupported(NimSdk.getContext())) {
        localDefaultType = 11;
      } else {
        localDefaultType = 8;
      }
      "get push type from local ".concat(String.valueOf(localDefaultType));
      NimLog.log();
    }

    //case 2, 和当前厂家匹配的token
    if (currentToken.getPushType() == localDefaultType) {
      return false;
    }

    if (token.getPushType() == localDefaultType) {
      String.format("change current token from %s to %s", currentToken, token);
      NimLog.log();
      currentToken = token;
      return true;
    }

    return false;
  }

  // 检查推送是否开启，并执行不同的推送策略
  private static final void startPush(final Context context, final int type, final boolean enabled, boolean forceUpload, boolean forceSelectCallback) {
    prefs = PrefsUtil.getPushPrefs(NimSdk.getAccount());
    pushType = type;
    pushEnabled = enabled;
    NimLog.log();
    if (enabled && !forceSelectCallback) {
      uploadToken(null);
    }
    currentToken.clear();

    MixPushConfig mixPushConfig = NimSdk.getOptions().mixPushConfig;
    // In manual-token mode registration goes through registerManually with no callback; otherwise
    // registration starts only when forceSelectCallback is set, and forceUpload first saves a null
    // token.
    if (mixPushConfig != null && mixPushConfig.manualProvidePushToken) {
      PushDispatcher.registerManually(type, (PushRegisterCallback) null);
    } else {
      PushSupportChecker.getSupportedTypes(context).isEmpty();
      NimLog.log();
      if (forceSelectCallback) {
        if (forceUpload) {
          PushToken.save(null);
        }
        if (mixPushConfig != null && mixPushConfig.autoSelectPushType) {
          PushDispatcher.registerAuto(context);
        } else {
          PushDispatcher.register(context, getPushType());
        }
      }
    }
  }

  public static final void onAfterLogin(final PushState pushState) {
    if (pushState == null) {
      return;
    }

    "after login, mix push state=".concat(String.valueOf(pushState));
    NimLog.log();
    String current = pushState.getToken();
    String backup = PushTokenStore.getLastToken();
    // Forces an upload only when both tokens are non-empty and differ: "a" and "b" give true,
    // while "" and "b" give false.
    final boolean forceUpload = !TextUtils.isEmpty(current) && !TextUtils.isEmpty(backup) && !current.equals(backup);
    final boolean forceSelectCallback = PrefsUtil.shouldRegisterPush();
    final int type = pushState.getPushType();
    final Context context = NimSdk.getContext();
    if (MixPushManager.isChannelAvailable(type)) {
      startPush(context, type, pushState.isPushEnabled(), forceUpload, forceSelectCallback);
    } else {
      // After the 300 ms delay, startPush runs without checking availability again.
      HandlerProvider.getHandler(context).postDelayed(new Runnable() {
        @Override
        public void run() {
          startPush(context, type, pushState.isPushEnabled(), forceUpload, forceSelectCallback);
        }
      }, 300L);
    }
  }

  public static final void handleNotificationClick(Context context, Map<String, String> payload) {
    if (context == null) {
      return;
    }

    MixPushMessageHandler handler = getMessageHandler();
    // A handler returning true consumes the click, and no activity is started.
    if (handler != null && handler.onNotificationClicked(context, payload)) {
      return;
    }

    Intent intent = new Intent();
    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // The launch activity is the default target; a configured notificationEntrance replaces it. If
    // neither exists, the component stays null.
    ComponentName component = launchIntent == null ? null : launchIntent.getComponent();

    SDKOptions options = NimSdk.getSdkOptions();
    if (options != null) {
      StatusBarNotificationConfig config = options.statusBarNotificationConfig;
      if (config != null && config.notificationEntrance != null) {
        component = new ComponentName(context, config.notificationEntrance);
      }
    }

    intent.setComponent(component);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
      | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.setAction(Intent.ACTION_VIEW);
    // Required because context may not be an Activity, and starting an activity from a
    // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    if (payload != null) {
      // Every payload entry is copied as a String extra, so the opened activity can read the push
      // data.
      for (Map.Entry<String, String> entry : payload.entrySet()) {
        intent.putExtra(entry.getKey(), entry.getValue());
      }
    }
    context.startActivity(intent);
  }

  public static final void forwardEvent(final boolean state, final PushErrorInfo pushErrorInfo) {
    // Hands the state and error info to the single PushEventDispatcher instance.
    PushEventDispatcher.Holder.INSTANCE.dispatch(state, pushErrorInfo);
  }
}
