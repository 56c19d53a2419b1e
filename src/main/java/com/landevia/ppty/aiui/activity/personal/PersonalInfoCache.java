/*
 * Persists lists of PersonalInfo entries under string keys through the Hawk key-value store,
 * behind a lazily created singleton. Both reading and writing first call initHawk, which builds
 * Hawk once with encrypted SQLite storage and the application context captured by the constructor.
 * The public string fields are fixed labels and keys for other code to use.
 */
package com.landevia.ppty.aiui.activity.personal;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.network.bean.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息收集清单缓存类，数据通过 Hawk 存储
 */
public class PersonalInfoCache {
    /**
     * This field is static and is overwritten with the application context by every constructor
     * call; initHawk builds Hawk with it.
     */
    private static Context appContext;
    private static PersonalInfoCache instance;

    public static String systemLogLabel = "系统日志";
    public static String carrierLabel = "运营商";
    public static String osVersionLabel = "操作系统版本";
    public static String phoneLoginLabel = "手机号登录";
    public static String resolutionLabel = "分辨率";
    public static String thirdLoginLabel = "三方登录";
    public static String clipboardLabel = "剪切板";
    public static String loginIpLabel = "登录IP信息";
    public static String modelLabel = "硬件型号(Model)";
    public static String appInstallLabel = "App安装信息";

    public static String systemLogKey = "system_log";
    public static String systemVersionKey = "system_version";
    public static String oaidKey = "OAID";
    public static String oaidKeyAlt = "OAID";
    public static String wifiStatusKey = "wifi_status";
    public static String userInfoPhoneKey = "userinfo_phone";
    public static String clipboardKey = "clipboard";
    public static String userInfoThirdKey = "userinfo_third";
    public static String modelKey = "model";
    public static String screenDisplayKey = "screen_display";
    public static String androidIdKey = "AndroidID";
    public static String androidIdKeyAlt = "AndroidID";
    public static String snKey = "SN";
    public static String ipInfoKey = "ip_info";
    public static String snKeyAlt = "SN";
    public static String packageInfoKey = "package_info";

    public PersonalInfoCache() {
        appContext = BaseApplication.getInstance();
    }

    /**
     * 单例模式
     */
    public static PersonalInfoCache getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check,
        // inside the lock, keeps two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PersonalInfoCache.class) {
                if (instance == null) {
                    instance = new PersonalInfoCache();
                }
            }
        }
        return instance;
    }

    public List<PersonalInfo> getPersonalInfos(String key) {
        initHawk();
        List<PersonalInfo> list;
        // A missing key yields a new empty ArrayList that is not stored, so edits to it persist
        // only after savePersonalInfos.
        if (Hawk.contains(key)) {
            list = Hawk.get(key);
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    public void savePersonalInfos(String key, List<PersonalInfo> personalInfos) {
        initHawk();
        // Replaces any list already stored under the key.
        Hawk.put(key, personalInfos);
    }

    public void initHawk() {
        // Hawk is global, so the settings below apply only on the first build in the process;
        // later calls do nothing.
        if (!Hawk.isBuilt()) {
            Hawk.init(appContext)
                    .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSqliteStorage(appContext))
                    .setLogLevel(LogLevel.NONE)
                    .build();
        }
    }
}
