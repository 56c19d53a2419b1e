/*
 * Loads the list of charge items from one of three sources: request "1041" to the server, a
 * Base64DES-encrypted JSON cache at CommonConfig's charge path, or the bundled "charge.data" read
 * through FileUtil.readJson. loadCharges, run by setAdUrl, compares ConfigManager's charge version
 * with the one stored in CommonSetting and checks a two-hour timestamp to choose between
 * refetching and reusing the cache. Server results and saveCharges re-encrypt the list into the
 * cache and record the server version as the local one. filePath is set only by loadCharges, so it
 * must run before the cache is used or saved.
 */
package com.landevia.ppty.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.manager.bean.ChargeInfo;
import com.landevia.ppty.network.bean.Data;
import com.landevia.ppty.network.CommandApi;
import com.mg.pptzj.utils.Base64DES;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChargeManager extends AdUrlSetter {
    /**
     * Key passed to Base64DES for both the cache file and the bundled data.
     */
    private static final String KEY_CHARGE = "charge";
    private static ChargeManager instance;
    private String filePath;
    /**
     * Recorded as the local charge version after a successful server load, a full cache read or
     * saveCharges.
     */
    private int serverVersion = 0;
    private int localVersion = 0;
    private List<ChargeInfo> charges = new ArrayList<>();
    private List<ChargeInfo> savedCharges = new ArrayList<>();
    private List<ChargeInfo> pendingCharges = new ArrayList<>();

    public ChargeManager(Context mContext) {
        appContext = mContext;
    }

    private Context appContext;

    /**
     * With a network, the request time in seconds is saved before the call, so the two-hour window
     * in loadCharges counts from the attempt even if it fails; without one it falls back to the
     * cache, then to the bundled data.
     */
    private void fetchFromServer() {
        //从服务器获取充值价格
        if (Utils.isHasNet(appContext)) {
            SPUtils.put("charge_time", System.currentTimeMillis() / 1000);
            CommandApi.request(appContext, "1041", "", new callbacks.ResultCallback() {
                @Override
                public void onFailed(String info) {
                    // The failure path reads the cache or the bundled list but leaves the stored
                    // charge version unchanged.
                    File file = new File(filePath);
                    if (file.exists()) {
                        loadFromFile(file);
                    } else {
                        String tmp = Base64DES.decrypt(FileUtil.readJson(appContext, "charge.data"), KEY_CHARGE);
                        Gson gson = new Gson();
                        charges = gson.fromJson(tmp, new TypeToken<List<ChargeInfo>>() {
                        }.getType());
                    }
                }

                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    Data data = gson.fromJson(result, Data.class);
                    // The product field of the response replaces the list, which is then encrypted
                    // and written to filePath.
                    charges = data.product;
                    CommonSetting.instance().setChargeVersion(serverVersion);
                    String encrypted = Base64DES.encrypt(gson.toJson(charges), KEY_CHARGE);
                    FileUtil.saveFile(filePath, encrypted, false);
                }
            });
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                loadFromFile(file);
            } else {
                String tmp = Base64DES.decrypt(FileUtil.readJson(appContext, "charge.data"), KEY_CHARGE);
                Gson gson = new Gson();
                charges = gson.fromJson(tmp, new TypeToken<List<ChargeInfo>>() {
                }.getType());
            }
        }
    }

    /**
     * A server version of 5 against a local 4 drops the cache and refetches; with equal versions,
     * a last fetch 10800 seconds ago (over 7200) also refetches; within two hours, only an empty
     * list triggers a cache read or a fetch.
     */
    private void loadCharges() {
        filePath = CommonConfig.getChargeFilePath();
        localVersion = CommonSetting.instance().getChargeVersion();
        serverVersion = ConfigManager.getInstance().getChargeVersion();
        File file = new File(filePath);
        if (serverVersion > localVersion) {
            file.delete();
            fetchFromServer();
        } else {
            // If no fetch was ever recorded, chargeTime is 0, so the elapsed time exceeds 7200 and
            // a fetch follows.
            long chargeTime = (long) SPUtils.get("charge_time", 0L);
            long now = System.currentTimeMillis() / 1000;
            if ((now - chargeTime) > 7200L) {
                if (file.exists()) {
                    file.delete();
                }
                fetchFromServer();
            } else {
                if (charges == null || charges.size() == 0) {
                    if (file.exists()) {
                        loadFromFile(file);
                    } else {
                        fetchFromServer();
                    }
                }
            }
        }
    }

    /**
     * Lazily built once under a class lock, using the application instance as context.
     */
    public static ChargeManager getInstance() {
        if (instance == null) {
            synchronized (ChargeManager.class) {
                if (instance == null) {
                    instance = new ChargeManager(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Each line is decrypted and parsed by itself, so the list left is from the last line read; a
     * null parse deletes the file and refetches, as does a first element that Gson serializes as
     * "{}".
     */
    private void loadFromFile(File file) {
        try {
            InputStream instream = new FileInputStream(file);
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                Gson gson = new Gson();
                String tmp = Base64DES.decrypt(line, KEY_CHARGE);
                charges = gson.fromJson(tmp, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                if (charges == null) {
                    file.delete();
                    fetchFromServer();
                    return;
                }
                String chargeJson = gson.toJson(charges.get(0));
                if (chargeJson.equals("{}")) {
                    file.deleteOnExit();
                    fetchFromServer();
                    return;
                }
            }
            // The version is recorded only after every line parsed without triggering a refetch.
            CommonSetting.instance().setChargeVersion(serverVersion);
            instream.close();
        } catch (Exception e) {
        }
    }

    public List<ChargeInfo> getCharges() {
        return charges;
    }

    /**
     * Only the exact stored value "1" counts as VIP.
     */
    public boolean isVip() {
        String vipStatus = CommonSetting.instance().getVipStatus();
        return !StringUtil.isEmpty(vipStatus) && "1".equals(vipStatus);
    }

    /**
     * Replaces the in-memory list, records the server version and overwrites the encrypted cache
     * at filePath.
     */
    public void saveCharges(List<ChargeInfo> list) {
        charges = list;
        CommonSetting.instance().setChargeVersion(serverVersion);
        Gson gson = new Gson();
        String encrypted = Base64DES.encrypt(gson.toJson(list), KEY_CHARGE);
        FileUtil.saveFile(filePath, encrypted, false);
    }

    /**
     * Decodes the bundled data on first use and again whenever the held list is null or empty.
     */
    public List<ChargeInfo> getSavedCharges() {
        if (savedCharges == null || savedCharges.size() == 0) {
            String tmp = Base64DES.decrypt(FileUtil.readJson(appContext, "charge.data"), KEY_CHARGE);
            Gson gson = new Gson();
            savedCharges = gson.fromJson(tmp, new TypeToken<List<ChargeInfo>>() {
            }.getType());
        }
        return savedCharges;
    }

    /**
     * The type argument is ignored; the call only runs loadCharges.
     */
    @Override
    public void setAdUrl(String type) {
        loadCharges();
    }
}
