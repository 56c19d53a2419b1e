/*
 * Builds and runs one MiLink client: the nested Builder collects settings, and the private
 * constructor turns them into a validated MiLinkOptions, a per-id logger and a ProxyMiLinkClient
 * wired with event-listener factories. Most public methods are thin pass-throughs to that proxy
 * and to its link, cast to RealLink, whose connection, state fields and heartbeat timer they read
 * or write directly. connect() and disconnect() each flip the proxy's connect-called flag and
 * register or unregister the network-state and app-lifecycle listeners, so the two calls work as a
 * pair. Requests are made through newCall, which hands each MiLinkCall the same proxy and worker
 * Handler.
 */
package com.mi.milink.sdk;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.Interceptor;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.core.connection.Dispatcher;
import com.mi.milink.core.net.CoreNetStateManager;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.log.logger.MiLinkLogger;
import com.mi.milink.log.printer.LogcatPrinter;
import com.mi.milink.log.printer.StreamPrinter;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.callback.DeviceInfoProvider;
import com.mi.milink.sdk.callback.MiLinkPrinter;
import com.mi.milink.sdk.callback.OnAutoLoginListener;
import com.mi.milink.sdk.callback.OnConnectStateListener;
import com.mi.milink.sdk.callback.OnConnectStatusListener;
import com.mi.milink.sdk.callback.OnLoginStateChangedListener;
import com.mi.milink.sdk.callback.OnLoginStatusChangedListener;
import com.mi.milink.sdk.callback.OnPacketReceivedListener;
import com.mi.milink.sdk.callback.OnPushReceivedListener;
import com.mi.milink.sdk.data.ConnectStatus;
import com.mi.milink.sdk.data.LoginStatus;
import com.mi.milink.sdk.data.MiLinkIpConfig;
import com.mi.milink.sdk.data.MiLinkOptions;
import com.mi.milink.sdk.l.HeartBeatProtocol;
import com.mi.milink.sdk.l.HeartBeatTimer;
import com.mi.milink.sdk.l.LogEncoder;
import com.mi.milink.sdk.l.LogFileManager;
import com.mi.milink.sdk.l.LogInterceptor;
import com.mi.milink.sdk.l.MiLinkConnection;
import com.mi.milink.sdk.l.OpenPrinterAdapter;
import com.mi.milink.sdk.l.ReaderProtocol;
import com.mi.milink.sdk.l.RequestDataConverter;
import com.mi.milink.sdk.m.RealLink;
import com.mi.milink.sdk.n.NetMonitorEventFactory;
import com.mi.milink.sdk.o.CallReportFactory;
import com.mi.milink.sdk.performance.NetPerformanceMonitor;
import com.mi.milink.sdk.q.CacheStore;
import com.mi.milink.sdk.utils.MiLinkApp;
import com.mi.milink.sdk.utils.MiLinkAppLifecycle;
import com.mi.milink.sdk.utils.MiLinkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * MiLink Client，通过 {@link Builder} 创建
 */
public class MiLinkClient {
    /**
     * Holds two kinds of setting. Options that belong to MiLinkOptions go straight into
     * mOptionsBuilder when their setter is called. Client-only settings such as logging,
     * reporting, monitoring, interceptors and the id are kept in fields that only the MiLinkClient
     * constructor reads.
     */
    public static class Builder {
        /**
         * Set by eventListener or eventListenerFactory, and the later call replaces the earlier
         * one. The constructor adds this factory after all built-in factories.
         */
        private LinkEventListener.Factory mEventListenerFactory;
        private boolean mIsDebug;
        private String mLogPath;
        /**
         * Zero by default, and initLogger treats any value of zero or below as "use
         * DEFAULT_LOG_KEEP".
         */
        private int mMaxLogKeepDays;
        /**
         * Zero by default, and initLogger replaces any value of zero or below with
         * DEFAULT_LOG_SIZE.
         */
        private int mMaxLogSize;
        private MiLinkOptions mMiLinkOptions;
        private MiLinkPrinter mOpenPrinter;
        /**
         * Also kept here, not only in the options, because the constructor and initLogger read
         * builder.mId directly for the logger tag, the log folder and MiLinkLog registration.
         */
        private int mId = 0;
        /**
         * Defaults to on, but the report listener is attached only when MiLink also holds a
         * non-null sMiLinkCallReportListener.
         */
        private boolean mCallReportEnable = true;
        private boolean mCallMonitorEnable = true;
        /**
         * Interceptors in the order they were added. The list is handed to ProxyClientBuilder as a
         * whole in the constructor.
         */
        private final List<Interceptor> mInterceptors = new ArrayList<>();
        /**
         * Records whether the caller chose a dispatcher, so that getMiLinkOptions installs a new
         * default Dispatcher only when none was set.
         */
        private boolean mIsSetDispatcher = false;
        private boolean mLog2FileEnable = true;
        /**
         * Read only when the options carry a NetPerformanceMonitor, because that is the only case
         * where a NetMonitorEventFactory is created.
         */
        private boolean mGlobalNetMonitoringEnable = false;

        /**
         * Starts every builder with the default reader protocol, request converter and heartbeat
         * protocol, up to 3 connect retries with retrying on, and a performance monitor created by
         * class name through MiLinkUtils.newInstance. If that lookup yields null, the constructor
         * adds no net-monitor factory.
         */
        private final MiLinkOptions.Builder mOptionsBuilder = new MiLinkOptions.Builder()
                .setReaderProtocol(new ReaderProtocol()).setRequestDataConverter(new RequestDataConverter())
                .setHeartBeatProtocol(new HeartBeatProtocol(mId)).setMaxRetryConnectTimes(3)
                .setCanRetryConnect(Boolean.TRUE)
                .setNetPerformanceMonitor(
                        (NetPerformanceMonitor) MiLinkUtils.newInstance("com.mi.milink.performance.MiLinkNetworkMonitor"));

        /**
         * 添加公共的协议拦截器，为 null 时忽略
         *
         * @param interceptor 拦截器
         * @return 返回本身
         */
        public Builder addInterceptor(Interceptor interceptor) {
            // A null interceptor is skipped. Duplicates are not filtered, so adding the same
            // interceptor twice puts it in the chain twice.
            if (interceptor != null)
                mInterceptors.add(interceptor);
            return this;
        }

        /**
         * 添加公共的协议拦截器
         * <p>
         *
         * @param interceptors 所有参数备注参考 addInterceptor(Interceptor interceptor)
         * @return 返回本身
         */
        public Builder addInterceptors(List<Interceptor> interceptors) {
            // Appends the given list after any interceptors already added, keeping its order. A
            // null list is ignored.
            if (interceptors != null)
                mInterceptors.addAll(interceptors);
            return this;
        }

        /**
         * build MiLinkClient instance
         */

        public MiLinkClient build() {
            // Construction calls getMiLinkOptions and checkMiLinkOptions, so any missing required
            // setting surfaces here as an exception.
            return new MiLinkClient(this);
        }

        /**
         * set device info provider, it can provide device info to MiLink&server
         */
        public Builder deviceInfoProvider(@NonNull DeviceInfoProvider factory) {
            // Stored in the options builder, so it takes effect only if set before the first
            // getMiLinkOptions call.
            mOptionsBuilder.setDeviceInfoFactory(factory);
            return this;
        }

        /**
         * Sets the event listener to monitor these requests.
         */
        public Builder eventListener(LinkEventListener eventListener) {
            // Wraps the single listener in a factory, so the same listener instance serves every
            // call.
            Objects.requireNonNull(eventListener, "eventListener == null");
            this.mEventListenerFactory = LinkEventListener.factory(eventListener);
            return this;
        }

        /**
         * Sets the event listener factory to create listener per call.
         */
        public Builder eventListenerFactory(LinkEventListener.Factory eventListenerFactory) {
            // Unlike eventListener, the factory lets each call get its own listener.
            Objects.requireNonNull(eventListenerFactory, "eventListenerFactory == null");
            this.mEventListenerFactory = eventListenerFactory;
            return this;
        }

        /**
         * 设置连接超时时间
         *
         * @param connectTimeout 连接超时时间
         * @return 返回本实例方便链式调用
         */
        public Builder setConnectTimeout(int connectTimeout) {
            mOptionsBuilder.setConnectTimeout(connectTimeout);
            return this;
        }

        /**
         * 设置是否为Debug模式。
         */
        public Builder setDebug(boolean debug) {
            mIsDebug = debug;
            return this;
        }

        /**
         * 设置dispatcher
         *
         * @param dispatcher dispatcher
         * @return 返回本实例方便链式调用
         */
        public Builder setDispatcher(@NonNull Dispatcher dispatcher) {
            // Raising the flag here keeps getMiLinkOptions from replacing this dispatcher with a
            // default one.
            mOptionsBuilder.setDispatcher(dispatcher);
            mIsSetDispatcher = true;
            return this;
        }

        /**
         * 设置域名
         *
         * @param domain 域名
         * @return 返回本实例方便链式调用
         * @see #setBackupServer(String)
         */
        public Builder setDomain(String domain) {
            mOptionsBuilder.setDomain(domain);
            return this;
        }

        /**
         * 设置是否跟踪全局网络指标
         *
         * @param globalNetMonitoringEnable 是否跟踪全局网络指标
         * @return 返回本实例方便链式调用
         * @see #setCallMonitorEnable(boolean)
         * @see #setCallReportEnable(boolean)
         */
        public Builder setGlobalNetMonitoringEnable(boolean globalNetMonitoringEnable) {
            this.mGlobalNetMonitoringEnable = globalNetMonitoringEnable;
            return this;
        }

        /**
         * 是否开启全局推送
         *
         * @param globalPushEnable 是否开启全局推送
         * @return 返回本实例方便链式调用
         */
        public Builder setGlobalPushEnable(boolean globalPushEnable) {
            mOptionsBuilder.setGlobalPushEnable(globalPushEnable);
            return this;
        }

        /**
         * 设置gv
         *
         * @param gv gv
         * @return 返回本实例方便链式调用
         */
        public Builder setGv(String gv) {
            mOptionsBuilder.setGv(gv);
            return this;
        }

        /**
         * 设置心跳递减间隔
         *
         * @param decreaseInterval 递减间隔
         * @return 返回本实例方便链式调用
         * @see #setHeartIncreaseInterval(int)
         * @see #setHeartInitInterval(int)
         * @see #setHeartMaxInterval(int)
         */
        public Builder setHeartDecreaseInterval(int decreaseInterval) {
            mOptionsBuilder.setHeartDecreaseInterval(decreaseInterval);
            return this;
        }

        /**
         * 设置心跳增加间隔
         *
         * @param increaseInterval 增加间隔
         * @return 返回本实例方便链式调用
         */
        public Builder setHeartIncreaseInterval(int increaseInterval) {
            mOptionsBuilder.setHeartIncreaseInterval(increaseInterval);
            return this;
        }

        /**
         * 设置心跳初始间隔
         *
         * @param initInterval 初始间隔
         * @return 返回本实例方便链式调用
         * @see #setHeartMaxInterval(int)
         */
        public Builder setHeartInitInterval(int initInterval) {
            mOptionsBuilder.setHeartInitInterval(initInterval);
            return this;
        }

        /**
         * 设置心跳最大间隔
         *
         * @param maxInterval 最大间隔
         * @return 返回本实例方便链式调用
         * @see #setHeartInitInterval(int)
         */
        public Builder setHeartMaxInterval(int maxInterval) {
            mOptionsBuilder.setHeartMaxInterval(maxInterval);
            return this;
        }

        /**
         * 设置MiLinkClient的id
         *
         * @param id 唯一标识
         * @return 返回本实例方便链式调用
         */
        public Builder setId(int id) {
            // Writes the id to both the builder field and the options builder. Logging, log files,
            // the cache and calls all use the builder copy, so the two must agree.
            mId = id;
            mOptionsBuilder.setId(id);
            return this;
        }

        public Builder setIpConfig(MiLinkIpConfig ipConfig) {
            mOptionsBuilder.setIpConfig(ipConfig);
            return this;
        }

        /**
         * 设置语言代码
         *
         * @param languageCode 语言代码
         * @return 返回本示例
         */
        public Builder setLanguageCode(String languageCode) {
            mOptionsBuilder.setLanguageCode(languageCode);
            return this;
        }

        /**
         * 设置消息链路模式
         *
         * @param mode 消息链路模式
         * @return 返回本实例方便书写
         */
        public Builder setLinkMode(int mode) {
            mOptionsBuilder.setLinkMode(mode);
            return this;
        }

        /**
         * 设置是否保存日志到文件中，默认开启
         *
         * @param log2FileEnable 日志开关，默认开启
         * @return 返回本实例方便链式调用
         */
        public Builder setLog2FileEnable(boolean log2FileEnable) {
            // With this off, no file printer is added and getLogPath returns null, even if a log
            // path was given.
            this.mLog2FileEnable = log2FileEnable;
            return this;
        }

        /**
         * 日志的文件夹路径
         *
         * @param logPath 日志的文件夹路径
         * @return 返回本示例
         */
        public Builder setLogPath(String logPath) {
            // This is a base folder. initLogger appends "/milink/log/<id>/" to it, so for base
            // "/sdcard/app" and id 2 the files go to "/sdcard/app/milink/log/2/".
            mLogPath = logPath;
            return this;
        }

        /**
         * 设置日志文件的最大保存天数，不大于0时使用默认值
         *
         * @param maxLogKeepDays 最大天数
         * @return 返回本实例方便书写
         */
        public Builder setMaxLogKeepDays(int maxLogKeepDays) {
            // The default used for zero or below is DEFAULT_LOG_KEEP, 5 days.
            mMaxLogKeepDays = maxLogKeepDays;
            return this;
        }

        /**
         * 设置日志文件的大小，不大于0时默认为8*1024*1024
         *
         * @param maxLogSize 最大的log大小
         * @return 返回本实例方便书写
         */
        public Builder setMaxLogSize(int maxLogSize) {
            mMaxLogSize = maxLogSize;
            return this;
        }

        /**
         * 设置每次读取数据的最大长度，单位为MB
         *
         * @param maxReadDataMB 最大的数据长度
         * @return 返回本实例方便书写
         */
        public Builder setMaxReadDataMB(int maxReadDataMB) {
            mOptionsBuilder.setMaxReadDataMB(maxReadDataMB);
            return this;
        }

        /**
         * 设置发送的最大的数据长度
         *
         * @param maxWriteDataMB 发送的最大数据长度
         * @return 返回本实例方便书写
         */
        public Builder setMaxWriteDataMB(int maxWriteDataMB) {
            mOptionsBuilder.setMaxWriteDataMB(maxWriteDataMB);
            return this;
        }

        /**
         * 打印日志设置类
         *
         * @param openPrinter 日志打印类
         * @return 返回本实例方便链式调用
         */
        public Builder setOpenPrinter(MiLinkPrinter openPrinter) {
            // Used only when debug is off, wrapped in an OpenPrinterAdapter. In debug mode a
            // LogcatPrinter is used instead and this printer is ignored.
            this.mOpenPrinter = openPrinter;
            return this;
        }

        /**
         * 设置包名
         *
         * @param packageName 包名
         * @return 返回本实例方便书写
         */
        public Builder setPackageName(String packageName) {
            mOptionsBuilder.setPackageName(packageName);
            return this;
        }

        /**
         * 设置平台名称
         *
         * @param platformName 平台名称
         * @return 返回本实例方便书写
         */
        public Builder setPlatformName(String platformName) {
            mOptionsBuilder.setPlatformName(platformName);
            return this;
        }

        /**
         * 设置是否QOS（服务质量优化）
         *
         * @param enable 是否开启
         * @return 返回本示例
         */
        public Builder setQoSEnable(boolean enable) {
            mOptionsBuilder.setQoSEnable(enable);
            return this;
        }

        /**
         * 设置发布渠道
         *
         * @param releaseChannel 发布渠道
         * @return 返回本示例
         */
        public Builder setReleaseChannel(String releaseChannel) {
            mOptionsBuilder.setReleaseChannel(releaseChannel);
            return this;
        }

        /**
         * 设置链接断开或者网络切换的时候是否立即重传
         *
         * @param resendWhenNetChangedEnable true:立即重传
         * @return 返回本实例方便书写
         * @deprecated 该接口不再推荐使用
         */
        @Deprecated
        public Builder setResendWhenNetChangedEnable(boolean resendWhenNetChangedEnable) {
            // Passed through to the options unchanged, like the other option setters.
            mOptionsBuilder.setResendWhenNetChangedEnable(resendWhenNetChangedEnable);
            return this;
        }

        /**
         * 设置请求超时时间
         *
         * @param requestTimeout 请求超时时间
         * @return 返回本示例
         */
        public Builder setRequestTimeout(int requestTimeout) {
            mOptionsBuilder.setRequestTimeout(requestTimeout);
            return this;
        }

        /**
         * 设置短连接保持时间
         *
         * @param shortConnectionKeepAlive 短连接保持时间
         * @return 返回本示例
         */
        public Builder setShortConnectionKeepAlive(int shortConnectionKeepAlive) {
            mOptionsBuilder.setShortConnectionKeepAlive(shortConnectionKeepAlive);
            return this;
        }

        /**
         * 设置版本号
         *
         * @param versionCode apk版本
         * @return 返回本示例
         */
        public Builder setVersionCode(int versionCode) {
            mOptionsBuilder.setVersionCode(versionCode);
            return this;
        }

        /**
         * 设置是否进行调用埋点上报，默认打开
         *
         * @param callReportEnable 是否使用MiLinkClient内置上报功能
         * @return 返回本实例方便书写
         * @see #setCallMonitorEnable(boolean)
         */
        public Builder setCallReportEnable(boolean callReportEnable) {
            // The shared call-report factory is always added to the chain. This flag decides only
            // whether MiLink's static report listener is attached to it.
            this.mCallReportEnable = callReportEnable;
            return this;
        }

        /**
         * 设置是否进行调用监听，默认打开
         *
         * @param callMonitorEnable 是否使用调用监听
         * @return 返回本实例方便书写
         * @see #setCallReportEnable(boolean)
         */
        public Builder setCallMonitorEnable(boolean callMonitorEnable) {
            // The monitor factory is added only when this flag is on and
            // MiLink.sMiLinkMonitorFactory is non-null.
            this.mCallMonitorEnable = callMonitorEnable;
            return this;
        }

        /**
         * 设置版本名称
         *
         * @param versionName apk版本名称
         * @return 返回本实例方便书写
         */
        public Builder setVersionName(String versionName) {
            mOptionsBuilder.setVersionName(versionName);
            return this;
        }

        /**
         * 设置应用名称
         *
         * @param appName 应用名称
         * @return 返回本实例方便书写
         */
        public Builder setAppName(String appName) {
            mOptionsBuilder.setAppName(appName);
            return this;
        }

        /**
         * 设置是否允许后台Activity
         *
         * @return 返回本实例方便书写
         */
        public Builder setBackgroundActivityEnable(boolean enable) {
            mOptionsBuilder.setBackgroundActivityEnable(enable);
            return this;
        }

        /**
         * 设置应用appId
         *
         * @param appId 应用appId
         * @return 返回本实例方便书写
         */
        public Builder setAppId(int appId) {
            mOptionsBuilder.setAppId(appId);
            return this;
        }

        /**
         * 设置备用服务地址
         */
        public Builder setBackupServer(String backupServer) {
            mOptionsBuilder.setBackupServer(backupServer);
            return this;
        }

        /**
         * Builds the options once and caches them. Option setters called after the first call
         * therefore have no effect, and building a second client from the same builder reuses this
         * same MiLinkOptions and its dispatcher.
         */
        public MiLinkOptions getMiLinkOptions() {
            if (mMiLinkOptions == null) {
                // 未设置 dispatcher 时使用默认的 Dispatcher
                if (!mIsSetDispatcher) {
                    // Only this lazy first build installs the default dispatcher, which is why
                    // checkMiLinkOptions sees a non-null dispatcher for options built here.
                    mOptionsBuilder.setDispatcher(new Dispatcher());
                }
                mMiLinkOptions = mOptionsBuilder.build();
            }
            return mMiLinkOptions;
        }
    }

    /**
     * Fallback retention in days for log files, used when the builder value is zero or below.
     */
    private static final int DEFAULT_LOG_KEEP = 5;
    /**
     * Fallback maximum log size of 8 MiB (8 * 1024 * 1024 = 8388608 bytes), used when the builder
     * value is zero or below.
     */
    private static final int DEFAULT_LOG_SIZE = 8 * 1024 * 1024;
    /**
     * Upper bound on the number of log files passed to every StreamPrinter this class creates.
     */
    private static final int DEFAULT_MAX_LOG_FILE_COUNT = 20;
    /**
     * The same seed is given to the file LogEncoder in non-debug mode and to the LogInterceptor in
     * all modes.
     */
    private static final byte ENCODE_SEED = 110;
    private static final String TAG = "MiLinkClient";

    /**
     * Copied from the builder. It keys the logger, the cache store, log file management and every
     * MiLinkCall.
     */
    private final int mId;
    /**
     * Folder of this client's log files, or null when file logging was turned off.
     */
    private final String mLogPath;

    /**
     * The proxy that owns the options, the listener lists, the connect flag and the link. Nearly
     * every public method below delegates to it.
     */
    private final ProxyMiLinkClient mRealMiLinkClient;

    /**
     * Runs on the MiLink looper and is shared by every MiLinkCall this client creates.
     * disconnect() drops all of its pending callbacks and messages.
     */
    private final Handler mWorkerHandler;

    /**
     * Set only when the options carry a NetPerformanceMonitor, and left null otherwise.
     */
    NetMonitorEventFactory mNetMonitorEventFactory = null;

    /**
     * 构造函数
     *
     * @param builder Builder
     */
    private MiLinkClient(Builder builder) {
        // Options are built first and checked before initLogger runs, so an invalid configuration
        // throws before any logger is stored under this id.
        MiLinkOptions options = builder.getMiLinkOptions();

        mId = builder.mId;

        checkMiLinkOptions(options);

        mLogPath = initLogger(builder);

        final ProxyMiLinkClient.ProxyClientBuilder clientBuilder = new ProxyMiLinkClient.ProxyClientBuilder(options)
                .addInterceptors(builder.mInterceptors);
        // The call-report factory comes from a static field of MiLink. Setting its listener below
        // changes that shared object, not a copy held by this client.
        final CallReportFactory callReportFactory = MiLink.callReportFactory;
        clientBuilder.addEventListenerFactory(callReportFactory);
        if (builder.mCallReportEnable && MiLink.sMiLinkCallReportListener != null) {
            callReportFactory.setListener(MiLink.sMiLinkCallReportListener);
        }
        // The built-in factories are added in this order: call report, then monitor, then net
        // monitor, then the caller's factory.
        if (builder.mCallMonitorEnable && MiLink.sMiLinkMonitorFactory != null) {
            clientBuilder.addEventListenerFactory(MiLink.sMiLinkMonitorFactory);
        }
        if (options.getNetPerformanceMonitor() != null) {
            // The global-monitoring flag from the builder reaches the monitor only through this
            // factory.
            mNetMonitorEventFactory = new NetMonitorEventFactory(mId, builder.mGlobalNetMonitoringEnable, options.getNetPerformanceMonitor());
            clientBuilder.addEventListenerFactory(mNetMonitorEventFactory);
        }
        if (builder.mEventListenerFactory != null) {
            clientBuilder.addEventListenerFactory(builder.mEventListenerFactory);//放置在调用链尾部
        }

        // The proxy must exist before initConnectedListener, which writes a field on it. The
        // worker Handler is created after it.
        mRealMiLinkClient = clientBuilder.build();
        initConnectedListener();
        mWorkerHandler = new Handler(CoreUtils.getMiLinkLooper());
        // The app id is passed as a decimal string together with this client's id.
        LogFileManager.initAppId(String.valueOf(options.getAppId()), mId);
        LogFileManager.initClient(mId);
        // MiLinkLog.get(mId) finds the logger that initLogger stored under the same id earlier in
        // this constructor.
        MiLinkLog.get(mId).i(TAG, "MiLinkClient init,MiLink version:%s,App version:%s",
                options.getMiLinkVersion(), options.getVersionName());
        MiLinkLog.get(mId).d(TAG, "MiLinkClient created,current appId:%d", options.getAppId());
    }

    /**
     * Throws on the first failing check, so only one problem is reported at a time. appId and
     * versionCode are compared against -1, which these checks treat as not set. The other text
     * fields only need to be non-null, so an empty string passes. The read and write limits must
     * be at least 1 MB.
     */
    private void checkMiLinkOptions(MiLinkOptions options) {
        Objects.requireNonNull(options, "MiLinkOptions is null,please create instance by Builder.");
        if (options.getAppId() == -1) {
            throw new IllegalArgumentException("AppId invalidate,please setAppId first.");
        }
        if (options.getPlatformName() == null) {
            throw new IllegalArgumentException("platform must be not null,please setPlatformName first.");
        }
        if (options.getAppName() == null) {
            throw new IllegalArgumentException("appName must be not null,please setAppName first");
        }
        if (options.getVersionName() == null) {
            throw new IllegalArgumentException("versionName must be not null,please setVersionName first");
        }
        if (options.getVersionCode() == -1) {
            throw new IllegalArgumentException("versioncode invalidate,please setVersionCode first.");
        }
        if (options.getReleaseChannel() == null) {
            throw new IllegalArgumentException("releaseChannel must be not null,please setReleaseChannel first.");
        }
        if (options.getPackageName() == null) {
            throw new IllegalArgumentException("packageName must be not null,please setPackageName first.");
        }
        if (options.getMaxReadDataMB() <= 0) {
            throw new IllegalArgumentException("maxReadDataMB must be >0,please setMaxReadDataMB first.");
        }
        if (options.getMaxWriteDataMB() <= 0) {
            throw new IllegalArgumentException("maxWriteDataMB must be >0,please setMaxWriteDataMB first.");
        }
        if (options.getDispatcher() == null) {
            throw new IllegalArgumentException("dispatcher must be not null,please setDispatcher first.");
        }
    }

    private void initConnectedListener() {
        mRealMiLinkClient.mConnectedListener = new ProxyMiLinkClient.ConnectedListener() {
        };
    }

    /**
     * Builds a logger tagged "[ID:<id>]MiLinkLog_" and gives it one console-side printer: Logcat
     * in debug mode, otherwise the caller's printer. When file logging is on, it adds a file
     * printer. It registers the logger under the id and returns the folder used, or null when file
     * logging is off.
     */
    @Nullable
    private String initLogger(@NonNull Builder builder) {
        int id = builder.mId;
        //init logger
        String tagName = "[ID:" + id + "]MiLinkLog_";
        MiLinkLogger logger = new MiLinkLogger(tagName);
        if (builder.mIsDebug) {
            logger.addPrinter(new LogcatPrinter());
        } else {
            // The adapter is created even when no open printer was set, so mOpenPrinter may be
            // null inside it.
            logger.addPrinter(new OpenPrinterAdapter(builder.mOpenPrinter));
        }

        String logPath = builder.mLogPath;
        if (builder.mLog2FileEnable) {
            // Without a caller path, the folder falls under the app's external files directory.
            // For id 4 that gives "<externalFiles>/milink/log/4/". If getExternalFilesDir returns
            // null, the path stays empty and no file printer is added.
            if (TextUtils.isEmpty(logPath)) {
                File externalFilesDir = MiLinkApp.getApp().getExternalFilesDir(null);
                if (externalFilesDir != null) {
                    logPath = externalFilesDir.getAbsolutePath() + "/milink/log/" + id + "/";
                }
            } else {
                logPath += "/milink/log/" + id + "/";
            }
            if (!TextUtils.isEmpty(logPath)) {
                // For example, a builder size of 0 and keep days of -1 produce 8388608 bytes and 5
                // days.
                int maxSize = builder.mMaxLogSize > 0 ? builder.mMaxLogSize : DEFAULT_LOG_SIZE;
                int days = builder.mMaxLogKeepDays > 0 ? builder.mMaxLogKeepDays : DEFAULT_LOG_KEEP;

                StreamPrinter.Builder printerBuilder = new StreamPrinter.Builder(logPath)
                        .setMaxSize(maxSize)
                        .setMaxKeepDays(days)
                        .setMaxLogFileCount(DEFAULT_MAX_LOG_FILE_COUNT);
                // Log files are passed through LogEncoder only outside debug mode. Debug builds
                // write them without that encoder.
                if (!builder.mIsDebug) {
                    printerBuilder.setEncoder(new LogEncoder(ENCODE_SEED));
                }
                logger.addPrinter(printerBuilder.build());
            }
        }
        // Added in every mode and whether or not file logging is on, so all printers see messages
        // after this interceptor.
        logger.addInterceptor(new LogInterceptor(ENCODE_SEED));

        // From here on, every MiLinkLog.get(id) call in this class reaches this logger.
        MiLinkLog.put(id, logger);
        // Returns null when file logging is off, even if a path was given. When it is on, the
        // result may still be empty if no external directory was available.
        return builder.mLog2FileEnable ? logPath : null;
    }

    /**
     * 添加一个连接状态监听器，为 null 时忽略
     *
     * @param listener OnConnectStateListener
     * @deprecated 使用 {@link #addOnConnectStatusListener(OnConnectStatusListener)} 替代
     */
    @Deprecated
    public void addOnConnectStateListener(OnConnectStateListener listener) {
        // Null listeners are ignored. Nothing here prevents the same listener from being added
        // twice.
        if (listener != null) {
            mRealMiLinkClient.mConnectStateListeners.add(listener);
        }
    }

    /**
     * Same null handling as the deprecated state listener, but it writes to the separate status
     * listener list.
     */
    public void addOnConnectStatusListener(OnConnectStatusListener listener) {
        if (listener != null) {
            mRealMiLinkClient.mConnectStatusListeners.add(listener);
        }
    }

    /**
     * 添加一个登录回调监听器，为 null 时忽略
     *
     * @param listener 登录回调监听器
     * @deprecated 使用 {@link #addOnLoginStatusChangedListener(OnLoginStatusChangedListener)} 替代
     */
    @Deprecated
    public void addOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        if (listener != null) {
            mRealMiLinkClient.mLoginStateChangedListeners.add(listener);
        }
    }

    /**
     * 添加一个登录状态发生变化的监听器，为 null 时忽略
     *
     * @param listener 登录状态回调监听器
     */
    public void addOnLoginStatusChangedListener(OnLoginStatusChangedListener listener) {
        if (listener != null) {
            mRealMiLinkClient.mLoginStatusChangedListeners.add(listener);
        }
    }

    /**
     * 添加一个公共数据解析监听器
     *
     * @param listener 公共数据监听器
     */
    public void addOnPacketReceivedListener(OnPacketReceivedListener listener) {
        // Added to the proxy's shared list. removeOnPacketReceivedListener removes by the same
        // reference.
        if (listener != null) {
            mRealMiLinkClient.mPacketReceivedListeners.add(listener);
        }
    }

    /**
     * 添加全局push数据解析监听器
     *
     * @param listener 全局push数据监听器
     */
    public void addOnPushReceivedListener(OnPushReceivedListener listener) {
        if (listener != null) {
            mRealMiLinkClient.mPushReceivedListeners.add(listener);
        }
    }

    /**
     * 自动登录，失败时通知自动登录失败
     *
     * @param userId         用户名
     * @param serviceToken   服务令牌（鉴权用）
     * @param sSecurity      登录的临时密码
     * @param isAccountLogin 是否为账号登录
     */
    public void autoLogin(String userId, String serviceToken, String sSecurity, boolean isAccountLogin) {
        // Tries an automatic login with no fast-login extra. Only when tryAutoLogin reports false
        // does this call notify the link of the failure. The login itself is not retried here.
        RealLink link = (RealLink) mRealMiLinkClient.mLink;
        if (!link.tryAutoLogin(userId, serviceToken, sSecurity, null, isAccountLogin)) {
            link.onAutoLoginFailed();
        }
    }

    public void clearCache() {
        // Clears only the cache store keyed by this client's id, so other client ids are
        // untouched.
        CacheStore.get(getId()).edit().clear().apply();
    }

    public void clearLogFile() {
        // Uses the folder chosen in initLogger, which is null when file logging is disabled.
        LogFileManager.deleteLogs(getLogPath());
    }

    /**
     * 发起连接
     */
    public void connect() {
        // A repeat call while the connect-called flag is set only logs, so connect is idempotent
        // until disconnect clears the flag.
        if (mRealMiLinkClient.mConnectCalled.get()) {
            MiLinkLog.get(mRealMiLinkClient.mOptions.getId()).i("ProxyMiLinkClient", "connect() is called.");
        } else {
            boolean needReset = true;
            // The flags are raised and both listeners registered before the state check below.
            // They therefore stay set even when that check returns early.
            mRealMiLinkClient.mConnectCalled.getAndSet(true);
            ((RealLink) mRealMiLinkClient.mLink).mConnectEnabled.getAndSet(true);
            MiLinkLog.get(mRealMiLinkClient.mOptions.getId()).i("ProxyMiLinkClient", "connect...start connect.");
            // Paired with the unregister calls in disconnect(). Calling connect twice without a
            // disconnect does not register twice, because of the flag check above.
            CoreNetStateManager.getInstance().registerNetStateOrIpChangedListener(mRealMiLinkClient.mNetStateListener);
            MiLinkAppLifecycle.get().registerAppStatusChangedListener(mRealMiLinkClient.mAppStatusListener);
            RealLink link = (RealLink) mRealMiLinkClient.mLink;
            // Reads the link state and connection under the link's monitor so that both come from
            // one consistent moment. The early return happens for states 1, 6 and 7, or when the
            // connection is both connected and ready.
            synchronized (link) {
                MiLinkLog.get(link.mOptions.getId()).d("RealLink", "connect() lock start.");
                MiLinkConnection connection = link.mConnection;
                if (link.mState == 1 || link.mState == 6 || link.mState == 7
                        || connection != null && connection.isConnected() && connection.mIsReady.get()) {
                    MiLinkLog.get(link.mOptions.getId()).w("RealLink", "connect...state has started or connected.");
                    return;
                }
                // 状态 0 和 3 时无需先断开
                if (link.mState == 0 || link.mState == 3) {
                    needReset = false;
                }
                MiLinkLog.get(link.mOptions.getId()).d("RealLink", "connect() lock end.");
            }
            // For any state other than 0 or 3, the link is disconnected outside the lock before a
            // new start is queued.
            if (needReset) {
                link.disconnect();
            }
            // Removing any pending message 0 before sending a new one leaves at most one such
            // message queued on the link's handler.
            link.mHandler.removeMessages(0);
            link.mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 主动断开网络连接
     */
    public void disconnect() {
        // When connect was never called, this only logs. The worker Handler queue is still cleared
        // in both branches.
        if (!mRealMiLinkClient.mConnectCalled.get()) {
            MiLinkLog.get(mRealMiLinkClient.mOptions.getId()).i("ProxyMiLinkClient", "current already disconnected.");
        } else {
            MiLinkLog.get(mRealMiLinkClient.mOptions.getId()).i("ProxyMiLinkClient", "disconnect...all will be disconnect.");
            // The listeners are unregistered first, so no network or app-state change can act on
            // the link while it is being torn down.
            CoreNetStateManager.getInstance().unregisterNetSTateOrIpChangedListener(mRealMiLinkClient.mNetStateListener);
            MiLinkAppLifecycle.get().unregisterAppStatusChangedListener(mRealMiLinkClient.mAppStatusListener);
            RealLink link = (RealLink) mRealMiLinkClient.mLink;
            link.disconnect();
            MiLinkLog.get(link.mOptions.getId()).d("RealLink", "RealLink disconnect...");
            ((RealLink) mRealMiLinkClient.mLink).mConnectEnabled.getAndSet(false);
            mRealMiLinkClient.mConnectCalled.getAndSet(false);
        }
        //清除工作线程中未处理的消息
        mWorkerHandler.removeCallbacksAndMessages(null);
    }

    @NonNull
    public ConnectStatus getConnectStatus() {
        // Returns whatever status object the proxy currently holds. Nothing is computed here.
        return mRealMiLinkClient.mConnectStatus;
    }

    /**
     * 获取收发消息的分发器。
     *
     * @return 分发器
     */
    public Dispatcher getDispatcher() {
        // This is the dispatcher from the built options, which is the default one when the builder
        // never set a dispatcher.
        return mRealMiLinkClient.mOptions.getDispatcher();
    }

    /**
     * 获取MiLinkClient的id号
     *
     * @return MiLinkClient的id号
     */
    public int getId() {
        return mId;
    }

    @Nullable
    public String getLogPath() {
        return mLogPath;
    }

    /**
     * 获取登录后缓存的userId
     *
     * @return 获取缓存的userId
     */
    @Nullable
    public String getUserId() {
        // Reads the cached login info through the link's options data helper.
        return ((RealLink) mRealMiLinkClient.mLink).mOptions.getMiLinkDataHelper().getLoginInfo().getUserId();
    }

    /**
     * 是否有登录动作
     *
     * @return 是否有登录动作
     */
    public boolean hasLoginAction() {
        return mRealMiLinkClient.hasLoginAction();
    }

    /**
     * 是否已调用 {@link #connect()}
     *
     * @return 是否已调用 connect
     */
    public boolean isConnectCalled() {
        return mRealMiLinkClient.mConnectCalled.get();
    }

    /**
     * 当前连接是否已建立
     *
     * @return 是否已经连接
     */
    public boolean isConnected() {
        // The same test connect() uses to skip starting. A connection that is open but not ready
        // yet counts as not connected.
        MiLinkConnection connection = ((RealLink) mRealMiLinkClient.mLink).mConnection;
        return connection != null && connection.isConnected() && connection.mIsReady.get();
    }

    /**
     * Client本地是否已经登录
     *
     * @return 是否已经登录
     */
    public boolean isLogin() {
        return mRealMiLinkClient.isLogin();
    }

    /**
     * 登录
     *
     * @param userId         用户名
     * @param serviceToken   服务令牌（鉴权用）
     * @param sSecurity      登录的临时密码
     * @param isAccountLogin 是否为账号登录
     */
    public void login(String userId, String serviceToken, String sSecurity, boolean isAccountLogin) {
        ((RealLink) mRealMiLinkClient.mLink).login(userId, serviceToken, sSecurity, null, isAccountLogin);
    }

    /**
     * 登出，将登录状态置为未登录
     */

    public void logout() {
        // Only changes the link's login status to UNLOGIN locally. No request is sent from this
        // method.
        MiLinkLog.get(mRealMiLinkClient.mOptions.getId()).i("ProxyMiLinkClient", "logout...");
        ((RealLink) mRealMiLinkClient.mLink).changeLoginStatus(LoginStatus.UNLOGIN, false, false);
    }

    /**
     * 创建一个请求调用
     *
     * @param packetData packetData
     * @return Call调用实例
     */
    public Call newCall(@NonNull PacketData packetData) {
        // A timeout of 0 means the call carries no timeout of its own.
        return newCall(packetData, 0);
    }

    /**
     * 创建一个请求调用
     *
     * @param packetData    packetData
     * @param needWaitLogin needWaitLogin
     * @return Call调用实例
     * @deprecated 使用 {@link #newCall(PacketData)} 替代
     */
    @Deprecated
    @NonNull
    public Call newCall(@NonNull PacketData packetData, boolean needWaitLogin) {
        // Forwards to the three-argument overload with a timeout of 0.
        return newCall(packetData, needWaitLogin, 0);
    }

    /**
     * 创建一个请求调用
     *
     * @param packetData    packetData
     * @param needWaitLogin needWaitLogin
     * @param timeout       单次请求超时时间
     * @return Call调用实例
     * @deprecated 使用 {@link #newCall(PacketData)} 替代
     */
    @Deprecated
    @NonNull
    public Call newCall(@NonNull PacketData packetData, boolean needWaitLogin, int timeout) {
        // Ends in newCall(PacketData, int), the only overload that creates the call.
        return newCall(packetData, timeout);
    }

    /**
     * 创建一个请求调用
     *
     * @param packetData packetData
     * @param timeout    单次请求超时时间，不大于0时不单独设置
     * @return Call调用实例
     */
    public Call newCall(@NonNull PacketData packetData, int timeout) {
        // A timeout of zero or below becomes null, so the call carries no per-call timeout. A
        // timeout of 3000, for example, is passed on as 3000. Every call gets this client's id,
        // proxy and shared worker Handler.
        return new MiLinkCall(getId(), packetData, mRealMiLinkClient, mWorkerHandler, timeout <= 0 ? null : timeout);
    }

    /**
     * 登录
     *
     * @param userId         用户名
     * @param serviceToken   服务令牌（鉴权用）
     * @param sSecurity      登录的临时密码
     * @param fastLoginExtra 免登使用的参数
     * @param isAccountLogin 是否为账号登录
     */
    public void login(String userId, String serviceToken, String sSecurity, byte[] fastLoginExtra, boolean isAccountLogin) {
        ((RealLink) mRealMiLinkClient.mLink).login(userId, serviceToken, sSecurity, fastLoginExtra, isAccountLogin);
    }

    /**
     * 重新连接
     */
    public void reconnect() {
        mRealMiLinkClient.reconnect();
    }

    /**
     * 清除所有LoginStatusChangedListener
     */
    public void removeAllLoginStatusChangedListeners() {
        // Empties the list for every registered login status listener at once, not just for one
        // caller.
        mRealMiLinkClient.mLoginStatusChangedListeners.clear();
    }

    /**
     * 清除所有ConnectStateListener
     */
    @Deprecated
    public void removeAllOnConnectStateListeners() {
        mRealMiLinkClient.mConnectStateListeners.clear();
    }

    public void removeAllOnConnectStatusListeners() {
        mRealMiLinkClient.mConnectStatusListeners.clear();
    }

    /**
     * 清除全部LoginStateChangedListener
     */
    @Deprecated
    public void removeAllOnLoginStateChangedListeners() {
        mRealMiLinkClient.mLoginStateChangedListeners.clear();
    }

    /**
     * 清除全部公共的数据解析监听器
     */
    public void removeAllOnPacketReceivedListeners() {
        mRealMiLinkClient.mPacketReceivedListeners.clear();
    }

    /**
     * 清除全局推送回调
     */
    public void removeAllOnPushReceivedListeners() {
        mRealMiLinkClient.mPushReceivedListeners.clear();
    }

    /**
     * 移除一个连接状态发生变化的监听器
     *
     * @param listener 连接状态监听器
     */
    @Deprecated
    public void removeOnConnectStateListener(OnConnectStateListener listener) {
        if (listener != null) {
            mRealMiLinkClient.mConnectStateListeners.remove(listener);
        }
    }

    /**
     * Removes by reference. A null listener is ignored.
     */
    public void removeOnConnectStatusListener(OnConnectStatusListener listener) {
        if (listener != null) {
            mRealMiLinkClient.mConnectStatusListeners.remove(listener);
        }
    }

    /**
     * 移除一个登录回调监听器
     *
     * @param listener 登录状态回调监听器
     * @deprecated 使用 {@link #removeOnLoginStatusChangedListener(OnLoginStatusChangedListener)} 替代
     */
    @Deprecated
    public void removeOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        if (listener != null) {
            mRealMiLinkClient.mLoginStateChangedListeners.remove(listener);
        }
    }

    /**
     * 移除一个登录状态发生变化的监听器
     *
     * @param listener 登录状态回调监听器
     */
    public void removeOnLoginStatusChangedListener(OnLoginStatusChangedListener listener) {
        if (listener != null) {
            mRealMiLinkClient.mLoginStatusChangedListeners.remove(listener);
        }
    }

    /**
     * 移除一个公共数据解析监听器
     *
     * @param listener 公共数据监听器
     */
    public void removeOnPacketReceivedListener(OnPacketReceivedListener listener) {
        if (listener != null) {
            mRealMiLinkClient.mPacketReceivedListeners.remove(listener);
        }
    }

    /**
     * 移除全局push数据解析监听器
     *
     * @param listener 全局push数据监听器
     */
    public void removeOnPushReceivedListener(OnPushReceivedListener listener) {
        if (listener != null) {
            mRealMiLinkClient.mPushReceivedListeners.remove(listener);
        }
    }

    /**
     * 设置心跳递减间隔，同时更新当前连接的心跳
     *
     * @param decreaseInterval 递减间隔
     * @see #setHeartIncreaseInterval(int)
     * @see #setHeartInitInterval(int)
     * @see #setHeartMaxInterval(int)
     */
    public void setHeartDecreaseInterval(int decreaseInterval) {
        // The interval is always stored on the link. The live heartbeat timer is updated only when
        // a connection exists and it has a timer; otherwise only the stored value changes.
        RealLink link = (RealLink) mRealMiLinkClient.mLink;
        link.mHeartDecreaseInterval = decreaseInterval;
        MiLinkConnection connection = link.mConnection;
        if (connection != null) {
            HeartBeatTimer heartBeatTimer = connection.getHeartBeatTimer();
            if (heartBeatTimer != null) {
                heartBeatTimer.setDecreaseInterval(decreaseInterval);
            }
        }
    }

    /**
     * 设置心跳递增间隔，同时更新当前连接的心跳
     *
     * @param increaseInterval 增加间隔
     */
    public void setHeartIncreaseInterval(int increaseInterval) {
        // Same pattern as setHeartDecreaseInterval: store on the link, then update an existing
        // timer if there is one.
        RealLink link = (RealLink) mRealMiLinkClient.mLink;
        link.mHeartIncreaseInterval = increaseInterval;
        MiLinkConnection connection = link.mConnection;
        if (connection != null) {
            HeartBeatTimer heartBeatTimer = connection.getHeartBeatTimer();
            if (heartBeatTimer != null) {
                heartBeatTimer.setIncreaseInterval(increaseInterval);
            }
        }
    }

    /**
     * 设置心跳初始间隔，同时更新当前连接的心跳
     *
     * @param initInterval 初始间隔
     * @see #setHeartMaxInterval(int)
     */
    public void setHeartInitInterval(int initInterval) {
        // Same pattern as the other heartbeat setters, applied to the initial interval.
        RealLink link = (RealLink) mRealMiLinkClient.mLink;
        link.mHeartInitInterval = initInterval;
        MiLinkConnection connection = link.mConnection;
        if (connection != null) {
            HeartBeatTimer heartBeatTimer = connection.getHeartBeatTimer();
            if (heartBeatTimer != null) {
                heartBeatTimer.setInitInterval(initInterval);
            }
        }
    }

    /**
     * 设置心跳最大间隔，同时更新当前连接的心跳
     *
     * @param maxInterval 最大间隔
     */

    public void setHeartMaxInterval(int maxInterval) {
        // Same pattern as the other heartbeat setters, applied to the maximum interval.
        RealLink link = (RealLink) mRealMiLinkClient.mLink;
        link.mHeartMaxInterval = maxInterval;
        MiLinkConnection connection = link.mConnection;
        if (connection != null) {
            HeartBeatTimer heartBeatTimer = connection.getHeartBeatTimer();
            if (heartBeatTimer != null) {
                heartBeatTimer.setMaxInterval(maxInterval);
            }
        }
    }

    /**
     * 设置自动登录监听
     *
     * @param listener 登录监听函数
     */
    public void setOnAutoLoginListener(OnAutoLoginListener listener) {
        ((RealLink) mRealMiLinkClient.mLink).mOnAutoLoginListener = listener;
    }
}
