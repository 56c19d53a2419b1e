// Stand-in for the Qiyu Unicorn customer-service SDK's event handler base (not served by any registry here).
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T event, Context context, EventCallback<T> callback);
}
