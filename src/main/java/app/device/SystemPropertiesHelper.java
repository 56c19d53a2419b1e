/*
 * Reads Android system properties by key. It first calls SystemProperties directly, and if that
 * throws, it uses reflection on a lazily created instance kept in a shared static field.
 */
package app.device;

import android.os.SystemProperties;

import java.lang.reflect.Method;

public class SystemPropertiesHelper {
    public static volatile Object instance;

    public String getProperty(String key) {
        try {
            return SystemProperties.get(key);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        // If getInstance returned null, getClass throws here, and the catch-all below turns that
        // into the empty string.
        try {
            Object inst = getInstance();
            Method getMethod = inst.getClass().getMethod("get", String.class);
            return (String) getMethod.invoke(inst, key);
        } catch (IllegalArgumentException re) {
            throw re;
        } catch (Throwable ignore) {
            /* ignore */
        }
        return "";
    }

    /**
     * Uses double-checked locking on the class over a volatile field. If creation throws, the
     * field stays null and the next call tries again.
     */
    public final Object getInstance() {
        if (instance == null) {
            synchronized (SystemPropertiesHelper.class) {
                if (instance == null) {
                    try {
                        instance =
                                Class.forName("android." + "os" + ".SystemProperties").newInstance();
                    } catch (Throwable ignore) {
                        ignore.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }
}
