/*
 * Reads and writes values in the app's private SharedPreferences files, reached through the
 * Application held by AnalyticsManager. putToPrefs and getFromPrefs pick the typed accessor from
 * the runtime type of the value or of the default, and store other types as Java-serialised,
 * Base64-encoded strings. Thin helpers fix the file to write_data or link_data and the key to a
 * named constant. Every write finishes through EditorCompat, which prefers the asynchronous apply.
 */
package com.fenvero.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fenvero.common.AnalyticsManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SpUtils {
    /**
     * Names of preference files, while the remaining constants are keys inside them.
     */
    public static final String  WRITE_DATA_FILE = "write_data";
    public static final String  CHAT_DATA_FILE = "chat_data";
    public static final String  LINK_DATA_FILE ="link_data";
    public static final String  OAID_KEY ="KEY_OAID";
    public static final String  ANDROID_KEY ="KEY_ANDROID";
    public static final String  ANCHOR_SPEED ="anchor_speed";
    public static final String  REWRITE_INTENSITY_KEY ="REWRITE_INTENSITY";
    public static final String  CURRENT_ANCHOR_KEY ="current_anchor";
    public static final String  TOOLS_RESTRICT_KEY ="TOOLS_RESTRICT";
    public static final String  BACKGROUND_VIDEO_KEY ="BACKGROUND_VIDEO";
    public static final String  COMMONLY_USED_VIDEOS_KEY ="LIST_OF_COMMONLY_USED_VIDEO_MATERIALS";

    /**
     * String, Integer, Boolean, Float and Long go to the matching typed put. Anything else, null
     * included, is serialised, so it must be Serializable, or the write is dropped after the stack
     * trace is printed.
     */
    public static void putToPrefs(String fileName,String key,Object object) {
        SharedPreferences.Editor editor = AnalyticsManager.getInstance().getApplication().getSharedPreferences(fileName,Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                ObjectOutputStream objectStram = null;
                objectStram = new ObjectOutputStream(stream);
                objectStram.writeObject(object);
                // This branch commits synchronously, and EditorCompat.apply below then runs on the
                // same editor as well.
                editor.putString(key, new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT)));
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        EditorCompat.apply(editor);
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     */
    public static Object getFromPrefs(String fileName,String key, Object defaultObject) {
        // The default's type picks the getter, so a key must be read with a default of the type it
        // was written with, since SharedPreferences throws ClassCastException on a mismatch. A
        // null default takes the deserialising branch.
        SharedPreferences sp = AnalyticsManager.getInstance().getApplication().getSharedPreferences(fileName,Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // Reverses putToPrefs's serialising branch by Base64-decoding, then calling
            // readObject, and the caller casts the result.
            String objectVal = sp.getString(key, "");
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream stream = new ByteArrayInputStream(buffer);
            ObjectInputStream inputStram = null;
            try {
                inputStram = new ObjectInputStream(stream);
                return inputStram.readObject();
            } catch (IOException e) {
                // unreadable data falls back to the default value
            } catch (ClassNotFoundException e) {
            }
        }
        return defaultObject;
    }

    public static  void clearFile(String fileName) {
        SharedPreferences.Editor editor = AnalyticsManager.getInstance().getApplication().getSharedPreferences(fileName,Context.MODE_PRIVATE).edit();
        editor.clear();
        EditorCompat.apply(editor);
    }

    public static String getRetainToday() {
        // Returns "" when the flag has never been saved, and otherwise the stored string.
        if (SpUtils.containsWriteKey("isRetainToday")) {
            return (String) SpUtils.getWriteData("isRetainToday","");
        }
        return "";

    }

    public static void setRetainToday(String isRetainToday) {
        SpUtils.putWriteData("isRetainToday",isRetainToday);
    }

    public static Map<String, ?> getAllWriteData() {
        SharedPreferences sp = AnalyticsManager.getInstance().getApplication().getSharedPreferences(WRITE_DATA_FILE,Context.MODE_PRIVATE);
        return sp.getAll();
    }

    public static void removeWriteData(String key) {
        removeFromPrefs(WRITE_DATA_FILE, key);
    }

    public static void removeFromPrefs(String fileName, String key) {
        SharedPreferences.Editor editor = AnalyticsManager.getInstance().getApplication().getSharedPreferences(fileName,Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }


    public static void setCurrentAnchor(String content) {
        SpUtils.putWriteData(CURRENT_ANCHOR_KEY,content);
    }

    public static String getCurrentAnchor() {
        // Returns the text "{}" when no anchor is saved.
        return (String) SpUtils.getWriteData(CURRENT_ANCHOR_KEY,"{}");
    }


    public static void setAnchorSpeed(int anchorSpeed) {
        SpUtils.putWriteData(ANCHOR_SPEED,anchorSpeed);
    }

    public static int  getAnchorSpeed() {
       // The Integer default routes the read to getInt, and the cast unboxes the result, giving 50
       // until a speed is saved.
       return (int) SpUtils.getWriteData(ANCHOR_SPEED,50);
    }

    public static void setRewriteIntensity(int anchorSpeed) {
        // Stored under REWRITE_INTENSITY_KEY, and getRewriteIntensity returns 3 until this is
        // called.
        SpUtils.putWriteData(REWRITE_INTENSITY_KEY,anchorSpeed);
    }

    public static int  getRewriteIntensity() {
        return (int) SpUtils.getWriteData(REWRITE_INTENSITY_KEY,3);
    }

    public static void setActiveTime(String activeTime) {
         SpUtils.putWriteData("activeTime", activeTime);
    }

    public static String getActiveTime() {
        return (String) SpUtils.getWriteData("activeTime","");
    }

     public static void clearWriteData() {
        // Removes every key in write_data, including the anchor, speed, intensity, active time and
        // retain flag kept by the helpers here.
        clearFile(WRITE_DATA_FILE);
    }

    public static  Object getWriteData(String key, Object defaultObject) {
        return getFromPrefs(WRITE_DATA_FILE,key, defaultObject);
    }

    public static  Object getLinkData(String key, Object defaultObject) {
        return getFromPrefs(LINK_DATA_FILE,key, defaultObject);
    }

    public static void putWriteData(String key, Object object) {
        putToPrefs(WRITE_DATA_FILE, key, object);
    }

    public static void putLinkData(String key, Object object) {
        putToPrefs(LINK_DATA_FILE, key, object);
    }

    /**
     * Tells a missing key apart from one saved with the same value as a default.
     */
    public static boolean containsWriteKey(String key) {
        SharedPreferences sp = AnalyticsManager.getInstance().getApplication().getSharedPreferences(WRITE_DATA_FILE,Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * Finishes editor writes, using apply when the Editor class exposes it and commit otherwise.
     */
    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used, and null means commit is always used.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * apply writes to disk asynchronously and returns nothing. If the reflective call throws,
         * control falls through to commit, which writes synchronously.
         */
        public static void apply(SharedPreferences.Editor editor) {
            if (applyMethod != null) {
                try {
                    applyMethod.invoke(editor);
                    return;
                } catch (IllegalArgumentException unused) {
                } catch (IllegalAccessException unused2) {
                } catch (InvocationTargetException unused3) {
                }
            }
            editor.commit();
        }
    }
}
