package com.mi.milink.kv;

import android.content.SharedPreferences;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * A SharedPreferences view that also stores byte arrays and Parcelables; obtain instances through
 * MiLinkKVStores so each file has one shared instance.
 */
public interface MiLinkKVStore extends SharedPreferences {

    /**
     * Returns this store's own Editor type, which adds the byte array and Parcelable puts.
     */
    Editor edit_2();

    /**
     * set an optional logger
     */
    void setLogger(@Nullable Logger logger);

    /**
     * retrieve a byte array value from the preferences
     *
     * @param key      The name of the preference to retrieve
     * @param defValue Value to return if this preference does not exist
     * @return the preference value if it exists, or defValue
     */
    byte[] getBytes(String key, @Nullable byte[] defValue);

    /**
     * retrieve a parcelable value from the preferences
     *
     * @param key      The name of the preference to retrieve
     * @param creator  the CREATOR field of the class you want
     * @param defValue Value to return if this preference does not exist
     * @param <T>      the type you asked for
     * @return the preference value if it exists, or defValue
     */
    <T> T getParcelable(String key, Parcelable.Creator<T> creator, T defValue);

    interface Logger {
        void e(String tag, String msg);

        void w(String tag, String msg);
    }

    /**
     * used to encrypt data before being written to disk
     */
    interface Encoder {
        /**
         * @param src plaintext
         * @return cipher text
         */
        @Nullable
        String encode(@Nullable String src);

        /**
         * @param dest cipher text
         * @return plaintext
         */
        @Nullable
        String decode(@Nullable String dest);
    }

    /**
     * Each put/remove/clear variant returns this Editor so calls can be chained.
     */
    interface Editor extends SharedPreferences.Editor {

        Editor putString_2(String key, @Nullable String value);

        Editor putStringSet_2(String key, @Nullable Set<String> values);

        Editor putInt_2(String key, int value);

        Editor putLong_2(String key, long value);

        Editor putFloat_2(String key, float value);

        Editor putBoolean_2(String key, boolean value);

        /**
         * Passing a null value is allowed by the annotation.
         */
        Editor putBytes(String key, @Nullable byte[] value);

        Editor putParcelable(String key, @Nullable Parcelable value);

        Editor remove_2(String key);

        Editor clear_2();
    }

}
