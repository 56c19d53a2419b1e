package com.mi.milink.sdk.utils;

public interface OnAppLifecycleListener {
    void onAppStarted();

    void onAppResumed();

    void onAppPaused();

    void onAppStopped();
}
