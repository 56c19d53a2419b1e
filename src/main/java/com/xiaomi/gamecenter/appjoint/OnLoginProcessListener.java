package com.xiaomi.gamecenter.appjoint;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

/**
 * SDK登录流程的回调接口
 */
public interface OnLoginProcessListener {

    /**
     * @param code 结果码，-3007 表示成功
     */
    @Keep
    public abstract void finishLoginProcess(
            int code, @Nullable MiAccountInfo data);

}
