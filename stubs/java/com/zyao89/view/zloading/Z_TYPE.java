// Stand-in for ZLoading (not served by any registry here): the loading animation styles.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE_CLOCK
}
