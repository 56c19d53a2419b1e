/*
 * Wraps one shared Gson, built once when the class loads with a fixed date pattern, and exposes
 * static helpers that turn objects into JSON text and back into beans, lists and maps, plus UTF-8
 * file reading and writing of that text. Every converter swallows parse errors: it logs them and
 * returns null, or an empty or partly filled list, so callers must check the result rather than
 * expect an exception. The file helpers do no parsing, so a caller reads a file into a string
 * first and then hands that string to a converter.
 */
package com.landevia.ppty.utils;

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
 * Json工具类,包含bean转json,json转bean,json转List,json转Map
 * 读取file中的json数据,将内存中的json数据写入文件
 */
public class GsonUtils {

    // 日期的格式化
    private static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Set once in the static block and shared by every converter; each converter skips work and
     * returns its default value while this is null.
     */
    private static Gson gson = null;

    private static final String TAG = "GsonUtils";

    static {
        // gson is still null when the class first loads, so this check always passes and buildGson
        // runs exactly once.
        if (gson == null) {
            gson = buildGson();
        }

    }

    private GsonUtils() {

    }

    /**
     * bean转json数据
     *
     * @param object 需要转换为json的bean
     * @return bean转换后的的json数据
     */
    public static String beanToJson(final Object object) {
        // Stays null when gson is missing or serialization fails, so null is the failure signal.
        String jsonStr = null;
        try {
            if (gson != null) {
                jsonStr = gson.toJson(object);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Bean cast Json format exception:" + e);
        }
        return jsonStr;
    }


    /**
     * json转bean对象
     *
     * @param json  需要转换为bean的json数据
     * @param clazz 转换后的bean对象
     * @param <T>   泛型
     * @return json转换的的bean
     */
    public static <T> T jsonToBean(final String json, final Class<T> clazz) {
        // Gson also returns null for a null input string, so null here covers both empty input and
        // a parse error.
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(json, clazz);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast Bean Json format exception:" + e);
        }
        return t;
    }


    /**
     * json转List
     *
     * @param jsonString 需要转换为List的json数据
     * @param beanType   List保存的数据类型
     * @param <T>        泛型
     * @return json转为List的数据
     */
    public static <T> List<T> jsonToList(final String jsonString, final Class<T> beanType) {
        // Created up front so the method never returns null: malformed input gives an empty list,
        // and a failure on a later element keeps the beans already added.
        List<T> beanList = new ArrayList<>();
        try {
            if (gson != null) {
                // If the root is not an array, getAsJsonArray throws IllegalStateException, which
                // the catch below also handles.
                JsonArray array = JsonParser.parseString(jsonString).getAsJsonArray();
                // Each element is mapped with the concrete class, so the list holds real beanType
                // instances; for example "[{...},{...}]" with User.class gives two User objects.
                for (final JsonElement elem : array) {
                    beanList.add(gson.fromJson(elem, beanType));
                }

            }
        } catch (JsonSyntaxException | IllegalStateException e) {
            Log.e(TAG, "Json cast List Json format exception:" + e);
        }
        return beanList;
    }


    /**
     * json转map
     *
     * @param json 需要转map的json数据
     * @param <T>  泛型
     * @return json转为Map的数据
     */
    public static <T> Map<String, T> JsonToMaps(final String json) {
        // Null when gson is missing or the JSON cannot be parsed.
        Map<String, T> map = null;
        try {
            if (gson != null) {
                map = gson.fromJson(json, new TypeToken<Map<String, T>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast Map Json format exception:" + e);
        }
        return map;

    }


    /**
     * json转列表map列表
     *
     * @param json json字符串
     * @return 转后的map列表
     */
    public static <T> List<Map<String, T>> jsonToListMaps(final String json) {
        // Null when the JSON is malformed, for example when the root is an object instead of an
        // array.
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
     * 将json从文件中读出来
     *
     * @param jsonPath 文件路径
     * @return 读取后的json数据
     */
    public static String readJsonFromFile(final String jsonPath) {
        // Returned as an empty string for an empty path, a missing file or a read error at the
        // start, so callers get "" rather than null.
        StringBuffer json = new StringBuffer();
        if (TextUtils.isEmpty(jsonPath)) {
            return json.toString();
        }

        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(
                        new FileInputStream(jsonPath), StandardCharsets.UTF_8))) {
            String str;
            // readLine drops line terminators, so the lines are joined with no separator; JSON
            // whitespace is unaffected, but the result is not a byte-exact copy of the file.
            while ((str = reader.readLine()) != null) {
                json.append(str);
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "readStrFromFile FileNotFoundException");
        } catch (IOException e) {
            Log.e(TAG, "readStrFromFile IOException");
        }

        return json.toString();
    }


    /**
     * 将json保存到文件中
     *
     * @param jsonValue json数据
     * @param jsonPath  文件路径
     */
    public static File saveJsonToFile(final String jsonValue, final String jsonPath) {
        // Returned whether or not the write succeeded, so callers must check the file themselves.
        File file = new File(jsonPath);
        if (TextUtils.isEmpty(jsonValue) || TextUtils.isEmpty(jsonPath)) {
            Log.e(TAG, "saveStrToFile param invalid");
            return file;

        }

        // An existing file is removed before writing; if it cannot be deleted, the method stops
        // and the old contents stay.
        if (file.exists() && !file.delete()) {
            Log.e(TAG, "file exist but delete fail");
            return file;
        }

        try {
            FileChannel fc = new FileOutputStream(jsonPath).getChannel();
            // The whole string is encoded as UTF-8 and written in one call; a missing parent
            // folder shows up as FileNotFoundException and is only logged.
            fc.write(ByteBuffer.wrap(jsonValue.getBytes(StandardCharsets.UTF_8)));
            fc.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "saveStrToFile FileNotFoundException");
        } catch (IOException e) {
            Log.e(TAG, "saveStrToFile IOException");
        }
        return file;
    }


    /**
     * 构建一个属性自定义的Gson
     *
     * @return Gson
     */
    public static Gson buildGson() {
        // Date fields are written and parsed with DATE_FORMAT_DEFAULT; every other setting is
        // Gson's default.
        return new Gson().newBuilder()
                .setDateFormat(DATE_FORMAT_DEFAULT)
                .create();
    }
}
