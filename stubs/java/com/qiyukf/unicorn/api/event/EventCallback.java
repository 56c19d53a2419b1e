// Stand-in for the Qiyu Unicorn customer-service SDK's event result callback (not served by any registry here).
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T result);

    void onNotProcessEvent();

    void onInterceptEvent();
}
