/*
 * Immutable set of connection settings, assembled through the nested Builder, which starts from
 * defaults and ignores nonpositive values for the timeouts, data limits, retry count and
 * keep-alive. build() hands the builder to the private constructor, which copies every field,
 * reads the SDK version from MiLinkApp and creates a MiLinkDataHelper bound to the new options
 * object. As a Parcelable it writes only plain values and the IP config in a fixed order. The
 * Parcel constructor reads them back in that order and puts default converter, heartbeat, reader
 * and dispatcher objects in place of the sender's. It also leaves the device info provider and
 * performance monitor null.
 */
package com.mi.milink.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.IHeartbeatProtocol;
import com.mi.milink.core.connection.Dispatcher;
import com.mi.milink.core.connection.IReaderProtocol;
import com.mi.milink.core.connection.IRequestDataConverter;
import com.mi.milink.sdk.callback.DeviceInfoProvider;
import com.mi.milink.sdk.l.DefaultHeartbeatProtocol;
import com.mi.milink.sdk.l.DefaultReaderProtocol;
import com.mi.milink.sdk.l.DefaultRequestDataConverter;
import com.mi.milink.sdk.l.MiLinkDataHelper;
import com.mi.milink.sdk.performance.NetPerformanceMonitor;
import com.mi.milink.sdk.utils.MiLinkApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MiLinkOptions and builder
 */
public class MiLinkOptions implements Parcelable
{
    /**
     * Source-retention marker for link mode ints; it lists no allowed values and is dropped at
     * compile time, so nothing checks the number passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LinkMode
    {
    }

    /**
     * Builder default for the language code when setLanguageCode is never called.
     */
    private static final String DEFAULT_LANGUAGE_CODE = "zh_CN";

    private final int mId;

    private final int mAppId;

    private final String mPlatformName;

    private final String mAppName;

    private final String mVersionName;

    private final int mVersionCode;

    private final String mReleaseChannel;

    private final String mPackageName;

    private final int mLinkMode;

    private final String mLanguageCode;

    private final String mGv;

    private final MiLinkIpConfig mIpConfig;

    private final String mDomain;

    private final String mBackupServer;

    private final int mRequestTimeout;

    private final int mConnectTimeout;

    private final int mMiLinkVersionCode;

    private final String mMiLinkVersion;

    /**
     * Boxed so that null can mean the value was never set; writeToParcel keeps that distinction
     * with a presence byte.
     */
    private final Integer mShortConnectionKeepAlive;

    /**
     * Tri-state: null when unset, otherwise true or false, each sent as its own byte value in the
     * Parcel.
     */
    private final Boolean mCanRetryConnect;

    private final Integer mMaxRetryConnectTimes;

    /**
     * Limits given in megabytes; the builder keeps them at 5 unless a positive value is set.
     */
    private final int mMaxWriteDataMB;

    private final int mMaxReadDataMB;

    private final boolean mGlobalPushEnable;

    private final boolean mResendWhenNetChangedEnable;

    private final boolean mBackgroundActivityEnable;

    private final boolean mQoSEnable;

    private final int mHeartInitInterval;

    private final int mHeartMaxInterval;

    private final int mHeartIncreaseInterval;

    private final int mHeartDecreaseInterval;

    private final IRequestDataConverter mRequestDataConverter;

    private final IHeartbeatProtocol mHeartBeatProtocol;

    private final IReaderProtocol mReaderProtocol;

    private final Dispatcher mDispatcher;

    private final DeviceInfoProvider mDeviceInfoProvider;

    /**
     * Not taken from the builder; both constructors create it and hand it this options object.
     */
    private final MiLinkDataHelper mMiLinkDataHelper;

    private final NetPerformanceMonitor mNetPerformanceMonitor;

    public int getAppId()
    {
        return mAppId;
    }

    public String getAppName()
    {
        return mAppName;
    }

    public String getBackupServer()
    {
        return mBackupServer;
    }

    public Boolean getCanRetryConnect()
    {
        return mCanRetryConnect;
    }

    public int getConnectTimeout()
    {
        return mConnectTimeout;
    }

    public Dispatcher getDispatcher()
    {
        return mDispatcher;
    }

    public String getDomain()
    {
        return mDomain;
    }

    public String getGv()
    {
        return mGv;
    }

    public IHeartbeatProtocol getHeartBeatProtocol()
    {
        return mHeartBeatProtocol;
    }

    public int getHeartDecreaseInterval()
    {
        return mHeartDecreaseInterval;
    }

    public int getHeartIncreaseInterval()
    {
        return mHeartIncreaseInterval;
    }

    public int getHeartInitInterval()
    {
        return mHeartInitInterval;
    }

    public int getHeartMaxInterval()
    {
        return mHeartMaxInterval;
    }

    public int getId()
    {
        return mId;
    }

    public MiLinkIpConfig getIpConfig()
    {
        return mIpConfig;
    }

    public String getLanguageCode()
    {
        return mLanguageCode;
    }

    public int getLinkMode()
    {
        return mLinkMode;
    }

    public int getMaxReadDataMB()
    {
        return mMaxReadDataMB;
    }

    public Integer getMaxRetryConnectTimes()
    {
        return mMaxRetryConnectTimes;
    }

    public int getMaxWriteDataMB()
    {
        return mMaxWriteDataMB;
    }

    /**
     * Non-null holds because both constructors assign a new helper.
     */
    @NonNull
    public MiLinkDataHelper getMiLinkDataHelper()
    {
        return mMiLinkDataHelper;
    }

    public String getMiLinkVersion()
    {
        return mMiLinkVersion;
    }

    public int getMiLinkVersionCode()
    {
        return mMiLinkVersionCode;
    }

    /**
     * Null unless the builder set a monitor, and always null on an instance restored from a
     * Parcel.
     */
    @Nullable
    public NetPerformanceMonitor getNetPerformanceMonitor()
    {
        return mNetPerformanceMonitor;
    }

    public String getPackageName()
    {
        return mPackageName;
    }

    public String getPlatformName()
    {
        return mPlatformName;
    }

    public IReaderProtocol getReaderProtocol()
    {
        return mReaderProtocol;
    }

    public String getReleaseChannel()
    {
        return mReleaseChannel;
    }

    public IRequestDataConverter getRequestDataConverter()
    {
        return mRequestDataConverter;
    }

    public int getRequestTimeout()
    {
        return mRequestTimeout;
    }

    public Integer getShortConnectionKeepAlive()
    {
        return mShortConnectionKeepAlive;
    }

    public int getVersionCode()
    {
        return mVersionCode;
    }

    public String getVersionName()
    {
        return mVersionName;
    }

    public boolean isBackgroundActivityEnable()
    {
        return mBackgroundActivityEnable;
    }

    public boolean isGlobalPushEnable()
    {
        return mGlobalPushEnable;
    }

    public boolean isQoSEnable()
    {
        return mQoSEnable;
    }

    public boolean isResendWhenNetChangedEnable()
    {
        return mResendWhenNetChangedEnable;
    }

    public static class Builder
    {
        /**
         * Builder defaults: id 0, app id and version code -1, platform name "and", names null, and
         * empty strings for gv, domain and backup server.
         */
        private int mId = 0;

        private int mAppId = -1;

        private String mPlatformName = "and";

        private String mAppName = null;

        private String mVersionName = null;

        private int mVersionCode = -1;

        private String mReleaseChannel = null;

        private String mPackageName = null;

        /**
         * 0 is the default link mode; setLinkMode stores any int without checking it.
         */
        @LinkMode
        private int mLinkMode = 0;

        private String mLanguageCode = DEFAULT_LANGUAGE_CODE;

        private String mGv = "";

        private MiLinkIpConfig mIpConfig;

        private String mDomain = "";

        private String mBackupServer = "";

        /**
         * Both timeouts start at 30000 and can only be replaced by a positive value.
         */
        private int mRequestTimeout = 30000;

        private int mConnectTimeout = 30000;

        private Integer mShortConnectionKeepAlive;

        private Boolean mCanRetryConnect;

        private Integer mMaxRetryConnectTimes;

        private int mMaxWriteDataMB = 5;

        private int mMaxReadDataMB = 5;

        private boolean mGlobalPushEnable = false;

        private boolean mResendWhenNetChangedEnable = true;

        private boolean mBackgroundActivityEnable = true;

        private boolean mQoSEnable = true;

        /**
         * The four heartbeat intervals have no initializer, so they stay 0 unless set.
         */
        private int mHeartInitInterval;

        private int mHeartMaxInterval;

        private int mHeartIncreaseInterval;

        private int mHeartDecreaseInterval;

        /**
         * The protocol, dispatcher, device info and monitor references stay null unless set;
         * build() passes null through unchanged.
         */
        private IRequestDataConverter mRequestDataConverter;

        private IHeartbeatProtocol mHeartBeatProtocol;

        private IReaderProtocol mReaderProtocol;

        private Dispatcher mDispatcher;

        private DeviceInfoProvider mDeviceInfoProvider;

        private NetPerformanceMonitor mNetPerformanceMonitor;

        /**
         * Each call creates a new options object from the builder's current values, so one builder
         * can produce several. Object references such as the IP config and dispatcher are shared
         * between them, not copied.
         */
        public MiLinkOptions build()
        {
            return new MiLinkOptions(this);
        }

        public Builder setAppId(int appId)
        {
            mAppId = appId;
            return this;
        }

        public Builder setAppName(String appName)
        {
            mAppName = appName;
            return this;
        }

        public Builder setBackgroundActivityEnable(boolean backgroundActivityEnable)
        {
            mBackgroundActivityEnable = backgroundActivityEnable;
            return this;
        }

        public Builder setBackupServer(String backupServer)
        {
            mBackupServer = backupServer;
            return this;
        }

        public Builder setCanRetryConnect(Boolean canRetryConnect)
        {
            mCanRetryConnect = canRetryConnect;
            return this;
        }

        /**
         * Zero or negative input is ignored and the previous value kept; for example,
         * setConnectTimeout(-1) leaves the default 30000.
         */
        public Builder setConnectTimeout(int connectTimeout)
        {
            if (connectTimeout <= 0)
            {
                return this;
            }
            mConnectTimeout = connectTimeout;
            return this;
        }

        /**
         * Stores a DeviceInfoProvider; the options keep it and pass it to MiLinkDataHelper in the
         * constructor.
         */
        public Builder setDeviceInfoFactory(DeviceInfoProvider deviceInfoFactory)
        {
            mDeviceInfoProvider = deviceInfoFactory;
            return this;
        }

        public Builder setDispatcher(Dispatcher dispatcher)
        {
            mDispatcher = dispatcher;
            return this;
        }

        public Builder setDomain(String domain)
        {
            mDomain = domain;
            return this;
        }

        public Builder setGlobalPushEnable(boolean globalPushEnable)
        {
            mGlobalPushEnable = globalPushEnable;
            return this;
        }

        public Builder setGv(String gv)
        {
            mGv = gv;
            return this;
        }

        public Builder setHeartBeatProtocol(IHeartbeatProtocol heartBeatProtocol)
        {
            mHeartBeatProtocol = heartBeatProtocol;
            return this;
        }

        public Builder setHeartDecreaseInterval(int heartDecreaseInterval)
        {
            mHeartDecreaseInterval = heartDecreaseInterval;
            return this;
        }

        public Builder setHeartIncreaseInterval(int heartIncreaseInterval)
        {
            mHeartIncreaseInterval = heartIncreaseInterval;
            return this;
        }

        public Builder setHeartInitInterval(int heartInitInterval)
        {
            mHeartInitInterval = heartInitInterval;
            return this;
        }

        public Builder setHeartMaxInterval(int heartMaxInterval)
        {
            mHeartMaxInterval = heartMaxInterval;
            return this;
        }

        public Builder setId(int id)
        {
            mId = id;
            return this;
        }

        /**
         * Stored by reference and kept apart from the plain domain and backup server strings; all
         * three are written to the Parcel.
         */
        public Builder setIpConfig(MiLinkIpConfig ipConfig)
        {
            mIpConfig = ipConfig;
            return this;
        }

        public Builder setLanguageCode(String languageCode)
        {
            mLanguageCode = languageCode;
            return this;
        }

        public Builder setLinkMode(@LinkMode int linkMode)
        {
            mLinkMode = linkMode;
            return this;
        }

        /**
         * Values of zero or less are ignored; setMaxReadDataMB(0) keeps the default 5.
         */
        public Builder setMaxReadDataMB(int maxReadDataMB)
        {
            if (maxReadDataMB <= 0)
            {
                return this;
            }
            mMaxReadDataMB = maxReadDataMB;
            return this;
        }

        /**
         * Null or nonpositive input leaves the field untouched, so a value once set cannot be
         * cleared. For example, setMaxRetryConnectTimes(3) followed by
         * setMaxRetryConnectTimes(null) still leaves 3.
         */
        public Builder setMaxRetryConnectTimes(Integer maxRetryConnectTimes)
        {
            if (maxRetryConnectTimes != null && maxRetryConnectTimes > 0)
            {
                mMaxRetryConnectTimes = maxRetryConnectTimes;
            }
            return this;
        }

        /**
         * Same rule as the read limit: only a positive value replaces the default 5.
         */
        public Builder setMaxWriteDataMB(int maxWriteDataMB)
        {
            if (maxWriteDataMB <= 0)
            {
                return this;
            }
            mMaxWriteDataMB = maxWriteDataMB;
            return this;
        }

        public Builder setNetPerformanceMonitor(NetPerformanceMonitor netPerformanceMonitor)
        {
            mNetPerformanceMonitor = netPerformanceMonitor;
            return this;
        }

        public Builder setPackageName(String packageName)
        {
            mPackageName = packageName;
            return this;
        }

        public Builder setPlatformName(String platformName)
        {
            mPlatformName = platformName;
            return this;
        }

        public Builder setQoSEnable(boolean qoSEnable)
        {
            mQoSEnable = qoSEnable;
            return this;
        }

        public Builder setReaderProtocol(IReaderProtocol readerProtocol)
        {
            mReaderProtocol = readerProtocol;
            return this;
        }

        public Builder setReleaseChannel(String releaseChannel)
        {
            mReleaseChannel = releaseChannel;
            return this;
        }

        /**
         * 设置 RequestDataConverter 对Request的数据结构进行转换，以适配服务断的数据格式。
         */
        public Builder setRequestDataConverter(IRequestDataConverter requestDataConverter)
        {
            mRequestDataConverter = requestDataConverter;
            return this;
        }

        public Builder setRequestTimeout(int requestTimeout)
        {
            if (requestTimeout <= 0)
            {
                return this;
            }
            mRequestTimeout = requestTimeout;
            return this;
        }

        public Builder setResendWhenNetChangedEnable(boolean resendWhenNetChangedEnable)
        {
            mResendWhenNetChangedEnable = resendWhenNetChangedEnable;
            return this;
        }

        /**
         * Like the retry count, null or nonpositive input does not reset an earlier value, so the
         * field stays null only if no positive value was ever given.
         */
        public Builder setShortConnectionKeepAlive(Integer shortConnectionKeepAlive)
        {
            if (shortConnectionKeepAlive != null && shortConnectionKeepAlive > 0)
            {
                mShortConnectionKeepAlive = shortConnectionKeepAlive;
            }
            return this;
        }

        public Builder setVersionCode(int versionCode)
        {
            mVersionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName)
        {
            mVersionName = versionName;
            return this;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order is the wire format: the Parcel constructor reads the same fields in the same
        // order, so any field added or moved must change both places.
        dest.writeInt(this.mId);
        dest.writeInt(this.mAppId);
        dest.writeString(this.mPlatformName);
        dest.writeString(this.mAppName);
        dest.writeString(this.mVersionName);
        dest.writeInt(this.mVersionCode);
        dest.writeString(this.mReleaseChannel);
        dest.writeString(this.mPackageName);
        dest.writeInt(this.mLinkMode);
        dest.writeString(this.mLanguageCode);
        dest.writeString(this.mGv);
        // A null IP config is written as a null marker and comes back as null from readParcelable.
        dest.writeParcelable(this.mIpConfig, flags);
        dest.writeString(this.mDomain);
        dest.writeString(this.mBackupServer);
        dest.writeInt(mRequestTimeout);
        dest.writeInt(mConnectTimeout);
        dest.writeInt(this.mMiLinkVersionCode);
        dest.writeString(this.mMiLinkVersion);
        // Presence byte 0 means null; otherwise byte 1 is followed by the int value.
        if (mShortConnectionKeepAlive == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(mShortConnectionKeepAlive);
        }
        // Encoded as a single byte: 0 for null, 1 for true, 2 for false.
        if (mCanRetryConnect == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) (mCanRetryConnect ? 1 : 2));
        }
        if (mMaxRetryConnectTimes == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(mMaxRetryConnectTimes);
        }
        dest.writeInt(this.mMaxWriteDataMB);
        dest.writeInt(this.mMaxReadDataMB);
        // Each flag takes one byte, 1 for true and 0 for false.
        dest.writeByte(mGlobalPushEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(mResendWhenNetChangedEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(mBackgroundActivityEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(mQoSEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mHeartInitInterval);
        dest.writeInt(this.mHeartMaxInterval);
        dest.writeInt(this.mHeartIncreaseInterval);
        dest.writeInt(this.mHeartDecreaseInterval);
    }

    /**
     * Only reachable through Builder.build(); it copies builder fields one by one.
     */
    private MiLinkOptions(Builder builder)
    {
        mId = builder.mId;
        mAppId = builder.mAppId;
        mPlatformName = builder.mPlatformName;
        mAppName = builder.mAppName;
        mVersionName = builder.mVersionName;
        mVersionCode = builder.mVersionCode;
        mReleaseChannel = builder.mReleaseChannel;
        mPackageName = builder.mPackageName;
        mLinkMode = builder.mLinkMode;
        mLanguageCode = builder.mLanguageCode;
        mGv = builder.mGv;
        mIpConfig = builder.mIpConfig;
        mDomain = builder.mDomain;
        mBackupServer = builder.mBackupServer;
        mRequestTimeout = builder.mRequestTimeout;
        mConnectTimeout = builder.mConnectTimeout;
        // The SDK version pair comes from MiLinkApp, not the builder, so callers cannot set it.
        mMiLinkVersionCode = MiLinkApp.getMiLinkVersionCode();
        mMiLinkVersion = MiLinkApp.getMiLinkVersion();
        mShortConnectionKeepAlive = builder.mShortConnectionKeepAlive;
        mCanRetryConnect = builder.mCanRetryConnect;
        mMaxRetryConnectTimes = builder.mMaxRetryConnectTimes;
        mMaxWriteDataMB = builder.mMaxWriteDataMB;
        mMaxReadDataMB = builder.mMaxReadDataMB;
        mGlobalPushEnable = builder.mGlobalPushEnable;
        mResendWhenNetChangedEnable = builder.mResendWhenNetChangedEnable;
        mBackgroundActivityEnable = builder.mBackgroundActivityEnable;
        mQoSEnable = builder.mQoSEnable;
        mHeartInitInterval = builder.mHeartInitInterval;
        mHeartMaxInterval = builder.mHeartMaxInterval;
        mHeartIncreaseInterval = builder.mHeartIncreaseInterval;
        mHeartDecreaseInterval = builder.mHeartDecreaseInterval;
        mReaderProtocol = builder.mReaderProtocol;
        mRequestDataConverter = builder.mRequestDataConverter;
        mHeartBeatProtocol = builder.mHeartBeatProtocol;
        mDispatcher = builder.mDispatcher;
        mDeviceInfoProvider = builder.mDeviceInfoProvider;
        // The helper receives this object before the constructor finishes. The fields assigned
        // above are already set, but mNetPerformanceMonitor is assigned only after this line.
        mMiLinkDataHelper = new MiLinkDataHelper(this, mDeviceInfoProvider);
        mNetPerformanceMonitor = builder.mNetPerformanceMonitor;
    }

    // 从Parcel恢复时只还原可序列化的字段，协议等使用默认实现
    public MiLinkOptions(Parcel in)
    {
        this.mId = in.readInt();
        this.mAppId = in.readInt();
        this.mPlatformName = in.readString();
        this.mAppName = in.readString();
        this.mVersionName = in.readString();
        this.mVersionCode = in.readInt();
        this.mReleaseChannel = in.readString();
        this.mPackageName = in.readString();
        this.mLinkMode = in.readInt();
        this.mLanguageCode = in.readString();
        this.mGv = in.readString();
        this.mIpConfig = in.readParcelable(MiLinkIpConfig.class.getClassLoader());
        this.mDomain = in.readString();
        this.mBackupServer = in.readString();
        this.mRequestTimeout = in.readInt();
        this.mConnectTimeout = in.readInt();
        this.mMiLinkVersionCode = in.readInt();
        this.mMiLinkVersion = in.readString();
        // A 0 presence byte means the sender had null; any other value is followed by the int.
        if (in.readByte() == 0)
        {
            mShortConnectionKeepAlive = null;
        }
        else
        {
            mShortConnectionKeepAlive = in.readInt();
        }
        byte tmpMCanRetryConnect = in.readByte();
        // A byte of 0 gives null, 1 gives true, and any other value, including the written 2,
        // gives false.
        mCanRetryConnect = tmpMCanRetryConnect == 0 ? null : tmpMCanRetryConnect == 1;
        if (in.readByte() == 0)
        {
            mMaxRetryConnectTimes = null;
        }
        else
        {
            mMaxRetryConnectTimes = in.readInt();
        }
        this.mMaxWriteDataMB = in.readInt();
        this.mMaxReadDataMB = in.readInt();
        // Any nonzero byte reads as true.
        this.mGlobalPushEnable = in.readByte() != 0;
        this.mResendWhenNetChangedEnable = in.readByte() != 0;
        this.mBackgroundActivityEnable = in.readByte() != 0;
        this.mQoSEnable = in.readByte() != 0;
        this.mHeartInitInterval = in.readInt();
        this.mHeartMaxInterval = in.readInt();
        this.mHeartIncreaseInterval = in.readInt();
        this.mHeartDecreaseInterval = in.readInt();
        // The sender's converter is not carried over; every restored instance gets a new default
        // one.
        mRequestDataConverter = new DefaultRequestDataConverter();
        // 默认的心跳协议
        mHeartBeatProtocol = new DefaultHeartbeatProtocol(mId);
        // 默认的阅读协议
        mReaderProtocol = new DefaultReaderProtocol();
        // A new Dispatcher per restored instance, never the sender's.
        mDispatcher = new Dispatcher();
        mDeviceInfoProvider = null;
        // Created with a null provider, since providers are not written to the Parcel.
        mMiLinkDataHelper = new MiLinkDataHelper(this, null);
        // 默认空
        mNetPerformanceMonitor = null;
    }

    /**
     * Android uses this to rebuild instances, and MiLinkIpConfig's own creator handles the nested
     * IP config.
     */
    public static final Creator<MiLinkOptions> CREATOR = new Creator<MiLinkOptions>()
    {
        @Override
        public MiLinkOptions createFromParcel(Parcel source)
        {
            return new MiLinkOptions(source);
        }

        @Override
        public MiLinkOptions[] newArray(int size)
        {
            return new MiLinkOptions[size];
        }
    };
}
