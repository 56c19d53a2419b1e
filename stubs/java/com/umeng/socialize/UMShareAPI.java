// Stand-in for the Umeng share SDK's sign-in entry (not served by any registry here): answers with the account a test set for the platform, else the one the run names (system property signin.wechat or signin.qq), else as cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new EnumMap<>(SHARE_MEDIA.class);

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Sets the account (profile fields such as uid, unionid, name, gender, iconurl) a platform answers with; null removes it. */
    public static synchronized void setAccount(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, new HashMap<>(profile));
        }
    }

    private static synchronized Map<String, String> accountOf(SHARE_MEDIA platform) {
        Map<String, String> profile = accounts.get(platform);
        return profile == null ? runAccount(platform) : new HashMap<>(profile);
    }

    /** The account a run names for the platform: its uid in signin.wechat or signin.qq; the profile fields are made from it. */
    private static Map<String, String> runAccount(SHARE_MEDIA platform) {
        String uid = System.getProperty(platform == SHARE_MEDIA.QQ ? "signin.qq" : "signin.wechat", "");
        if (uid.isEmpty()) {
            return null;
        }
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", uid);
        profile.put("unionid", uid);
        profile.put("name", uid);
        profile.put("gender", "男");
        profile.put("iconurl", "");
        return profile;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile = accountOf(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                }
                if (profile == null) {
                    if (listener != null) {
                        listener.onCancel(platform, ACTION_GET_PROFILE);
                    }
                    return;
                }
                synchronized (authorized) {
                    authorized.add(platform);
                }
                if (listener != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, profile);
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        synchronized (authorized) {
            authorized.remove(platform);
        }
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(platform);
                    listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
                }
            });
        }
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        synchronized (authorized) {
            return authorized.contains(platform);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
