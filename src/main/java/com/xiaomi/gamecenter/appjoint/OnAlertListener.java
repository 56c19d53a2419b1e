/*
 * Receives an alert code with an optional URL and JSON text.
 */
package com.xiaomi.gamecenter.appjoint;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

public interface OnAlertListener {

    @Keep
    public abstract void onAlert(final int code, @Nullable final String url, @Nullable final String json);
}
