/*
 * Holds one shared analytics setup: a BaseConfig, the Application and a lazily built Snowplow
 * tracker. init asks UMConfigure.getOaid for an id, stores it in the config and hands it to the
 * caller's listener, retrying after a delay when the id comes back empty. getOrCreateTracker
 * serialises the current config to JSON with GsonUtil and builds the tracker once from it. The
 * config must be set through setConfig or configure before the id arrives or the tracker is built,
 * or getConfig throws.
 */
package com.fenvero.common;

import android.app.Application;
import android.util.Log;

import com.fenvero.common.bean.BaseConfig;
import com.fenvero.common.utils.GsonUtil;
import com.fenvero.common.utils.StringUtils;
import com.snowplowanalytics.snowplow.Snowplow;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration;
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration;
import com.snowplowanalytics.snowplow.controller.TrackerController;
import com.snowplowanalytics.snowplow.network.HttpMethod;
import com.snowplowanalytics.snowplow.tracker.LogLevel;
import com.snowplowanalytics.snowplow.util.TimeMeasure;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.concurrent.TimeUnit;

public class AnalyticsManager implements MainHandler.Poster {
    public static final String TAG = "MySdk";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile AnalyticsManager instance;
    /**
     * Static, so configure, setUserId and getUserId all read and write this one value across the
     * class.
     */
    public static String userId;
    /**
     * Counts retries across all init calls and is never reset, so at most three delayed retries
     * happen for the life of the instance.
     */
    int retryCount = 0;
    private final int maxRetries = 3;
    private BaseConfig config;
    private Application application;
    NetworkConfiguration networkConfig
            =new NetworkConfiguration("https://trackers.example", HttpMethod.POST);
    TrackerConfiguration trackerConfig=null;
    SessionConfiguration sessionConfig=null;
    private TrackerController tracker=null;
    private AnalyticsManager() {}

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                // The second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public static void setUserId(String u){
        userId=u;

    }

    public static String getUserId(){
        return userId;

    }



    public void init(Application application, OnGetOaidListener listener) {
        this.application = application;
        UMConfigure.getOaid(application, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String umidoaid) {
                Log.d(TAG, "getUMOaid::" + umidoaid);
                if (!StringUtils.isEmpty(umidoaid)){
                    try{
                        // Throws when no config was set yet; the exception is only logged and the
                        // listener below is still called.
                        getConfig().setOaid(umidoaid);
                    }catch (Exception e) {
                        Log.e(TAG, e.getMessage().toString());
                    }
                    // The listener hears only non-empty ids; if every attempt returns empty it is
                    // never called.
                    if(listener!=null){
                        listener.onGetOaid(umidoaid);
                    }
                } else {
                    Log.d(TAG,"mCurrentMaxOAID == "+retryCount);
                    // No OAID yet: retry a limited number of times after a delay
                    if(retryCount<maxRetries){
                        retryCount++;
                        postDelayed(new Runnable() {
                            public void run() {
                                init(application, listener);
                            }
                        }, 5000L);
                    }
                }
            }

        });
    }

    /**
     * A null config is reported as a checked exception rather than returned.
     */
    public BaseConfig getConfig() throws Exception {
        if(config==null){
           throw new Exception("config is null");
        }
        return config;
    }

    public void setConfig(BaseConfig config) {
        this.config = config;
    }

    public Application getApplication() {
        return application;
    }


    public TrackerController getOrCreateTracker(String appId,boolean log) {
        // Built only on the first call; later calls return the same tracker and ignore their appId
        // and log arguments.
        if(tracker==null){
            try {
                // A missing config surfaces here as a RuntimeException wrapping the exception from
                // getConfig.
                trackerConfig = new TrackerConfiguration(GsonUtil.toJson(AnalyticsManager.getInstance().getConfig()))
                        .base64encoding(false)
                        .sessionContext(true)
                        .platformContext(true)
                        .lifecycleAutotracking(true)
                        .screenViewAutotracking(true)
                        .screenContext(true)
                        .applicationContext(true)
                        .exceptionAutotracking(true)
                        .installAutotracking(true)
                        .userAnonymisation(false);
                if(log){
                    trackerConfig.logLevel(LogLevel.VERBOSE);
                }else{
                    trackerConfig.logLevel(LogLevel.ERROR);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Foreground and background sessions both time out after 30 seconds, and an app
            // restart starts a new session.
            sessionConfig=new SessionConfiguration(new TimeMeasure(30L, TimeUnit.SECONDS), new TimeMeasure(30L, TimeUnit.SECONDS))
                    .continueSessionOnRestart(false);
            // Uses the Application stored by init or setApplication.
            tracker=Snowplow.createTracker(getApplication(), appId,networkConfig,trackerConfig,sessionConfig);
        }

        return tracker;

    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void configure(String userId, BaseConfig config) {
        // Writes the static field through this, so it replaces the value every caller of getUserId
        // sees.
        this.userId = userId;
        this.config = config;
    }
}
