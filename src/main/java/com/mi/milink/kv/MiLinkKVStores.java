package com.mi.milink.kv;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MiLinkKVStores {

    /**
     * hold each {@link MiLinkKVStoreImpl} instance in memory
     */
    private static final Map<String, MiLinkKVStoreImpl> STORE_MAP = new ConcurrentHashMap<>();

    /**
     * @param context   the context you want to store
     * @param storeName file name
     */
    public static MiLinkKVStore get(@NonNull Context context, String storeName) {
        // Stores obtained through a Context live under its internal files directory.
        return get(context.getFilesDir().getAbsolutePath(), storeName, null);
    }

    /**
     * @param context   the context you want to store
     * @param storeName file name
     * @param encoder   optional, encrypt your data before writing to disk
     */
    public static MiLinkKVStore get(@NonNull Context context, String storeName, @Nullable MiLinkKVStore.Encoder encoder) {
        return get(context.getFilesDir().getAbsolutePath(), storeName, encoder);
    }

    /**
     * @param rootFolder root filesystem
     * @param storeName  file name
     */
    public static MiLinkKVStore get(String rootFolder, String storeName) {
        return get(rootFolder, storeName, null);
    }

    /**
     * @param rootFolder root filesystem
     * @param storeName  file name
     * @param encoder    optional, encrypt your data before writing to disk
     */
    public static MiLinkKVStore get(String rootFolder, String storeName, @Nullable MiLinkKVStore.Encoder encoder) {
        // Both a null and an empty folder or name are rejected here, before any file path is
        // built.
        if (TextUtils.isEmpty(rootFolder)
                || TextUtils.isEmpty(storeName)) {
            throw new IllegalArgumentException("rootFolder and store Name must be not null.");
        }
        // The cache key is a plain concatenation, so the root folder and store name are not
        // separated: "/a" + "bc" and "/ab" + "c" map to the same store.
        String baseKey = rootFolder + storeName;
        MiLinkKVStoreImpl store = STORE_MAP.get(baseKey);
        // Double-checked lookup: the lock is taken only on a miss, and the second get inside it
        // ensures only one instance is created per key even when threads race.
        if (store == null) {
            synchronized (MiLinkKVStores.class) {
                store = STORE_MAP.get(baseKey);
                if (store == null) {
                    // The encoder counts only when the store is first created; later calls with
                    // the same folder and name return the cached instance whatever encoder they
                    // pass.
                    store = new MiLinkKVStoreImpl(rootFolder, storeName, encoder);
                    STORE_MAP.put(baseKey, store);
                }
            }

        }
        return store;
    }

}
