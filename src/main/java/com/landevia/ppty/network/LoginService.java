/*
 * Logs a user in by posting the supplied identity fields to command "1090" on a background thread.
 * On status "0", it copies the returned profile into the UserInfoManager singleton, persists it
 * with save(), clears the flag PptConstants.pendingUserId, and removes any BanManager record for
 * the returned user id before reporting "descinfo" to the caller. Status "100027" and other
 * statuses fail the same way as the other services in this package. Any exception while building
 * or parsing, including a null authtype or telephone, ends in onFailed("Exception").
 */
package com.landevia.ppty.network;

import android.content.Context;

import com.google.gson.Gson;
import com.landevia.baseutils.utils.ChineseCharUtils;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.manager.BanManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.mg.pptzj.manager.bean.BanInfo;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginService {

    Context context;

    public LoginService(Context context) {
        this.context = context;
    }

    /**
     * Same shape as the shared ResponseCallback; login reports only through this interface.
     */
    public interface LoginCallback {
        void onSuccess(String info);

        void onFailed(String msg);
    }

    public void login(final LoginCallback callback, final String authtype, final String authname, final String authpassword,
                      final String name, final String sex, final String qq, final String telephone, final String weixin, final String email, final String photo, final String oaid) {

        // The whole request runs on a new thread, so callbacks, including the singleton updates,
        // happen off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Declared final because the response handler below reads back the
                    // "authunionid" chosen here.
                    final Map<String, String> msg = new HashMap<String, String>();
                    msg.put("authtype", authtype);
                    msg.put("authname", authname);

                    msg.put("authpassword", authpassword);
                    msg.put("name", name);
                    msg.put("sex", sex);

                    msg.put("qq", qq);
                    msg.put("telephone", telephone);
                    msg.put("weixin", weixin);

                    msg.put("email", email);
                    msg.put("photo", photo);
                    // The first branch wins, so an "SMS" login whose telephone equals
                    // ChineseCharUtils.getDefaultValue() sends the plain oaid. For example,
                    // authtype "SMS" with oaid "abc" and another telephone sends "abcpeiyin". Any
                    // other authtype sends no authunionid at all.
                    if (authtype.equals("xiaomi") || authtype.equals("weixin") || authtype.equals("qq")
                            || telephone.equals(ChineseCharUtils.getDefaultValue())) {
                        msg.put("authunionid", oaid);
                    } else if (authtype.equals("SMS")) {
                        msg.put("authunionid", oaid + "peiyin");
                    }
                    String content = new Gson().toJson(msg);
                    RemoteApi.request(context, "1090", content, new callbacks.ResponseCallback() {

                        @Override
                        public void onSuccess(String info) {

                            try {
                                JSONObject obj = new JSONObject(info);
                                String status = obj.getString("status");
                                // Every field is written into the singleton before save(), so a
                                // missing key throws partway through and leaves some fields
                                // updated but not saved.
                                if (status.equals("0")) {
                                    UserInfoManager.getInstance().userId = obj.getString("userid");
                                    UserInfoManager.getInstance().sid = obj.getString("sid");
                                    UserInfoManager.getInstance().name = obj.getString("name");
                                    // A device id already stored is kept, and a new one is fetched
                                    // only when it is empty.
                                    if (StringUtil.isEmpty(UserInfoManager.getInstance().deviceId)) {
                                        UserInfoManager.getInstance().deviceId = Utils.getDeviceId(context);
                                    }
                                    // The sex value maps as follows: "" becomes "0" and then 0;
                                    // "2" becomes 2; "M" or "man" becomes 0; any other text, such
                                    // as "female", becomes 1.
                                    String tmpSex = obj.getString("sex").toLowerCase();
                                    if (StringUtil.isEmpty(tmpSex)) {
                                        tmpSex = "0";
                                    }
                                    if (StringUtil.isNumeric(tmpSex)) {
                                        UserInfoManager.getInstance().sex = Integer.parseInt(tmpSex);
                                    } else if (tmpSex.equals("m") || tmpSex.equals("man")) {
                                        UserInfoManager.getInstance().sex = 0;
                                    } else {
                                        UserInfoManager.getInstance().sex = 1;
                                    }
                                    UserInfoManager.getInstance().qq = obj.getString("qq");
                                    UserInfoManager.getInstance().weixin = obj.getString("weixin");
                                    UserInfoManager.getInstance().telephone = obj.getString("telephone");
                                    UserInfoManager.getInstance().email = obj.getString("email");
                                    UserInfoManager.getInstance().photo = obj.getString("photo");
                                    UserInfoManager.getInstance().authType = authtype;
                                    UserInfoManager.getInstance().authName = authname;
                                    UserInfoManager.getInstance().authPassword = authpassword;
                                    // Null when the authtype matched neither branch above, because
                                    // the request map then held no "authunionid".
                                    UserInfoManager.getInstance().authUnionid = msg.get("authunionid");
                                    // The server's "isFirstLogin" flag is stored in the "loaded"
                                    // field.
                                    UserInfoManager.getInstance().loaded = obj.getBoolean("isFirstLogin");
                                    UserInfoManager.getInstance().save();

                                    // A ban record kept for this user id is dropped after a
                                    // successful login.
                                    BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfoManager.getInstance().userId);
                                    PptConstants.pendingUserId = false;
                                    if (banInfo != null) {
                                        BanManager.getInstance().removeBanInfo(UserInfoManager.getInstance().userId);
                                    }

                                    callback.onSuccess(obj.getString("descinfo"));

                                } else if (status.equals("100027")) {
                                    callback.onFailed("请检查权限或升级版本");

                                } else {
                                    callback.onFailed(obj.getString("descinfo"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Unlike the other services, a parse failure here still tells the
                                // caller, using the fixed text "Exception".
                                callback.onFailed("Exception");
                            }
                        }

                        @Override
                        public void onFailed(String s) {
                            // Transport-level failures from RemoteApi are passed through
                            // unchanged.
                            callback.onFailed(s);
                        }
                    });
                } catch (Exception e) {
                    // 防止崩溃
                    callback.onFailed("Exception");
                }
            }
        }).start();

    }
}
