/*
 * Holds one process-wide copy of the default sign-in account and options, first read from Storage
 * and then kept in step with it. clearDefaults and saveDefaults write to Storage before updating
 * the in-memory fields that the getters return. Every instance method is synchronized, so a getter
 * called during a save or clear waits until both fields are updated.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * An in-memory cache for whether or not we've fetched the GoogleSignInAccount already.
 */
public final class SignInAccountCache {

    @Nullable
    private static SignInAccountCache instance;

    @VisibleForTesting
    final Storage storage;

    @Nullable
    @VisibleForTesting
    GoogleSignInAccount defaultAccount;

    @Nullable
    @VisibleForTesting
    GoogleSignInOptions defaultOptions;

    public static synchronized SignInAccountCache getInstance(@NonNull Context context) {
        // The application context is passed so that the long-lived singleton does not hold on to
        // an Activity.
        return getOrCreateInstance(context.getApplicationContext());
    }

    private static synchronized SignInAccountCache getOrCreateInstance(Context context) {
        // Only the first call builds the cache; later calls ignore their context and return the
        // same instance.
        if (instance != null) return instance;
        return instance = new SignInAccountCache(context);
    }

    private SignInAccountCache(Context context) {
        storage = Storage.getInstance(context);
        // Both fields start from whatever Storage already holds, and either may be null.
        defaultAccount = storage.getSavedDefaultGoogleSignInAccount();
        defaultOptions = storage.getSavedDefaultGoogleSignInOptions();
    }

    public final synchronized void clearDefaults() {
        storage.clear();
        defaultAccount = null;
        defaultOptions = null;
    }

    public final synchronized void saveDefaults(
            GoogleSignInOptions defaultOptions,
            GoogleSignInAccount defaultAccount
    ) {
        // Storage is written before the fields, so if that call throws, the cached values stay as
        // they were.
        storage.saveDefaultGoogleSignInAccount(defaultAccount, defaultOptions);
        this.defaultAccount = defaultAccount;
        this.defaultOptions = defaultOptions;
    }

    @Nullable
    public final synchronized GoogleSignInAccount getDefaultAccount() {
        return defaultAccount;
    }

    @Nullable
    public final synchronized GoogleSignInOptions getDefaultOptions() {
        return defaultOptions;
    }
}
