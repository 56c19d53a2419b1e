// Stand-in for the Qiyu Unicorn customer-service SDK's event handler factory (not served by any registry here).
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
