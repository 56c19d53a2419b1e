/*
 * Turns a LinkCall into the raw bytes to be written for that request.
 */
package com.mi.milink.core.connection;

import androidx.annotation.NonNull;

import com.mi.milink.core.LinkCall;

public interface IRequestDataConverter {

    /**
     * 请求数据转换
     * @param call
     * @return
     */
    byte[] convert(@NonNull LinkCall call) ;
}
