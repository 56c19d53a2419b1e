/*
 * Sets up shared services when the process starts and tracks activities across the whole app.
 * onCreate does the early setup: toasts, logging, the channel key, the Umeng pre-init, crypto app
 * info, lifecycle callbacks and screen adaptation. The remaining SDKs start later, when initSdk
 * runs initSdks, which ends with initThirdParty. The lifecycle callbacks keep a list of live
 * activities, a count of started ones and a background timer, and restartApp uses that list to
 * close everything before it relaunches the splash screen. OAID values reported by the analytics
 * SDK pass through the static content field into PptConstants and a stored history list.
 */
package com.mg.pptzj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;
import com.landevia.baseutils.utils.DateUtils;
import com.landevia.baseutils.utils.Md5Utils;
import com.landevia.ppty.AppInfoManager;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.aiui.activity.SplashActivity;
import com.landevia.ppty.aiui.activity.personal.PersonalInfoCache;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.bean.PersonalInfo;
import com.landevia.ppty.utils.LogUtil;
import com.landevia.ppty.utils.ScreenUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.mg.pptzj.PermissionCallback.IHandlerHost;
import com.mg.pptzj.PermissionCallback.HandlerUtils;
import com.mg.pptzj.unicorn.CustomEvent;
import com.mg.pptzj.utils.AdUtils;
import com.mg.pptzj.utils.GlideImageLoader;
import com.fenvero.common.AnalyticsManager;
import com.fenvero.common.bean.BaseConfig;
import com.fenvero.jni.curl.utils.CryptographicUtils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

/**
 * Registers itself as its own activity lifecycle callback in onCreate, and acts as a handler host
 * by delegating to HandlerUtils.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks, IHandlerHost {

    public static String stashedText;
    private static String deviceId;
    private static String displayContent;
    /**
     * Set in the constructor, so once Android creates the application object, getInstance returns
     * that object.
     */
    private static BaseApplication instance;
    /**
     * Set at the start of onCreate; initSdks passes it to the Umeng init, so initSdk must not run
     * before onCreate.
     */
    public static Context appContext;
    /**
     * The last started activity other than SplashActivity; it is null while the splash screen is
     * the last one started.
     */
    public static Activity currentActivity;
    /**
     * Live activities, added on start and removed on destroy; restartApp finishes every entry.
     */
    private List<Activity> activityStack = new ArrayList<>();
    private boolean refreshPending = false;
    private final int retryLimit;
    CryptographicUtils cryptoUtils;
    private boolean timerExpired = false;

    /**
     * Starts minus stops; zero means no activity is visible, which both isAppInForeground and the
     * background timer rely on.
     */
    private int startedActivityCount = 0;
    /** How long the app stays in the background before timerExpired is set. */
    private static final long BACKGROUND_DELAY_MS = 30 * 60 * 1000L;

    public BaseApplication() {
        retryLimit = 3;
        instance = this;
    }

    /**
     * Cancelled and set to null whenever an activity starts, because a cancelled java.util.Timer
     * cannot take new tasks; onActivityStopped creates a fresh one when needed.
     */
    private Timer timer = new Timer();
    private int counter = 0;

    // Marks that the app stayed in the background until the scheduled delay passed.
    class ResetTask extends TimerTask {
        @Override
        public void run() {
            timerExpired = true;
        }
    }

    private void initAutoSize() {
        AutoSizeConfig.getInstance().init(this);
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                // Without an activity there are no display metrics to read, so the current design
                // size is left as it is.
                if (activity == null) {
                    return;
                }
                int[] windowSize = {
                        activity.getResources().getDisplayMetrics().widthPixels,
                        activity.getResources().getDisplayMetrics().heightPixels};
                LogUtil.d("windowSize[0] = " + windowSize[0] + " ;windowSize[0] = " + windowSize[1]);
                LogUtil.d("ScreenUtils.isLargeScreen(activity) = " + ScreenUtils.isLargeScreen(activity));
                // Three cases: a large screen in a large window, a large screen in a smaller
                // window, and a small screen, each with its own design size.
                if (ScreenUtils.isLargeScreen(activity)) { // large screen
                    LogUtil.d("ScreenUtils.isLargeWindow(activity) = " + ScreenUtils.isLargeWindow(activity));
                    if (ScreenUtils.isLargeWindow(activity)) { // large window
                        LogUtil.d("setDesignSize 1768 867");
                        // Large screen in a large window: a 1768 x 867 design size, with dp and sp
                        // scaling turned off in the units manager.
                        AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false).getUnitsManager().setSupportSP(false).setSupportDP(false).setDesignSize(1768f, 867);
                    } else {
                        LogUtil.d("setDesignSize 867 414");
                        AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false).getUnitsManager().setSupportSP(false).setSupportDP(false).setDesignWidth(windowSize[0]).setDesignHeight(windowSize[1]).setDesignSize(867f, 414);
                    }
                } else { // small screen
                    LogUtil.d("setDesignSize 414 867");
                    // Small screens get a 414 x 867 design size and, unlike the large-screen
                    // cases, keep dp and sp scaling on.
                    AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false).getUnitsManager().setSupportSP(true).setSupportDP(true).setDesignWidth(windowSize[0]).setDesignHeight(windowSize[1]).setDesignSize(414f, 867);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
            }
        });
    }

    private static String content;

    public static String getDisplayContent() {
        return displayContent;
    }

    /**
     * Returns its argument, so a caller can store the value and use it in one expression.
     */
    static String setContent(String value) {
        content = value;
        return value;
    }

    /**
     * Normally returns the object Android created, because the constructor has already set
     * instance.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    private void saveRecord() {
        List<PersonalInfo> infos = PersonalInfoCache.getInstance().
                getPersonalInfos(PersonalInfoCache.oaidKey);

        PersonalInfo info = new PersonalInfo();
        // The formatter gets seconds as a string, hence the division by 1000; timestamp below
        // keeps milliseconds.
        info.time = DateUtils.formatTimestamp(System.currentTimeMillis() / 1000 + "",
                "yyyy\u5e74MM\u6708dd\u65e5  HH:mm:ss");
        info.content = content;
        info.timestamp = System.currentTimeMillis() + "";

        infos.add(info);
        PersonalInfoCache.getInstance().savePersonalInfos(PersonalInfoCache.oaidKey,
                infos);
        // Example: a 20-character value is shown as it is, while a 60-character value exceeds 50
        // and is replaced by its MD5 hex digest; an empty value leaves displayContent unchanged.
        if(!StringUtil.isEmpty(content)) {
            if (content.length() > 50) {
                displayContent = Md5Utils.md5Hex32(content);
            } else {
                displayContent = content;
            }
        }
    }

    private YSFOptions buildUnicornOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        SDKEvents sdkEvents = new SDKEvents();
        EventProcessFactory eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int eventType) {
                // Only event type 5 gets a handler; every other type returns null.
                if (eventType == 5) {
                    return new CustomEvent(
                            BaseApplication.getInstance());
                }
                return null;
            }
        };

        sdkEvents.eventProcessFactory = eventProcessFactory;
        options.sdkEvents = sdkEvents;
        return options;
    }

    static String getContent() {
        return content;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // onActivityStarted fires again each time an activity comes back from the background, so
        // the contains check keeps a single entry per activity.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
        startedActivityCount++;

        // Any start cancels a pending background task, so timerExpired is set only when no
        // activity starts during the whole delay.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Compared by simple class name; the splash screen is never kept as currentActivity.
        if(!activity.getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())){
            currentActivity = activity;
        }else{
            currentActivity = null;
        }

        // A refresh requested through setRefreshPending is applied once, on the next activity
        // start. The config keeps no listener to detach in this app.
        if (refreshPending) {
            refreshPending = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // Example: with two started activities, the first stop leaves 1 and nothing happens; the
        // second stop reaches 0 and schedules the 30-minute (1,800,000 ms) task.
        if (startedActivityCount == 0) {
            // The timer is null after an activity start has cancelled it; the timer created with
            // the field is used only if no start happened before this stop.
            if (timer == null) {
                timer = new Timer();
            }

            // The app has just gone to the background. ResetTask sets timerExpired once the delay
            // BACKGROUND_DELAY_MS passes. The flag is cleared here so that an earlier expiry
            // does not carry over into this background period.
            timer.schedule(new ResetTask(), BACKGROUND_DELAY_MS);
            timerExpired = false;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else so that later code and initSdks can use the static context.
        appContext = this;

        ToastUtils.init(this);
        ToastUtils.setDebugMode(false);
        LogUtil.init(
                false,
                "KLog");
        // The channel becomes both the app key and the download path; the crypto init below reads
        // this key, so it must come after this line.
        PptConstants.appKey = Utils.getAppChannel();
        PptConstants.cachedDownloadPath = PptConstants.appKey;

        UMConfigure.preInit(this, Utils.UMENG_APPKEY, Utils.getAppChannel());

        cryptoUtils = new CryptographicUtils();
        cryptoUtils.initAppinfo("1",
                PptConstants.appKey, "1", "", BaseApplication.this);

        // Registered here, so activity counting begins with the very first activity.
        registerActivityLifecycleCallbacks(this);
        initAutoSize();
    }

    public void restartApp() {
        try {
            // Unregistering first keeps onActivityDestroyed from removing entries from
            // activityStack while the loop below walks it.
            unregisterActivityLifecycleCallbacks(this);
            if (activityStack != null && activityStack.size() > 0) {
                for (Activity act : activityStack) {
                    // finishAffinity also closes the activities below this one in the same task.
                    act.finishAffinity();
                    act.finish();
                }
            }
            activityStack.clear();

            Intent launchIntent = new Intent(this, SplashActivity.class);
            // NEW_TASK is needed because the intent is started from the application context rather
            // than from an activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);

            // End the current process and exit
            android.os.Process.killProcess(android.os.Process.myPid());

            System.exit(1);
        } catch (Exception e) {
            // Failures are printed and not rethrown.
            e.printStackTrace();
        }
    }

    public void setRefreshPending(boolean pending) {
        this.refreshPending = pending;
    }

    /**
     * Starts Umeng, then the Unicorn SDK with the options built above and a Glide image loader,
     * then Hawk storage, and finally the analytics setup; it relies on appContext having been set
     * in onCreate.
     */
    public void initSdks() {
        Utils.UMInit(appContext);

        Unicorn.init(this, "YOUR_QIYU_APPKEY",
                buildUnicornOptions(), new GlideImageLoader(this));

        // Hawk keeps its values in SQLite with MEDIUM encryption and logging turned off.
        Hawk.init(this).
                setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM).
                setStorage(HawkBuilder.newSqliteStorage(this)).
                setLogLevel(LogLevel.NONE).build();

        initThirdParty();
    }

    public boolean isAppInForeground() {
        return startedActivityCount > 0;
    }

    public void initThirdParty() {
        // Runs first so that AppInfoManager holds the app version and user agent before they are
        // copied into config below.
        initConfig();

        BaseConfig config = new BaseConfig();
        config.setSha1("YOUR_APP_SECRET");
        config.setDf(PptConstants.appKey);
        config.setUserid(UserInfoManager.userId);
        config.setSid(UserInfoManager.sid);
        config.setDeviceid(Utils.getDeviceId(this));
        config.setOsid(Build.VERSION.RELEASE);
        config.setLg(Locale.getDefault().getLanguage());
        config.setVersion(AppInfoManager.getInstance().appVersion);
        config.setUa(AppInfoManager.getInstance().deviceInfo);
        config.setAp("wifi");
        config.setAppid("pptzzy");
        config.setOaid("");
        config.setOaidmd5("");
        config.setImei("");
        config.setDebug(false);
        try {
            // The track id is looked up once and cached in PptConstants; if the lookup throws, the
            // error is logged and config gets no track id.
            if(StringUtil.isEmpty(PptConstants.trackId)) {
                PptConstants.trackId = AdUtils.getTrackId(BaseApplication.getInstance(), "com.landevia.ppty");
            }
            config.setTrackId(PptConstants.trackId);
        }catch (Exception e){
            LogUtil.d(e.getMessage());
        }

        // The manager gets the application, then the user id and config, then starts; the OAID
        // arrives later through the listener.
        AnalyticsManager.getInstance().setApplication(this);
        AnalyticsManager.getInstance().configure(UserInfoManager.userId, config);
        AnalyticsManager.getInstance().init(this,
                new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String oaid) {
                        // The OAID is stored in content and then copied to PptConstants.oaid, so
                        // both hold the same value. A history record is written only when the
                        // value is non-empty.
                        BaseApplication.setContent(oaid);
                        PptConstants.oaid = BaseApplication.getContent();
                        LogUtil.d("oaid:: " + oaid);
                        if (!StringUtil.isEmpty(oaid)) {
                            saveRecord();
                        }
                    }
                });

        // These Android id fields are set on config after init has been called with it.
        config.setAndroidid(Utils.getDeviceId(this));
        config.setAndroididmd5(Md5Utils.md5Hex32(Utils.getDeviceId(this)));
    }

    public String getOaid() {
        try {
            return AnalyticsManager.getInstance().getConfig().getOaid();
        } catch (Exception e) {
            LogUtil.d(e.getMessage());
            // If the config lookup throws, "-1" is returned instead of an OAID.
            return "-1";
        }
    }

    /**
     * Runs once the user agreed to the privacy policy.
     */
    public void initSdk() {
        initSdks();
    }

    /**
     * Records what the app sends about the device: the user agent and the app version.
     */
    public void initConfig() {
        // Needs this application as a Context, so it can only run after the application object
        // exists.
        AppInfoManager.getInstance().deviceInfo = WebSettings.getDefaultUserAgent(this);
        AppInfoManager.getInstance().appVersion = Utils.getVersionName();
    }

    /**
     * Returns null until setDeviceId is called; nothing in this class calls it.
     */
    public static String getAppDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    /**
     * Each handler method hands the call to HandlerUtils with this application as the host.
     */
    @Override
    public Handler getHandler() {
        return HandlerUtils.getHandler(this);
    }

    @Override
    public boolean post(Runnable r) {
        return HandlerUtils.post(this, r);
    }

    @Override
    public boolean postDelayed(Runnable r, long delayMillis) {
        return HandlerUtils.postDelayed(this, r, delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable r) {
        HandlerUtils.removeCallbacks(this, r);
    }

    @Override
    public boolean postAtTime(Runnable r, long uptimeMillis) {
        return HandlerUtils.postAtTime(this, r, uptimeMillis);
    }

    /**
     * Delegates to HandlerUtils, like the handler methods above.
     */
    @Override
    public void clearHandler() {
        HandlerUtils.clearHandler(this);
    }
}
