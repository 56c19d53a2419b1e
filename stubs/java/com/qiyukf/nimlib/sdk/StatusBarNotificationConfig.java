// Stand-in for the NetEase IM SDK's status-bar notification settings (not served by any registry here).
package com.qiyukf.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
}
