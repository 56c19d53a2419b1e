/*
 * Single entry point for network state that picks one helper by platform version and forwards
 * every query and listener call to it. On Android 7.0 and above it uses CoreNetHelperImplV24,
 * below that CoreNetHelperImplV19, each given a Handler on the MiLink looper so their posted work
 * runs on that looper's thread.
 */
package com.mi.milink.core.net;

import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.mi.milink.core.bean.NetState;
import com.mi.milink.core.utils.CoreUtils;

import internal.net.net.net.helper.CoreNetHelperImplV24;

/**
 * MiLink底层网络状态统一管理类
 */
public final class CoreNetStateManager {

    private static final String TAG = "CoreNetStateManager";

    private final INetHelper mNetHelper;

    private static volatile CoreNetStateManager sInstance;

    private CoreNetStateManager() {
        final Handler handler = new Handler(CoreUtils.getMiLinkLooper());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mNetHelper = new CoreNetHelperImplV24(handler);
        } else {
            mNetHelper = new CoreNetHelperImplV19(handler);
        }
    }

    /**
     * Double-checked locking: sInstance is volatile so a thread that sees it non-null also sees a
     * fully built instance; the helper is created once, on the first call.
     */
    public static CoreNetStateManager getInstance() {
        if (sInstance == null) {
            synchronized (CoreNetStateManager.class) {
                if (sInstance == null) {
                    sInstance = new CoreNetStateManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 缓存最近一次网络状态
     */
    @NonNull
    public NetState getLatestNetState() {
        // Reads the helper's cached value, whereas getNetState below asks the helper for the
        // current state.
        return mNetHelper.getLatestNetState();
    }

    public @NonNull NetState getNetState() {
        return mNetHelper.getCurrentNetState();
    }

    public void registerNetStateChangedListener(OnNetStateChangedListener listener) {
        mNetHelper.registerNetStateChangedListener(listener);
    }

    public void registerNetStateOrIpChangedListener(OnNetStateOrIpChangedListener listener) {
        mNetHelper.registerNetStateOrIpChangedListener(listener);
    }

    public void unregisterNetSTateOrIpChangedListener(OnNetStateOrIpChangedListener listener) {
        mNetHelper.unregisterNetStateOrIpChangedListener(listener);
    }

    public void unregisterNetStateChangedListener(OnNetStateChangedListener listener) {
        mNetHelper.unregisterNetStateChangedListener(listener);
    }

}
