/*
 * Keeps the current account token in memory and persists it through TokenManager. clearToken drops
 * both the memory and the stored copy.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;

import com.xiaomi.hy.dj.model.ServiceToken;
import com.xiaomi.hy.dj.model.TokenManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenUtils {


	private static ServiceToken token = null;
	
	public static ServiceToken getToken() {
		return (token != null ? token : null);
	}
	
	public static void clearToken(Context context) {
		token = null;
		TokenManager.getInstance().deleteToken(context);
	}
	
	/**
	 * A null token returns false and changes nothing. Otherwise the in-memory token is replaced
	 * before the file save, so it stays set even if save2File returns false. The saved JSON holds
	 * uid, session and openId.
	 */
	public static boolean saveToken(Context context, com.xiaomi.gamecenter.appjoint.protocol.ServiceToken token, String openId) {
		if (token == null) {
			return false;
		} 
		
		String cached = null;
		
		JSONObject json = new JSONObject();
		try {
			json.put("uid", token.getUid());
			json.put("session", token.getSession());
			json.put("openId", openId);
			
			TokenUtils.token = new ServiceToken();
			TokenUtils.token.setUid(token.getUid());
			TokenUtils.token.setSession(token.getSession());
			TokenUtils.token.setOpenId(openId);
			cached = json.toString();
			return TokenManager.getInstance().save2File(context, cached);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}
	
}
