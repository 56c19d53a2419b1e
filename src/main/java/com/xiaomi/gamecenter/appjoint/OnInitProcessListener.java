/*
 * Receives init results as a code and optional text, such as -2001 with empty text.
 */
package com.xiaomi.gamecenter.appjoint;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * SDK初始化流程的回调接口
 */

public interface OnInitProcessListener {

    @Keep
    public abstract void finishInitProcess(int code, @Nullable String result);

}
