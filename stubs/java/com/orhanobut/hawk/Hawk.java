// Stand-in for the Hawk 1.x key-value store (not served in the 1.x API by any registry here): Gson-serialised values with their type, Base64-encoded unless NO_ENCRYPTION, kept in the chosen Storage.
package com.orhanobut.hawk;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Hawk {

    private static final String TAG = "Hawk";
    private static final String SEPARATOR = "##";

    private static final Gson gson = new Gson();
    private static volatile Storage storage;
    private static volatile HawkBuilder.EncryptionMethod encryptionMethod;
    private static volatile LogLevel logLevel = LogLevel.NONE;
    private static volatile ClassLoader classLoader = Hawk.class.getClassLoader();

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static synchronized void build(HawkBuilder builder) {
        encryptionMethod = builder.encryptionMethod;
        logLevel = builder.logLevel;
        classLoader = builder.context.getClassLoader();
        storage = builder.storage;
    }

    public static boolean isBuilt() {
        return storage != null;
    }

    public static <T> boolean put(String key, T value) {
        Storage s = requireStorage();
        if (key == null) {
            throw new NullPointerException("Key cannot be null");
        }
        if (value == null) {
            return s.delete(key);
        }
        String encoded = typeOf(value) + SEPARATOR + encode(gson.toJson(value));
        log("put " + key);
        return s.put(key, encoded);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = requireStorage().get(key);
        if (stored == null) {
            return null;
        }
        int split = stored.indexOf(SEPARATOR);
        if (split < 0) {
            return null;
        }
        try {
            Type type = parseType(stored.substring(0, split));
            return (T) gson.fromJson(decode(stored.substring(split + SEPARATOR.length())), type);
        } catch (Exception e) {
            log("get " + key + " failed: " + e);
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    public static boolean contains(String key) {
        return requireStorage().contains(key);
    }

    public static boolean remove(String... keys) {
        Storage s = requireStorage();
        boolean removed = true;
        for (String key : keys) {
            removed &= s.delete(key);
        }
        return removed;
    }

    public static boolean deleteAll() {
        return requireStorage().deleteAll();
    }

    public static long count() {
        return requireStorage().count();
    }

    private static Storage requireStorage() {
        Storage s = storage;
        if (s == null) {
            throw new IllegalStateException("Hawk is not built. Please call build() and wait the initialisation finishes.");
        }
        return s;
    }

    private static String typeOf(Object value) {
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            Class<?> keyClass = Object.class;
            Class<?> valueClass = Object.class;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    keyClass = entry.getKey().getClass();
                    valueClass = entry.getValue().getClass();
                    break;
                }
            }
            return "M|" + value.getClass().getName() + "|" + keyClass.getName() + "|" + valueClass.getName();
        }
        if (value instanceof Collection) {
            Class<?> elementClass = Object.class;
            Iterator<?> it = ((Collection<?>) value).iterator();
            while (it.hasNext()) {
                Object element = it.next();
                if (element != null) {
                    elementClass = element.getClass();
                    break;
                }
            }
            return "C|" + value.getClass().getName() + "|" + elementClass.getName();
        }
        return "O|" + value.getClass().getName();
    }

    private static Type parseType(String info) throws ClassNotFoundException {
        String[] parts = info.split("\\|");
        Class<?> raw = Class.forName(parts[1], false, classLoader);
        if (!"O".equals(parts[0]) && !isConstructible(raw)) {
            raw = "M".equals(parts[0]) ? LinkedHashMap.class
                    : Set.class.isAssignableFrom(raw) ? LinkedHashSet.class : ArrayList.class;
        }
        switch (parts[0]) {
            case "M":
                return TypeToken.getParameterized(raw, Class.forName(parts[2], false, classLoader),
                        Class.forName(parts[3], false, classLoader)).getType();
            case "C":
                return TypeToken.getParameterized(raw, Class.forName(parts[2], false, classLoader)).getType();
            default:
                return raw;
        }
    }

    private static boolean isConstructible(Class<?> cls) {
        if (!Modifier.isPublic(cls.getModifiers()) || Modifier.isAbstract(cls.getModifiers())) {
            return false;
        }
        try {
            cls.getConstructor();
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static String encode(String json) {
        if (encryptionMethod == HawkBuilder.EncryptionMethod.NO_ENCRYPTION) {
            return json;
        }
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String decode(String payload) {
        if (encryptionMethod == HawkBuilder.EncryptionMethod.NO_ENCRYPTION) {
            return payload;
        }
        return new String(Base64.decode(payload, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    private static void log(String message) {
        if (logLevel == LogLevel.FULL) {
            Log.d(TAG, message);
        }
    }
}
