package app.device;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * 延迟对象
 */
public abstract class LazyValue<T> {
    // 该对象是否已经初始化
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public volatile T value = null;// 初始化的对象

    /**
     * 初始化方法，仅在 get 方法第一次执行时触发，
     * 线程安全，且无论get多少次，此方法只会执行一次
     *
     * @param params 构建对象参数
     * @return 延迟初始化的对象
     */
    public abstract T initial(Object... params);

    /**
     * get 方法
     *
     * @param params 构建对象参数
     * @return 初始化的对象
     */
    public final T get(Object... params) {
        // A null result from initial still counts as done once initialized is set. If initial
        // throws, the flag stays false and the next get retries.
        if (initialized.get() || value != null) return value;
        synchronized (this) {
            if (initialized.get() || value != null) return value;
            T t = initial(params);
            value = t;
            initialized.set(true);
        }
        return value;
    }
}
