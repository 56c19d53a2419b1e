/*
 * Base for Milink reply results: subclasses fill retCode from parsed JSON and render themselves as
 * a protobuf message through toMessage.
 */
package com.xiaomi.gamecenter.appjoint.milink.entry;

import com.google.protobuf.GeneratedMessageV3;

/**
 * 米联各个接口的返回结果基类
 */
public abstract class MilinkBaseResult {
    protected int retCode;

    /**
     * @return 子类需要将自己原来的返回数据protobuf格式化
     */
    public abstract GeneratedMessageV3 toMessage();

    public final int getRetCode() {
        return retCode;
    }
}
