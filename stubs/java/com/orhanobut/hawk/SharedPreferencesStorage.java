// Stand-in for the Hawk 1.x key-value store (not served in the 1.x API by any registry here): values kept in SharedPreferences.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

final class SharedPreferencesStorage implements Storage {

    private final SharedPreferences preferences;

    SharedPreferencesStorage(Context context) {
        preferences = context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
    }

    @Override
    public boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public boolean delete(String key) {
        return preferences.edit().remove(key).commit();
    }

    @Override
    public boolean deleteAll() {
        return preferences.edit().clear().commit();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public long count() {
        return preferences.getAll().size();
    }
}
