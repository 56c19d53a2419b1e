/*
 * Declares JNI entry points in the native_net library, which is loaded once, that pass device,
 * token, user and app details to native code.
 */
package com.fenvero.jni.curl.utils

import android.content.Context

class CryptographicUtils {

    companion object {
        init {
            System.loadLibrary("native_net")
        }
    }

    external fun setDeviceId(deviceId: String?)

    external fun setToken(token: String?)

    external fun setUserId(userId: String?, contextObject: Context)

    external fun initAppinfo(deviceId: String?, df: String?, ua: String?, userid: String?, contextObject: Context)
}
