package com.mg.pptzj.unicorn;

import android.content.Context;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;

/**
 * The app's answer to the customer-service SDK's permission-request event: the app has already
 * explained its permissions (PermissionActivity), so the SDK goes on with its own request.
 */
public class CustomEvent implements UnicornEventBase<Object> {
    private final Context context;

    public CustomEvent(Context context) {
        this.context = context;
    }

    @Override
    public void onEvent(Object event, Context context, EventCallback<Object> callback) {
        if (callback != null) {
            callback.onProcessEventSuccess(event);
        }
    }
}
