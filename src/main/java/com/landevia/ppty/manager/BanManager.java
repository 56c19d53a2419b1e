/*
 * Keeps a per-user record of violation counts and ban state in one HashMap stored through Hawk
 * under BAN_KEY, and also holds a sensitive word in memory. It is used as a singleton whose
 * constructor captures the application context for storage and toasts. banUser reads the stored
 * map, creates or increments the user's record, compares the count with ConfigManager's ban limit
 * to set the state, saves the map, posts a userinfo refresh event and shows a NoticeDialog. The
 * other methods read, delete or clear these records, building Hawk first when needed.
 */
package com.landevia.ppty.manager;

import android.app.Activity;
import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.landevia.baseutils.utils.ToastUtils;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.aiui.dialog.NoticeDialog;
import com.mg.pptzj.manager.bean.BanInfo;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.StringUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BanManager {
    /**
     * Created on the first getInstance call, inside a class lock.
     */
    private static BanManager instance;
    /**
     * Static and assigned in the constructor, so each construction overwrites it with the
     * application instance.
     */
    private static Context appContext;
    /**
     * Key of the single stored HashMap that maps user id to BanInfo for all users.
     */
    public static String BAN_KEY = "banAccount";

    public BanManager() {
        appContext = BaseApplication.getInstance();
    }

    public static BanManager getInstance() {
        if (instance == null) {
            synchronized (BanManager.class) {
                if (instance == null) {
                    instance = new BanManager();
                }
            }
        }
        return instance;
    }

    /**
     * Held only in memory: set by setSensitiveWord and tested by hasSensitiveWord, never
     * persisted.
     */
    private String sensitiveWord = null;

    /**
     * Sends command 1104; a status of "0" posts the userinfo refresh event, any other status
     * toasts descinfo, and unparseable JSON is only logged.
     */
    private void checkUserStatus() {
        CommandApi.request(appContext, "1104", "", new callbacks.ResponseCallback() {

            @Override
            public void onFailed(String error) {
                ToastUtils.show(appContext, error);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("0")) {
                        RxBus.get().post("refresh", new BusEvent("userinfo"));
                    } else {
                        ToastUtils.show(appContext, jsonObject.getString("descinfo"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }

    /**
     * Returns null when no map is stored or the user has no entry.
     */
    public BanInfo getBanInfo(String userid) {
        initHawk();
        BanInfo banInfo = null;
        if (com.orhanobut.hawk.Hawk.contains(BAN_KEY)) {
            HashMap<String, BanInfo> banInfoHashMap = com.orhanobut.hawk.Hawk.get(BAN_KEY);
            if (banInfoHashMap.containsKey(userid)) {
                banInfo = banInfoHashMap.get(userid);
            }
        }
        return banInfo;
    }


    /**
     * True as soon as the key exists, even if removals have left the stored map empty.
     */
    public boolean hasBanRecord() {
        initHawk();
        boolean result = false;
        if (com.orhanobut.hawk.Hawk.contains(BAN_KEY)) {
            result = true;
        }
        return result;
    }

    public void banUser(Activity activity, String userid) {
        BanInfo banInfo;
        // A null map means nothing is stored yet, so the new record starts at count "1".
        HashMap<String, BanInfo> banInfoHashMap = getBanMap();
        if (banInfoHashMap == null) {
            banInfo = new BanInfo();
            banInfo.userid = userid;
            banInfo.number = "1";
        } else {
            banInfo = banInfoHashMap.get(userid);
            if (banInfo == null) {
                banInfo = new BanInfo();
                banInfo.userid = userid;
                banInfo.number = "1";
            } else {
                // The count is kept as a string, so it is parsed and reformatted, for example "2"
                // becomes "3".
                banInfo.number = (Integer.parseInt(banInfo.number) + 1) + "";
            }
        }
        // The account is banned once the violation count reaches the configured limit
        if (Integer.parseInt(banInfo.number) < ConfigManager.getInstance().getBanNum()) {
            // Example: with a limit of 3, counts 1 and 2 give state "0" and count 3 gives "1".
            banInfo.state = "0";

        } else {
            banInfo.state = "1";
        }
        // Saved before the refresh event is posted and before the dialog shows the same count.
        saveBanInfo(userid, banInfo);

        RxBus.get().post("refresh", new BusEvent("userinfo"));

        NoticeDialog noticeDialog = new NoticeDialog(activity);
        noticeDialog.setNoticeType(2);
        noticeDialog.setViolationCount(Integer.parseInt(banInfo.number));
        noticeDialog.show();
    }

    public void removeBanInfo(String userid) {
        initHawk();
        if (com.orhanobut.hawk.Hawk.contains(BAN_KEY)) {
            HashMap<String, BanInfo> banInfoHashMap = com.orhanobut.hawk.Hawk.get(BAN_KEY);
            if (banInfoHashMap.containsKey(userid)) {
                banInfoHashMap.remove(userid);
                // The removal is written back so that it persists in storage.
                com.orhanobut.hawk.Hawk.put(BAN_KEY, banInfoHashMap);
            }
        }
    }

    public HashMap<String, BanInfo> getBanMap() {
        return com.orhanobut.hawk.Hawk.get(BAN_KEY);

    }

    public void clearBanRecords() {
        initHawk();
        com.orhanobut.hawk.Hawk.remove(BAN_KEY);
    }

    public boolean hasSensitiveWord() {
        String sensitiveWord = getSensitiveWord();
        return !StringUtil.isEmpty(sensitiveWord);
    }

    /**
     * Builds Hawk only once, with medium encryption and SQLite storage; getBanInfo, hasBanRecord,
     * removeBanInfo, clearBanRecords and saveBanInfo call it before touching storage.
     */
    public void initHawk() {
        if (!com.orhanobut.hawk.Hawk.isBuilt()) {
            com.orhanobut.hawk.Hawk.init(appContext)
                    .setEncryptionMethod(com.orhanobut.hawk.HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(com.orhanobut.hawk.HawkBuilder.newSqliteStorage(appContext))
                    .setLogLevel(com.orhanobut.hawk.LogLevel.NONE)
                    .build();
        }
    }

    public String getSensitiveWord() {
        return sensitiveWord;
    }

    /**
     * Replaces any existing record for the user and writes the whole map back, creating the map on
     * the first save.
     */
    public void saveBanInfo(String userid, BanInfo banInfo) {
        initHawk();
        if (com.orhanobut.hawk.Hawk.contains(BAN_KEY)) {
            HashMap<String, BanInfo> banInfoHashMap = com.orhanobut.hawk.Hawk.get(BAN_KEY);
            banInfoHashMap.put(userid, banInfo);
            com.orhanobut.hawk.Hawk.put(BAN_KEY, banInfoHashMap);
        } else {
            HashMap<String, BanInfo> banInfoHashMap = new HashMap<>();
            banInfoHashMap.put(userid, banInfo);
            com.orhanobut.hawk.Hawk.put(BAN_KEY, banInfoHashMap);
        }
    }


}
