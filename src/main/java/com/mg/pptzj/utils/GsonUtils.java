/*
 * Wraps one shared Gson instance, built at class load with a fixed date pattern, to convert
 * between JSON text and objects, lists and maps, and stores or loads JSON strings as UTF-8 files.
 * Each conversion method catches parse errors, logs them and returns a fallback instead of
 * throwing: null for beans and maps, an empty or partly filled list for jsonToList. saveJsonToFile
 * and readJsonFromFile do not use the Gson instance and can be paired to persist a JSON string and
 * read it back.
 */
package com.mg.pptzj.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: json转换工具类，还能在手机本地储存和读取json数据
 */

public class GsonUtils {
    private static final String TAG = "GsonUtils";
    /**
     * Gson uses this pattern both when writing and when parsing java.util.Date fields, so dates
     * round-trip only through code using the same pattern.
     */
    private static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    private static Gson gson;

    static {

        if (null == gson) {
            // Runs once when the class loads, and every conversion method reads this shared
            // instance.
            gson = buildGson();
        }
    }

    private GsonUtils() {
    }

    /**
     * 功能描述: 创建一个Gson对象
     */
    public static Gson buildGson() {
        return new Gson()
                .newBuilder()
                .setDateFormat(DATE_FORMAT_DEFAULT)
                .create();
    }

    /**
     * 功能描述: Bean转json
     */
    public static String beanToJson(Object bean) {
        String json = null;
        try {
            if (gson != null) {
                json = gson.toJson(bean);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Bean cast Json format exception:" + e);
        }
        return json;
    }

    /**
     * 功能描述: Json转成Bean
     */

    public static <T> T jsonToBean(String json, Class<T> type) {
        T bean = null;
        try {
            if (gson != null) {
                // Gson returns null for a null or empty json string, so callers need a null check
                // whether or not parsing failed.
                bean = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast Bean Json format exception:" + e);
        }
        return bean;
    }


    /**
     * 功能描述: JsonArray转成List
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            if (gson != null) {
                // Throws IllegalStateException rather than JsonSyntaxException when the text is
                // not an array, which the catch below also handles; an empty array yields an empty
                // list.
                JsonArray jsonArray = JsonParser.parseString(json).getAsJsonArray();
                for (JsonElement elem : jsonArray) {
                    // Each element is converted with the concrete clazz, which keeps element types
                    // despite generic erasure; if one element fails, the elements already added
                    // stay in the returned list.
                    list.add(gson.fromJson(elem, clazz));
                }
            }
        } catch (JsonSyntaxException | IllegalStateException e) {
            Log.e(TAG, "Json cast List Json format exception:" + e);
        }
        return list;
    }

    /**
     * 功能描述: Json转成Map
     */
    public static <T> Map<String, T> JsonToMaps(String json) {
        Map<String, T> map = null;
        try {
            if (gson != null) {
                // The anonymous subclass captures the generic shape, but T itself is not known at
                // runtime, so map values come back as Gson's default types for untyped JSON.
                map = gson.fromJson(json, new TypeToken<Map<String, T>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast Map Json format exception:" + e);
        }
        return map;
    }

    /**
     * 功能描述: jsonToListMaps
     */

    public static <T> List<Map<String, T>> jsonToListMaps(String json) {
        List<Map<String, T>> list = null;
        try {
            if (gson != null) {
                list = gson.fromJson(json, new TypeToken<List<Map<String, T>>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast List Json format exception:" + e);
        }
        return list;
    }

    /**
     * 功能描述: 把json数据保存在手机里面
     */
    public static File saveJsonToFile(String jsonStr, String filePath) {
        File jsonFile = new File(filePath);
        if (TextUtils.isEmpty(jsonStr) || TextUtils.isEmpty(filePath)) {
            Log.e(TAG, "saveStrToFile param invalid");
            return jsonFile;
        }

        // An existing file is removed first; if removal fails, nothing is written and the old
        // content stays.
        if (jsonFile.exists()) {
            if (!jsonFile.delete()) {
                Log.e(TAG, "file exist but delete fail");
                return jsonFile;
            }
        }

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            FileChannel fileChannel = fileOutputStream.getChannel();
            // Encoded as UTF-8, the same charset readJsonFromFile decodes with.
            ByteBuffer buffer = ByteBuffer.wrap(jsonStr.getBytes(StandardCharsets.UTF_8));
            fileChannel.write(buffer);
            fileChannel.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "saveStrToFile FileNotFoundException");
        } catch (IOException e) {
            Log.e(TAG, "saveStrToFile IOException");
        }
        // The File is returned whether or not the write succeeded, so the return value does not
        // signal failure.
        return jsonFile;
    }

    /**
     * 功能描述: 读取手机里面的数据
     */
    public static String readJsonFromFile(String filePath) {
        StringBuffer fileInfoBuf = new StringBuffer();
        if (TextUtils.isEmpty(filePath)) {
            return fileInfoBuf.toString();
        }

        try (BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(new FileInputStream(filePath), StandardCharsets.UTF_8));) {
            String lineTxt = null;
            // readLine drops line terminators, so lines are joined directly: a file holding {,
            // "a":1 and } on three lines reads back as {"a":1}.
            while ((lineTxt = bufferedReader.readLine()) != null) {
                fileInfoBuf.append(lineTxt);
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "readStrFromFile FileNotFoundException");
        } catch (IOException e) {
            Log.e(TAG, "readStrFromFile IOException");
        }
        // Empty for a missing file, or the lines read so far if reading fails midway.
        return fileInfoBuf.toString();
    }
}
