// Stand-in for the Hawk 1.x key-value store (not served in the 1.x API by any registry here): collects the settings that Hawk.build uses.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {

    public enum EncryptionMethod {
        HIGHEST,
        MEDIUM,
        NO_ENCRYPTION
    }

    final Context context;
    EncryptionMethod encryptionMethod = EncryptionMethod.MEDIUM;
    Storage storage;
    LogLevel logLevel = LogLevel.NONE;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Storage newSqliteStorage(Context context) {
        return new SqliteStorage(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static Storage newSharedPrefStorage(Context context) {
        return new SharedPreferencesStorage(context);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        this.encryptionMethod = method == null ? EncryptionMethod.MEDIUM : method;
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel == null ? LogLevel.NONE : logLevel;
        return this;
    }

    public void build() {
        if (storage == null) {
            storage = newSharedPrefStorage(context);
        }
        Hawk.build(this);
    }
}
