/*
 * Loader callbacks for the sign-in hub activity. They start a loader over every GoogleApiClient
 * and, when it finishes, hand the activity's stored result code and data back to its caller and
 * close the activity.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

final class SignInHubLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final SignInHubActivity activity;

    SignInHubLoaderCallbacks(SignInHubActivity activity, SignInHubHelper helper) {
        this.activity = activity;
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        return new AllClientsLoader(activity, GoogleApiClient.getAllClients());
    }

    @Override
    public final void onLoadFinished(
            Loader object,
            Object obj2
    ) {
        // The loader yields no value, so the cast only confirms the result's type.
        Void unused = (Void) obj2;
        // The result is read from the activity only after loading ends, just before finish.
        activity.setResult(SignInHubActivity.getResultCode(activity), SignInHubActivity.getResultData(activity));
        activity.finish();
    }

    @Override
    public final void onLoaderReset(Loader notused) {
    }
}
