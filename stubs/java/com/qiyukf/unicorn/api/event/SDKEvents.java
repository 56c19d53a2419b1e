// Stand-in for the Qiyu Unicorn customer-service SDK's event settings (not served by any registry here).
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}
