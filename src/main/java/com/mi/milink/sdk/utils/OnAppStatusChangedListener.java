package com.mi.milink.sdk.utils;

public interface OnAppStatusChangedListener {
    /**
     * @param background true when the app went to the background
     */
    void onAppStatusChanged(boolean background);
}
