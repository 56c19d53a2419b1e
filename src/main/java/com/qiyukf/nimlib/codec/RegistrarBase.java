/*
 * Maps packet group/module keys to a response class, an optional timeout and an optional
 * SenderBase, all filled by registerAll from Command annotations. create returns one of two
 * singleton registrars, chosen by the multi-process flag.
 */
package com.qiyukf.nimlib.codec;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.qiyukf.nimlib.biz.response.Command;
import com.qiyukf.nimlib.biz.response.Message2;
import com.qiyukf.nimlib.log.appender.BaseLog;
import com.qiyukf.nimlib.push.packet.PacketHeader;

public abstract class RegistrarBase {

    /**
     * The three arrays share the key made by buildKey or by register, which must stay in the same
     * format.
     */
    private SparseArray<Class<? extends Message2>> responseTypes = new SparseArray<>();
    private SparseIntArray timeouts = new SparseIntArray();
    private SparseArray<SenderBase> listeners = new SparseArray<>();

    public static RegistrarBase create(boolean multiProcess) {
        if (multiProcess) {
            return IpcRegistrar.Holder.instance;
        }

        return CodecRegistrar.Holder.instance;
    }

    protected RegistrarBase() {
        // registerAll runs inside this constructor, before the subclass constructor body and its
        // field initializers run.
        registerAll();
    }

    // 高16位为group，低位为module
    protected static int buildKey(PacketHeader packet) {
        byte group = packet.getGroupId();
        byte mod = packet.getModuleId();
        // For example, group 3 and module 2 give (3 << 16) | 2 = 196610.
        return (group << 16) | mod;
    }

    protected abstract void registerAll();

    final Integer getTimeout(PacketHeader packet) {
        Integer ret = null;
        if (packet != null && timeouts != null) {
            // SparseIntArray.get returns 0 for a missing key, so only a null packet produces null.
            ret = timeouts.get(buildKey(packet));
        }

        return ret;
    }

    /**
    * 响应回调监听器
    */
    public final SenderBase getListener(PacketHeader packet) {
        SenderBase listener = null;
        if (packet != null && listeners != null) {
            listener = listeners.get(buildKey(packet));
        }

        return listener;
    }

    final Message2 createResponse(PacketHeader packet) {
        Class<? extends Message2> clazz = null;
        if (packet != null && responseTypes != null) {
            clazz = responseTypes.get(buildKey(packet));
        }

        if (clazz == null) {
            return null;
        }

        try {
            // This needs an accessible no-arg constructor; if instantiation fails, the error is
            // logged and null is returned.
            Object instance = clazz.newInstance();
            return (Message2) instance;
        } catch (InstantiationException | IllegalAccessException e) {
            BaseLog.print("ResponseFactory");
        }

        return null;
    }

    protected final void register(Class<? extends Message2> clazz, SenderBase listener) {
        Command annotation = clazz.getAnnotation(Command.class);
        if (annotation == null) {
            return;
        }

        int groupId = annotation.group();
        String[] moduleIds = annotation.ids();
        if (moduleIds.length == 0) {
            return;
        }

        for (String moduleId : moduleIds) {
            // Each id is "module" or "module#timeout"; for example, group 3 with "5#3000" stores
            // timeout 3000 under key 196613.
            String[] numbers = moduleId.split("#");
            if (numbers.length == 0) {
                continue;
            }

            // Byte.parseByte throws on non-numeric or out-of-range module ids, which aborts the
            // rest of the registration.
            int key = groupId << 16 | Byte.parseByte(numbers[0]);
            if (numbers.length >= 2) {
                int timeout = Integer.parseInt(numbers[1]);
                timeouts.append(key, timeout);
            }

            responseTypes.append(key, clazz);
            if (listener != null) {
                listeners.append(key, listener);
            }
        }
    }

    public final boolean isRegistered(PacketHeader packet) {
        // Only the response-type table is checked, so a key that has a listener but no class
        // counts as unregistered.
        return packet != null && responseTypes.indexOfKey(buildKey(packet)) >= 0;
    }

}
