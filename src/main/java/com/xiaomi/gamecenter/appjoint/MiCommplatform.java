/*
 * Static entry point a game uses to initialize, log in, pay and subscribe through the SDK.
 * setApplication must run first. Init then builds the single instance and stores the shared
 * MiAppInfo in a static field, and getInstance throws until that has happened. miLogin goes
 * through _init with a LoginAfterInitListener that carries the request; _init does one-time setup
 * of trackers, reporters, milink, config and account services, then starts InitCheckThread.
 * realLogin, miUniPay and miSubscribe share the mTouch busy flag and the mInitNotPassed gate, and
 * report rejections either straight to the caller's listener or through main-looper handlers.
 */
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import cn.com.wali.basetool.log.Logger;

import com.mi.milink.sdk.base.GlobalCompat;
import com.mi.milink.sdk.config.AppIpConfig;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.data.ServerProfile;
import com.wali.gamecenter.report.ReportManager;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import com.xiaomi.gamecenter.appjoint.entry.ScreenOrientation;
import com.xiaomi.gamecenter.appjoint.entry.SdkJarInfo;
import com.xiaomi.gamecenter.appjoint.milink.MiLinkCommand;
import com.xiaomi.gamecenter.appjoint.pay.IndependentPay;
import com.xiaomi.gamecenter.appjoint.pay.PaySDK;
import com.xiaomi.gamecenter.appjoint.pay.SDKConfig;
import com.xiaomi.gamecenter.appjoint.protocol.ServiceToken;
import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.AccountType;
import com.xiaomi.gamecenter.appjoint.utils.AppInfo;
import com.xiaomi.gamecenter.appjoint.utils.LocalConfig;
import com.xiaomi.gamecenter.appjoint.utils.EventTracker;
import com.xiaomi.gamecenter.appjoint.utils.LoginEnvironmentChecker;
import com.xiaomi.gamecenter.appjoint.utils.PackgeInfoHelper;
import com.xiaomi.gamecenter.appjoint.utils.ReporterUtils;
import com.xiaomi.gamecenter.appjoint.utils.RunEnvironmentCheck;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;
import com.xiaomi.gamecenter.appjoint.utils.SDKPaymentUtil;
import com.xiaomi.gamecenter.appjoint.utils.SDKSubscribeUtil;
import com.xiaomi.gamecenter.appjoint.utils.ToastUtil;
import com.xiaomi.gamecenter.appjoint.utils.TokenUtils;
import com.xiaomi.hy.dj.HyDJ;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class MiCommplatform {
    private static final int INIT_CALLBACK = 100;
    /**
     * 登录回调
     */
    public static final int LOGIN_CALLBACK = 200;
    /**
     * 支付回调
     */
    public static final int PAYMENT_CALLBACK = 300;
    /**
     * Message.what for the delayed report that _init posts to delayHandler.
     */
    private static final int REPORT = 1;
    private static final String TAG = "MiAppJointSDK.MiCommplatform";
    /**
     * Shared app config, set by the constructor and by every later Init call; the pay, subscribe
     * and orientation methods dereference it and need it non-null.
     */
    static MiAppInfo appInfo = null;
    /**
     * Starts true. While true, realLogin and the pay methods reject with -2002 and _init runs full
     * setup; once false, _init reports -2001 without setup.
     */
    static boolean mInitNotPassed = true;
    /**
     * 主activity Name
     */
    public static String mMainActivityName = null;
    /**
     * Application context, written by the constructor and again by _init; isMilinkTestInDcfg reads
     * it.
     */
    private static Context sApplication = null;
    /**
     * Volatile so getInstance and the first check in Init can read it without taking the class
     * lock.
     */
    private static volatile MiCommplatform sInstance = null;
    /**
     * Holds the result of ApplicationHolder.setApplication; Init throws until it is true.
     */
    private static boolean isSetApplication;
    public OnAlertListener mOnAlertListener;
    public OnInitProcessListener mOnInitProcessListener;
    public OnLoginProcessListener mOnLoginProcessListener;
    public OnPayProcessListener mOnPayProcessListener;
    /**
     * Cached account: getLoginInfo returns it only when both tokens exist, and trackLoginFinish
     * reads its uid on success.
     */
    MiAccountInfo sMiAccountInfo = null;
    /**
     * Activity from the first Init call; miLogin passes this one, not its own activity argument,
     * to _init.
     */
    private Activity mActivity;
    /**
     * Busy flag shared by login, pay and subscribe. It is set when a flow starts and cleared only
     * through setTouch; while it is true, new requests get -1001.
     */
    private boolean mTouch = false;

    /**
     * Both display flags default to true and are read back through isToastDisplay and
     * isAlertDialogDisplay.
     */
    private boolean mToastDisplay = true;
    private boolean mAlertDialogDisplay = true;

    /**
     * Runs once, from Init under the class lock. The handler fields already exist here because
     * instance field initializers run before the constructor body. It reports -2001 with empty
     * text to the listener at once, the same code _init gives when init has already passed; a null
     * listener throws NullPointerException.
     */
    private MiCommplatform(Activity activity, MiAppInfo appInfoJoint, OnInitProcessListener onInitProcessListener) {
        mActivity = activity;
        // Application一定要get自getApplicationContext()
        sApplication = activity.getApplicationContext();

        // Class name of the first activity passed to Init.
        mMainActivityName = activity.getClass().getName();

        MiCommplatform.appInfo = appInfoJoint;

        onInitProcessListener.finishInitProcess(-2001, "");
    }

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        return AppInfo.readChannel(context);
    }

    /**
     * 获得初始化的Instance，在适当的地方通过instance调用其它方法
     */
    public static MiCommplatform getInstance() {
        // A single volatile read; a null result means Init has not yet created the instance.
        final MiCommplatform localInstance = sInstance;
        if (localInstance == null) {
            throw new IllegalStateException(
                    "Please call MiCommplatform.Init () in activity onCreate() FIRST and " +
                            "the MiappInfo parameter can not be null");
        }
        return sInstance;
    }

    public static ClientAppInfo getMilinkAppInfo() {
        final String versionNameMi = AppInfo.versionName;
        // The version name falls back to the code as text, and a zero code becomes 100. For
        // example, an empty name with code 0 gives name "0" and code 100, because the name is
        // taken before the code is replaced.
        String versionName = versionNameMi;
        if (TextUtils.isEmpty(versionNameMi)) {
            versionName = "" + AppInfo.versionCode;
        }
        int versionCode = AppInfo.versionCode;
        if (versionCode == 0) {
            versionCode = 100;
        }
        ClientAppInfo.Builder builder = new ClientAppInfo.Builder(20002);
        builder.setAppName("misdk");
        builder.setPackageName("com.xiaomi.gamecenter.sdk.service");
        AppIpConfig appIpConfig;
        ServerProfile[] test_sp;

        // SDKConfig.isTest chooses the TEST channel with one server profile; otherwise it uses
        // RELEASE with three. Both use the same host name.
        if (SDKConfig.isTest) { // 测试地址
            builder.setReleaseChannel("TEST");
            test_sp = new ServerProfile[1];
            test_sp[0] = new ServerProfile("203.0.113.2", 0, 1, 0);

            appIpConfig = new AppIpConfig("gmsdk.example", test_sp);
        } else { // 正式地址

            builder.setReleaseChannel("RELEASE");
            test_sp = new ServerProfile[3];
            test_sp[0] = new ServerProfile("203.0.113.3", 0, 1, 0);
            test_sp[1] = new ServerProfile("203.0.113.4", 0, 1, 0);
            test_sp[2] = new ServerProfile("203.0.113.5", 0, 1, 0);
            appIpConfig = new AppIpConfig("gmsdk.example", test_sp);
        }
        builder.setIPConfig(appIpConfig);
        builder.setVersionName(versionName);
        builder.setVersionCode(versionCode);
        builder.setLinkMode(1);
        ClientAppInfo clientAppInfo = builder.build();
        Logger.debug("MiAppJointSDK.MiCommplatform", "milink is " + clientAppInfo.getReleaseChannel());
        return clientAppInfo;
    }

    /**
     * 获取当前登录账号信息
     */
    public final MiAccountInfo getLoginInfo() {
        Log.i("MiAppJointSDK", "getLoginInfo called.");
        // Returns null when appInfo or its appId is missing.
        if (appInfo == null) {
            return null;
        }
        final String appId = appInfo.getAppId();
        MiAccountInfo miAccountInfo = null;
        if (TextUtils.isEmpty(appId)) {
            return miAccountInfo;
        }
        final ServiceToken token = ServiceToken.get(appId);
        final com.xiaomi.hy.dj.model.ServiceToken HYDJToken = TokenUtils.getToken();
        // The cached account is returned only when the app token for this appId and the HyDJ token
        // both exist; otherwise the result is null even if a cache is set.
        if (token != null && HYDJToken != null && sMiAccountInfo != null) {
            miAccountInfo = sMiAccountInfo;
            Log.i("MiAppJointSDK", "getLoginInfo not null.");
        }
        return miAccountInfo;
    }

    public static String getSdkVersion() {
        return "SDK_APP_3.5.9";
    }

    private static boolean isMilinkTestInDcfg() {
        // True when LocalConfig finds property MILINK_TEST equal to "TRUE"; needs sApplication to
        // be set.
        return LocalConfig.isPropertyEqual(sApplication, "MILINK_TEST", "TRUE");
    }

    /**
     * 注册 milink 请求地址
     */
    public static void registerMilinkUrls(String path) {
        MiLinkCommand.registerUrls(path);
    }

    /**
     * 上报 cp 自定义关键节点事件
     */
    public static void reportKeyPath(String eventName) {
        ReporterUtils.getInstance().xmsdkReportCp(eventName);
    }

    /**
     * 必须先传入Application,否则mi无法加载
     */
    public static void setApplication(Application application) {
        ApplicationHolder holder = ApplicationHolder.INSTANCE;
        // Init throws later unless this returned true.
        isSetApplication = ApplicationHolder.setApplication(application);
    }

    /**
     * 登录接口，先完成初始化再进行登录
     */
    @Keep
    public final void miLogin(final Activity activity, final OnLoginProcessListener loginProcessListener,
            final int miLoginType, final String uid, final String session) {
        Log.i("MiAppJointSDK", "miLogin called. miAccountType:" + uid);
        // The init activity, not the login activity, goes to _init. The login arguments travel in
        // LoginAfterInitListener, which _init receives as its init callback and calls at once with
        // -2001 once init has passed.
        _init(mActivity, appInfo,
                new LoginAfterInitListener(this, activity, loginProcessListener, miLoginType, uid, session));
    }

    /**
     * 登录实现
     */
    final void realLogin(Activity activity, OnLoginProcessListener loginProcessListener, int miLoginType,
            String uid, String appId, String extraInfo) {
        Log.i("MiAppJointSDK", "realLogin called. miAccountType:" + uid);
        // Opens the tracking session that trackLoginFinish ends. It opens before the checks below,
        // so rejected requests are tracked as well.
        EventTracker.beginSession();
        // uid doubles as an account marker: "mi_sdk" is tagged "mi" and anything else, null
        // included, "no_mi"; login type 2 is tagged "no_auto" and any other value "auto".
        EventTracker.putParam("yyly_login_type", (Object) (("mi_sdk".equals(uid)) ? "mi" : "no_mi"));
        EventTracker.putParam("login_mode", (Object) ((2 == miLoginType) ? "no_auto" : "auto"));
        Map<String, Object> startP = new HashMap<>();
        startP.put("action_type", "login_start");
        EventTracker.getInstance().track("login", startP);

        mOnLoginProcessListener = loginProcessListener;

        // Rejections are posted as LOGIN_CALLBACK messages with arg1 as the code and arg2 -1,
        // checked in this order: busy (-1001), init not passed (-2002), no appInfo (-3004). None
        // of them sets mTouch.
        if (mTouch) {
            if (loginCallbackHandler != null) {
                loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK,
                        -1001, -1));
            }
            return;
        }
        if (mInitNotPassed) {
            if (loginCallbackHandler != null) {
                loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK,
                        -2002, -1));
            }
            return;
        }
        if (null == appInfo) {
            if (loginCallbackHandler != null) {
                loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK,
                        -3004, -1));
            }
            return;
        }
        // The busy flag is claimed only after every check passes and stays set until
        // setTouch(false).
        mTouch = true;

        // Both account types are reset, whichever type this login uses.
        ServiceToken.reset(AccountType.AccountType_App);
        ServiceToken.reset(AccountType.AccountType_MI);
        // 每次登录前,index+1
        ReporterUtils.ChangeIndex();
        ReportData.initSession();

        final MiAppEntry miAppEntry = new MiAppEntry(appInfo);
        SDKAccountUtil.login(activity, miLoginType, uid, extraInfo, miAppEntry);
    }

    /**
     * 记录登录结束，-3007 视为成功
     */
    final void trackLoginFinish(int code) {
        // On success with a cached account, the tracker gets its uid before the result is
        // recorded; a null cache skips that step.
        boolean success = -3007 == code;
        if (success && sMiAccountInfo != null) {
            EventTracker.getInstance().setUid(sMiAccountInfo.getUid());
        }
        EventTracker.trackResult("login", "login_finish", success, String.valueOf(code));
        EventTracker.endSession();
    }

    /**
     * 设置旋转模式
     *
     * @param enumPortrait ORIENTATION_PORTRAIT 竖屏 ORIENTATION_LANDSCAPE 横屏
     */
    public final void updateScreenOrientation(ScreenOrientation enumPortrait) {
        // Throws NullPointerException if Init has not set appInfo.
        appInfo.setOrientation(enumPortrait);
    }

    public final MiAccountInfo getMiAccountInfo() {
        MiAppInfo miAppInfo = appInfo;
        // Unlike getLoginInfo, reads the account from appInfo without any token check.
        return miAppInfo != null ? miAppInfo.getAccount() : null;
    }

    public final MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public final String generateCpOrderId() {
        // Hashes the text of a random UUID through getMD5, giving a 25-character lowercase hex id.
        return getMD5(UUID.randomUUID().toString().getBytes());
    }

    public final Context getApplicationContext() {
        return sApplication;
    }

    /**
     * 移除初始化与提示回调
     */
    public final void removeAllListener() {
        // Login and pay listeners are kept.
        mOnInitProcessListener = null;
        mOnAlertListener = null;
    }

    /**
     * 是否显示提示对话框
     */
    public final void setAlertDialogDisplay(boolean showAlertDialog) {
        Log.i("MiAppJointSDK", "setAlertDialogDisplay called. showAlertDialog:" + showAlertDialog);
        mAlertDialogDisplay = showAlertDialog;
    }

    /**
     * 注册提示回调
     */
    public final void setOnAlertListener(OnAlertListener onAlertListener) {
        Log.i("MiAppJointSDK", "setOnAlertListener called.");
        mOnAlertListener = onAlertListener;
    }

    /**
     * 是否显示Toast
     *
     * @param showToast true显示，false不显示.
     */
    public final void setToastDisplay(boolean showToast) {
        Log.i("MiAppJointSDK", "setToastDisplay called. showToast:" + showToast);
        mToastDisplay = showToast;
    }

    /**
     * 使活动互斥
     */
    public final void setTouch(boolean touch) {
        // The only path that clears mTouch; until false is passed, realLogin, miUniPay and
        // miSubscribe refuse new requests.
        mTouch = touch;
    }

    /**
     * 支付实现
     *
     * @throws NullPointerException 当前Activity为null
     */
    @Keep
    public final int miUniPay(Activity activity, MiBuyInfo buyInfo,
            OnPayProcessListener payProcessListener) {
        Log.i("MiAppJointSDK", "miUniPay called.");
        // appInfo is dereferenced before any check, so a call before Init throws
        // NullPointerException. Both payment libraries are initialized on every call.
        IndependentPay.init(activity, appInfo.getAppId(), appInfo.getAppKey());
        PaySDK.init(activity, appInfo.getAppId(), appInfo.getAppKey());
        mOnPayProcessListener = payProcessListener;

        // When the login environment is unavailable, it shows toast message 1001 and calls back
        // with -4000, yet returns 0, the same value as a started payment.
        if (!LoginEnvironmentChecker.isAvailable(activity)) {
            if (toastHandler != null) {
                toastHandler.sendEmptyMessage(1001);
            }
            payProcessListener
                    .finishPayProcess(-4000, null);
            return 0;
        }
        // A busy SDK reports -1001 to this listener and returns -1.
        if (mTouch) {
            payProcessListener.finishPayProcess(-1001, null);
            return -1;
        }
        // When init has not passed, -2002 goes to loginCallbackHandler as a LOGIN_CALLBACK message
        // rather than to payProcessListener, and the method returns -1.
        if (mInitNotPassed) {
            if (loginCallbackHandler != null) {
                loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK,
                        -2002, -1));
            }
            return -1;
        }

        // Claims the busy flag, then hands off to SDKPaymentUtil; 0 means the request was started.
        mTouch = true;

        SDKPaymentUtil.pay(activity, buyInfo, appInfo);
        return 0;
    }

    /**
     * @throws NullPointerException 当前Activity为null
     */
    @Keep
    public final int miUniPay(Activity activity, MiBuyInfo buyInfo,
            OnPayProcessListener payProcessListener, String ptToken, String check) {
        Log.i("MiAppJointSDK", "miUniPay called.");
        // Same checks and return codes as the other miUniPay; only the hand-off differs, passing
        // ptToken to payIndependent.
        IndependentPay.init(activity, appInfo.getAppId(), appInfo.getAppKey());
        PaySDK.init(activity, appInfo.getAppId(), appInfo.getAppKey());
        mOnPayProcessListener = payProcessListener;

        if (!LoginEnvironmentChecker.isAvailable(activity)) {
            if (toastHandler != null) {
                toastHandler.sendEmptyMessage(1001);
            }
            payProcessListener
                    .finishPayProcess(-4000, null);
            return 0;
        }
        if (mTouch) {
            payProcessListener.finishPayProcess(-1001, null);
            return -1;
        }
        if (mInitNotPassed) {
            if (loginCallbackHandler != null) {
                loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK,
                        -2002, -1));
            }
            return -1;
        }

        mTouch = true;

        SDKPaymentUtil.payIndependent(activity, buyInfo, appInfo, ptToken);
        return 0;
    }

    /**
     * 订阅包月实现
     *
     * @throws NullPointerException 当前Activity为null
     */
    @Keep
    public final int miSubscribe(Activity activity, MiBuyInfo seriousBuyInfo,
            OnPayProcessListener payProcessListener) {
        Log.i("MiAppJointSDK", "miSubscribe called.");
        // Only PaySDK is initialized here, not IndependentPay; the checks and codes match
        // miUniPay.
        PaySDK.init(activity, appInfo.getAppId(), appInfo.getAppKey());
        mOnPayProcessListener = payProcessListener;

        if (!LoginEnvironmentChecker.isAvailable(activity)) {
            if (toastHandler != null) {
                toastHandler.sendEmptyMessage(1001);
            }
            payProcessListener
                    .finishPayProcess(-4000, null);
            return 0;
        }
        if (mTouch) {
            payProcessListener.finishPayProcess(-1001, null);
            return -1;
        }
        if (mInitNotPassed) {
            if (loginCallbackHandler != null) {
                loginCallbackHandler.sendMessage(loginCallbackHandler.obtainMessage(LOGIN_CALLBACK,
                        -2002, -1));
            }
            return -1;
        }

        mTouch = true;

        // Hands the subscription to SDKSubscribeUtil once mTouch is claimed.
        SDKSubscribeUtil.subscribe(activity, seriousBuyInfo, appInfo);

        return 0;
    }

    // 用于吐司提示
    private Handler toastHandler = new ErrorHandler(this, Looper.getMainLooper());

    /**
     * Bound to the main looper, so posted messages are handled on the UI thread whatever thread
     * sends them.
     */
    public Handler callbackHandler = new CallbackHandler(this, Looper.getMainLooper());

    /**
     * Receives LOGIN_CALLBACK messages for login rejections and for pay or subscribe calls made
     * before init passes.
     */
    public Handler loginCallbackHandler = new LoginHandler(this, Looper.getMainLooper());

    /**
     * Hex-encodes the MD5 digest and keeps part of it. Null input, or no MD5 algorithm, gives
     * null.
     */
    final String getMD5(final byte[] paramArrayOfByte) {
        if (paramArrayOfByte != null) {
            try {
                final MessageDigest messagedigest = MessageDigest.getInstance("MD5");
                messagedigest.update(paramArrayOfByte);
                final byte[] arrayOfByte = messagedigest.digest();
                final StringBuffer localStringBuffer = new StringBuffer();
                for (int i = 0; i < arrayOfByte.length; i++) {
                    // Bytes are signed, so -1 becomes 255 and prints "ff". Values below 16 get a
                    // leading zero (10 prints "0a"), so each byte gives exactly two characters.
                    int j = arrayOfByte[i];
                    if (j < 0) {
                        j += 256;
                    }
                    if (j < 16) {
                        localStringBuffer.append("0");
                    }
                    localStringBuffer.append(Integer.toHexString(j));
                }
                // From the 32-character hex string, keeps indices 5 through 29, which is 25
                // characters.
                return localStringBuffer.toString().substring(5, 30);
            } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
                localNoSuchAlgorithmException.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Delivers the REPORT message on the main looper 3000 ms after _init posts it.
     */
    private Handler delayHandler = new ReportHandler(this, Looper.getMainLooper());

    /**
     * True only when the marker file .ThisIsJustForOpenMilinkLog exists in the app's files
     * directory.
     */
    private static boolean checkWhetherShowMilinkLog(Context context) {
        boolean flag = false;
        String s = context.getFilesDir() + File.separator + ".ThisIsJustForOpenMilinkLog";
        File file = new File(s);
        if (file.exists()) {
            flag = true;
        }
        return flag;
    }

    public final boolean isAlertDialogDisplay() {
        return mAlertDialogDisplay;
    }

    public final boolean isToastDisplay() {
        return mToastDisplay;
    }

    /**
     * 初始化接口
     */
    @Keep
    public static void Init(Activity activity, MiAppInfo appInfoJoint, OnInitProcessListener onInitProcessListener) {
        // setApplication must have returned true first, and appInfoJoint must be non-null.
        if (!isSetApplication) {
            throw new RuntimeException(
                    "Please call MiCommplatform.setApplication () in application onCreate() FIRST and the Application parameter can not be null");
        }
        if (appInfoJoint == null) {
            throw new NullPointerException("MiAppInfo is Null");
        }
        Log.i("MiAppJointSDK",
                "Init called. AppId:" + appInfoJoint.getAppId());
        // Double-checked locking: the volatile read skips the lock once the instance exists, and
        // the second check under the lock stops two threads from both constructing it.
        final MiCommplatform localInstance = sInstance;
        if (localInstance == null) {
            synchronized (MiCommplatform.class) {
                if (sInstance == null) {
                    sInstance = new MiCommplatform(activity, appInfoJoint, onInitProcessListener);
                }
            }
        } else {
            // Later calls only replace the shared appInfo; the first activity stays in mActivity,
            // and this listener is not called.
            appInfo = appInfoJoint;
        }
    }

    private void _init(final Activity activity, final MiAppInfo appInfoJoint, OnInitProcessListener onInitProcessListener) {
        // Once init has passed, reports -2001 at once and skips all setup.
        if (!mInitNotPassed) {
            onInitProcessListener.finishInitProcess(-2001, "");
            return;
        }
        HyDJ.REMOTE_IP = "203.0.113.1";
        RunEnvironmentCheck.check(activity.getApplicationContext());
        ToastUtil.init(activity.getApplicationContext());
        // The casts to Application below require this context to be the Application object.
        sApplication = activity.getApplicationContext();
        mOnInitProcessListener = onInitProcessListener;

        EventTracker.init(sApplication, appInfoJoint);
        try {
            // A failure here is only logged and setup continues; getMilinkAppInfo copes with an
            // empty version name or a zero version code.
            AppInfo.loadInfo(sApplication);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        SdkJarInfo sdkLogicJarInfo = new SdkJarInfo();
        sdkLogicJarInfo.setSdkVersion(getSdkVersion());
        appInfoJoint.getAppId();
        GeneralStatInfo.init(sApplication);
        ReporterUtils.init(sApplication, appInfoJoint.getAppId());
        com.xiaomi.hy.dj.report.ReporterUtils.init(sApplication, appInfoJoint.getAppId());

        ReportData.initDataSdk((Application) sApplication, appInfoJoint);

        SDKAccountUtil.initSdk(sApplication);

        try {
            // The milink, config-file and ReportManager steps each catch Throwable, so one failing
            // step does not stop the rest of init.
            GlobalCompat.init((Application) sApplication, getMilinkAppInfo(), new DeviceInfoImpl(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            ConfigManager.loadConfig(sApplication, new File(sApplication.getFilesDir(), "xiaomi.cfg"));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        PackgeInfoHelper.init(sApplication);

        try {
            ReportManager.Init(sApplication);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            EventTracker.trackEvent("nlogin_init");
            ReporterUtils.FastXmsdkReport(sApplication, 2020);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (delayHandler != null) {
            delayHandler.sendMessageDelayed(delayHandler.obtainMessage(REPORT), 3000L);
        }

        Log.e("checksdkvc",
                "sdk vc:3.5.9_12467,build time:20230428165101,commitid1ba1cc5c4f8c37570bef35b9489a23e82ce5bb68");
        // Started last, after all setup above, on its own thread, with this instance, the app info
        // and the activity.
        new InitCheckThread(this, appInfoJoint, activity).start();
    }
}
