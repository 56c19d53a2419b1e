/*
 * Sends a reply through the channel that g.a().a(request) returns for a request, chaining
 * a(resCid).a(serializable).b() on its j; the short overload uses request.h() as resCid, and
 * nothing is sent if the channel is null or e() is not a j.
 */
package com.qiyukf.nimlib.d.b;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.d.g;
import com.qiyukf.nimlib.j.j;

import java.io.Serializable;

/**
 * 通过请求对应的通道发送数据
 */
public abstract class i_2 extends a_2 {

    protected static void a(@NonNull com.qiyukf.nimlib.d.d.a_2 request, @Nullable Serializable serializable) {
        a(request, serializable, request.h());
    }

    protected static void a(@NonNull com.qiyukf.nimlib.d.d.a_2 request, @Nullable Serializable serializable, int resCid) {
        com.qiyukf.nimlib.d.c.a_2 channel = g.a().a(request);
        if (channel != null && channel.e() != null && channel.e() instanceof j) {
            ((j) channel.e()).a(resCid).a(serializable).b();
        }
    }
}
