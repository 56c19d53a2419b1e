/*
 * Keeps one user profile in memory and stores it as a DES-encrypted JSON file under the app's
 * files directory, named from an MD5 of the device id. getInstance creates the single instance on
 * first use, and the constructor loads the file, first moving it over from the config directory if
 * only that copy exists. Callers change the public fields and call save() to encrypt and rewrite
 * the whole file; setNetCoins and logout save on their own. userId and sid are static, so they
 * outlive the instance, which isLoggedIn and clearAll drop so that the next getInstance reloads
 * from disk.
 */
package com.landevia.ppty.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fenvero.common.AnalyticsManager;
import com.landevia.baseutils.utils.Md5Utils;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.CommonSetting;
import com.mg.pptzj.utils.DESEncrypter;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.landevia.ppty.utils.LogUtil;

public class CoinStore {
    /**
     * Static, so shared by every instance and kept when the singleton is dropped and rebuilt;
     * isLoggedIn decides login state from this and sid.
     */
    public static String userId = "";
    public static String sid = "";
    public String name = "";
    /**
     * Default 2, which logout and clearAll also restore.
     */
    public int sex = 2;
    public String qq = "";
    public String telephone = "";
    public String weixin = "";
    public String email = "";
    public String photo = "";
    public int netCoins = 0;
    public String authType = "";
    public String authName = "";
    public String authPassword = "";
    public String authUnionid = "";
    public String province = "";
    public String city = "";
    public String area = "";
    public String deviceId = "";
    /**
     * Stored under the JSON key serverupdateindexinclient, not under its field name.
     */
    public String serverUpdateIndex = "0";

    public boolean loaded = false;
    /**
     * Held in memory as a list and stored as one pipe-joined string; see joinMusicIds and
     * setMusicIds.
     */
    public ArrayList<String> musicIds = new ArrayList<String>();

    private static CoinStore instance;
    /**
     * The same key bytes encrypt in save and writeToFile and decrypt in loadFromFile, so files
     * written under another key won't load.
     */
    private static final String encryptKey = "CHANGEME";

    protected CoinStore() {
        File file = new File(getFilePath());
        if (file.exists()) {
            loadFromFile(file);
        }else{
            File file2 = new File(getConfigFilePath());
            if(file2.exists()){
                try {
                    FileUtil.copyFile(file2,file);
                    file2.delete();
                    loadFromFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getFilePath() {
        // The file name is appended straight to the directory path, with no separator added here.
        return BaseApplication.getInstance().getFilesDir().getAbsolutePath() + getUserFileName();
    }

    public static String getUserFileName() {
        String deviceId = Utils.getDeviceId(BaseApplication.getInstance());
        // Without a device id, the file name is default.
        if (StringUtil.isEmpty(deviceId)) {
            return "default";
        }
        // Hex MD5 of the device id plus the suffix userinfo gives a 32-character name that stays
        // the same for a given device.
        return Md5Utils.md5Hex32(deviceId + "userinfo");
    }

    private static String getConfigFilePath() {
        return CommonConfig.getConfPath()+getUserFileName();
    }

    /**
     * Deletes both the files-directory and config-directory copies before writing, so afterwards
     * only the encrypted data in the files directory remains.
     */
    private void writeToFile(String data) {
        try {
            File file = new File(getFilePath());
            File file2 = new File(getConfigFilePath());

            LogUtil.log(getFilePath());
            LogUtil.log(file.exists());

            if (file.exists()) {
                file.delete();
            }
            if(file2.exists()){
                file2.delete();
            }

            FileOutputStream out = new FileOutputStream(file);
            out.write(DESEncrypter.desEncrypt(data.getBytes(), encryptKey.getBytes()));
            out.close();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * synchronized, so concurrent first calls build one instance; once instance is set to null,
     * the next call runs the constructor again and reloads from disk.
     */
    public static synchronized CoinStore getInstance() {
        if (instance == null) instance = new CoinStore();
        return instance;
    }

    private void loadFromFile(File f) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            // Reads the whole file in one call, with the buffer sized by available().
            byte[] buf = new byte[in.available()];
            in.read(buf);
            // Decrypts with the same key that save used, then parses the text as a JSON object.
            String loaded = new String(DESEncrypter.desDecrypt(buf, encryptKey.getBytes()));
            JSONObject obj = JSON.parseObject(loaded);
            if (obj == null) return;
            // Each key is applied only if present, so a field missing from the file keeps its
            // current value.
            if (obj.containsKey("name")) name = obj.getString("name");
            if (obj.containsKey("sex")) sex = obj.getIntValue("sex");
            if (obj.containsKey("qq")) qq = obj.getString("qq");
            if (obj.containsKey("telephone")) telephone = obj.getString("telephone");
            if (obj.containsKey("weixin")) weixin = obj.getString("weixin");
            if (obj.containsKey("email")) email = obj.getString("email");
            if (obj.containsKey("photo")) photo = obj.getString("photo");
            if (obj.containsKey("netCoins")) netCoins = obj.getIntValue("netCoins");
            if (obj.containsKey("authType")) authType = obj.getString("authType");
            if (obj.containsKey("authName")) authName = obj.getString("authName");
            if (obj.containsKey("authPassword"))
                authPassword = obj.getString("authPassword");

            if (obj.containsKey("province")) province = obj.getString("province");
            if (obj.containsKey("city")) city = obj.getString("city");
            if (obj.containsKey("area")) area = obj.getString("area");
            if (obj.containsKey("serverupdateindexinclient"))
                serverUpdateIndex = obj.getString("serverupdateindexinclient");
            // userid and sid write the static fields, so a load also changes what isLoggedIn sees.
            if (obj.containsKey("userid")) userId = obj.getString("userid");
            if (obj.containsKey("deviceId")) deviceId = obj.getString("deviceId");

            if (obj.containsKey("sid")) sid = obj.getString("sid");
            if (obj.containsKey("authUnionid"))
                authUnionid = obj.getString("authUnionid");
            if(obj.containsKey("musicids")){
                setMusicIds(obj.getString("musicids"));
            }

            in.close();
        } catch (Exception e) {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    public void save() {
        // These keys must match the ones loadFromFile reads; musicIds is written as one joined
        // string.
        JSONObject obj = new JSONObject();
        obj.put("name", name);
        obj.put("sex", sex);
        obj.put("qq", qq);
        obj.put("telephone", telephone);
        obj.put("weixin", weixin);
        obj.put("email", email);
        obj.put("photo", photo);
        obj.put("netCoins", netCoins);
        obj.put("authType", authType);
        obj.put("authName", authName);
        obj.put("authPassword", authPassword);
        obj.put("authUnionid", authUnionid);
        obj.put("province", province);
        obj.put("city", city);
        obj.put("area", area);
        obj.put("serverupdateindexinclient", serverUpdateIndex);
        obj.put("userid", userId);
        obj.put("sid", sid);
        obj.put("musicids",joinMusicIds());
        obj.put("deviceId",deviceId);
        try {
            // The analytics config gets the current userId and sid on every save, before the file
            // is written.
            AnalyticsManager.getInstance().getConfig().setUserid(userId);
            AnalyticsManager.getInstance().getConfig().setSid(sid);

            String json = obj.toString();
            File file = new File(getFilePath());
            // Unlike writeToFile, only the files-directory copy is replaced.
            if (file.exists()) file.delete();

            FileOutputStream out = new FileOutputStream(file);
            out.write(DESEncrypter.desEncrypt(json.getBytes(), encryptKey.getBytes()));
            out.close();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean hasMusicId(String ID){
        // Linear scan comparing with equals.
        for(int i=0;i<musicIds.size();++i){
            if(musicIds.get(i).equals(ID))return true;
        }
        return false;
    }

    /**
     * authType, authUnionid and deviceId are not reset here and are written back by save(); the
     * VIP end time is cleared, the status set to -1 and the MobclickAgent profile signed off
     * before saving.
     */
    public void logout(Context context) {
        this.name = "";
        this.email = "";
        this.sex = 2;
        this.qq = "";
        this.telephone = "";
        this.weixin = "";
        this.photo = "";
        this.netCoins = 0;
        this.authName = "";
        this.province = "";
        this.city = "";
        this.area = "";
        this.serverUpdateIndex = "";
        this.authPassword = "";
        this.userId = "";
        this.sid = "";
        this.musicIds = new ArrayList<String>();
        this.serverUpdateIndex = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus(-1+"");
        MobclickAgent.onProfileSignOff();
        save();
    }
    /**
     * Joins with | and no leading separator: [a, b, c] gives a|b|c, and an empty list gives the
     * empty string.
     */
    public String joinMusicIds(){
        String ids = "";
        for(int i=0;i<musicIds.size();++i){
            String id = musicIds.get(i);
            if(ids.length()!=0)ids+="|";
            ids+=id;
        }
        return ids;
    }
    /**
     * Saves right away, so each coin change rewrites the whole profile file.
     */
    public void setNetCoins(int value) {
        this.netCoins = value;
        save();
    }
    public boolean isLoggedIn(){
        // If either id is empty, the singleton is dropped so the next getInstance reloads from the
        // file; the static ids themselves are kept.
        if(!StringUtil.isNotEmpty(sid) || !StringUtil.isNotEmpty(userId)){
            instance=null;
            return false;
        }
        return sid.length() > 0 && userId.length() > 0;
    }


    public void setMusicIds(String musicids) {
        // An empty string returns early and leaves the current list unchanged rather than clearing
        // it.
        if(musicids.length()==0)return;
        // Splits on a literal pipe: a|b gives [a, b]; String.split drops trailing empty items, so
        // a| gives [a].
        String[] ids = musicids.split("\\|");
        musicIds = new ArrayList<String>();
        for(int i=0;i<ids.length;++i){
            musicIds.add(ids[i]);
        }
    }
    public int getNetCoins() {
        return this.netCoins;
    }
    public void clearAll(){
        // Drops the singleton first, then resets every field including deviceId, and overwrites
        // the files-directory copy with the encryption of an empty string instead of saved JSON.
        this.instance=null;
        this.name = "";
        this.email = "";
        this.sex = 2;
        this.qq = "";
        this.telephone = "";
        this.weixin = "";
        this.photo = "";
        this.netCoins = 0;
        this.authName = "";
        this.province = "";
        this.city = "";
        this.area = "";
        this.serverUpdateIndex = "";
        this.authPassword = "";
        this.userId = "";
        this.deviceId = "";
        this.sid = "";
        this.musicIds = new ArrayList<String>();
        this.serverUpdateIndex = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        writeToFile("");
    }

    public void addMusicId(String musicid) {
        int i =0;
        // Stops at the first match; i reaches size only when the id is absent, so duplicates are
        // never added.
        for(;i<musicIds.size();++i){
            if(musicIds.get(i).equals(musicid))break;
        }
        if(i==musicIds.size())musicIds.add(musicid);
    }
}
