/*
 * String id that serves as the registry's map key, either supplied or produced by IdGenerator.
 * Equality needs the same concrete class and an equal string, so two subclasses with one string
 * are distinct keys. findByUniqueId, which compares only strings, still treats them as a match.
 * type stays UniqueIdType.DEFAULT because nothing here changes it.
 */
package com.qiyukf.android.extension.servicekeeper.uniqueid;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.registry.ServiceRegistry;
import com.qiyukf.android.extension.util.IdGenerator;
import com.qiyukf.android.extension.util.ObjectUtils;

import java.util.Arrays;

/**
 * UniqueId 唯一id。当跨进程时，需要通过id寻找到存入特定管理器中的对象，
 * 通常为{@link com.qiyukf.android.extension.servicekeeper.registry.AbstractServiceRegistry#findByUniqueId(String)}方法。
 * <p>该类也被服务管理器用作唯一键使用。</p>
 * <p>该类并不提供修改id的方法。</p>
 */
public abstract class UniqueId<ServiceKeeper extends ServiceRegistry> implements UniqueIdHolder<ServiceKeeper> {

    // id类型
    private int type = UniqueIdType.DEFAULT;
    // 唯一id标识
    @NonNull
    private String uniqueId;

    /**
     * 使用新生成的id创建
     */
    public UniqueId() {
        // Each no-argument construction asks IdGenerator for a fresh id.
        this(IdGenerator.generate());
    }

    /**
     * @param uid 唯一id
     */
    public UniqueId(@NonNull String uid) {
        // Stored as given, with no null check in this constructor.
        this.uniqueId = uid;
    }

    /**
     * 获取unique id
     *
     * @return String.
     */
    @Override
    @NonNull
    public final String getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniqueId<?> uniqueId1 = (UniqueId<?>) o;
        return ObjectUtils.equals(uniqueId, uniqueId1.uniqueId);
    }

    @Override
    public int hashCode() {
        // Hashes only the string, so ids of different classes with one string share a hash but
        // stay unequal.
        return Arrays.hashCode(new Object[]{uniqueId});
    }

    @NonNull
    @Override
    public String toString() {
        return "UniqueId{" +
                uniqueId + "}";
    }
}
