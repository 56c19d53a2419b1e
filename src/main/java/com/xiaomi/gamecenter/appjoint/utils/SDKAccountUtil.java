/*
 * Drives SDK login and the promotional activity window. login checks the environment and the
 * action, records start events, then hands the work to an executor task; outcomes reach the
 * platform's login handler through sendLoginCallback. requestActivityWindow fetches window info,
 * skips it when its id is empty or matches the id saved under "activity_window_activity_id",
 * stores it statically and posts a delayed message to the main-looper handler. showActivityWindow
 * shows that stored info once windowPending is set. initSdk loads app info and the config file
 * independently.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.com.wali.basetool.log.Logger;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.SdkConfig;
import com.xiaomi.gamecenter.appjoint.SdkSettings;
import com.xiaomi.gamecenter.appjoint.bean.ActivityCouponInfo;
import com.xiaomi.gamecenter.appjoint.bean.ActivityWindowInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.HttpRequest_ActivityWindowInfo;
import com.xiaomi.gamecenter.appjoint.utils.dialog.DialogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SDKAccountUtil {

	public static MiAppEntry appEntry = null;
	
	/**
	 * Cleared by showActivityWindow after it shows the dialog, so each pending window is shown at
	 * most once.
	 */
	static boolean windowPending = false;
	
	public static ActivityWindowInfo activityWindowInfo;
	
	public static ActivityCouponInfo activityCouponInfo;
	
	/**
	 * Bound to the main looper. requestActivityWindow posts message 102, carrying the activity, to
	 * this handler.
	 */
	public static Handler handler = new LoginDialogHandler(Looper.getMainLooper());
	
	
	
	/**
	 * Posts what=200, arg1=login_state, arg2=-1, obj=accountInfo to the platform's login callback
	 * handler. Does nothing if that handler is null.
	 */
	static void sendLoginCallback(int login_state, MiAccountInfo accountInfo) {
		Handler loginCallbackHandler = MiCommplatform.getInstance().loginCallbackHandler;
		if (null != loginCallbackHandler) {
			Message loginMessage = loginCallbackHandler.obtainMessage(
					200, login_state, -1, accountInfo);
			loginCallbackHandler.sendMessage(loginMessage);
		}
	}
	
	
	public static void showActivityWindow(final Activity activity) {
		// All three conditions must hold. Otherwise the flag stays set for a later call.
		if (windowPending && SdkSettings.activityWindowEnabled && activity != null) {
			DialogUtils.showActivityWindowDialog(activity, activityWindowInfo);
			windowPending = false;
		}
	}
	
	
	public static void startQuanSubscribe(Activity activity) {
		String scene = "quan";
		BindingLoginListener bindingLoginListener = new BindingLoginListener(activity);
		SDKSubscribeUtil.loginForSubscribe(activity, bindingLoginListener, scene);
	}
	
	/**
	 * Failures reply at once, each after setTouch(false): a failed environment check gives -1002,
	 * and the "app" action with an empty anonymous id gives -3003. Otherwise the matching login
	 * task is queued on the executor and this method returns immediately.
	 */
	public static void login(final Activity activity, int loginType, String action, String StrAnonymousId, MiAppEntry appInfo){
		if(!LoginEnvironmentChecker.check(activity)){
			MiCommplatform.getInstance().setTouch(false);
			sendLoginCallback(-1002, null);
			return ;
		}
		if ("app".equals(action)) {
			if (TextUtils.isEmpty(StrAnonymousId)) {
				MiCommplatform.getInstance().setTouch(false);
				sendLoginCallback(-3003, null);				
				return ;
			}
			// Reporting is wrapped so that an exception in it does not stop the login.
			try {
				EventTracker.track("nlogin_start", "login");
				ReporterUtils.getInstance().xmsdkReport(1, ReportType.LOGIN);
				ReporterUtils.FastXmsdkReport(activity, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			EventTracker.track("nlogin_use_anonymous_call", "login");
			ReporterUtils.getInstance().xmsdkReport(2400, ReportType.LOGIN);

			HyUtils.getExecutor().submit(new AnonymousLoginTask(activity, StrAnonymousId, appInfo));
        } else {
			try {
				EventTracker.track("nlogin_start", "login");
				ReporterUtils.getInstance().xmsdkReport(1, ReportType.LOGIN);
				ReporterUtils.FastXmsdkReport(activity, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			EventTracker.track("nlogin_use_oauth_begin", "login");
			ReporterUtils.getInstance().xmsdkReport(2044, ReportType.LOGIN);

			HyUtils.getExecutor().submit(new OauthLoginTask(loginType, activity));
        }
	}
	
	
	public static void requestActivityWindow(final Activity activity, MiAppEntry appInfo) {
			EventTracker.begin();
			Map<String, Object> _args = new HashMap<String, Object>();
			_args.put("action_type", "request");
			EventTracker.getInstance().report("dialogize", _args);
			HttpRequest_ActivityWindowInfo httpRequest = new HttpRequest_ActivityWindowInfo(activity, appInfo);
			ActivityWindowInfo activityWindowInfo = httpRequest.fetchWindowInfo();
			// A null result ends the method with nothing posted.
			if (activityWindowInfo != null) {
				String activityId = SdkPreferenceUtils.getString2(activity, "activity_window_activity_id");
				if (TextUtils.isEmpty(activityWindowInfo.getActivityId())) {
					return;
				}
				if (activityWindowInfo.getActivityId().equals(activityId)) {
					Logger.log("不再提醒：" + activityId);
					return;
				}
				SDKAccountUtil.activityWindowInfo = activityWindowInfo;
				Logger.log(activityWindowInfo.toString());
				Message msg = handler.obtainMessage(102, activity);
				// The window's show time becomes the post delay; sendMessageDelayed reads it as
				// milliseconds.
				long delay = SDKAccountUtil.activityWindowInfo.getWindowShowtime();
				handler.sendMessageDelayed(msg, delay);
            }
	}
	
	public static void initSdk(Context context) {
		// Each step has its own catch, so a failure in AppInfo.init still lets the config load.
		try {
			AppInfo.init(context.getApplicationContext());
		} catch (Throwable t) {
			t.printStackTrace();
		}
		try {
			// Reads migame.cfg from the app's private files directory.
			SdkConfig.load(context.getApplicationContext(), new File(context.getFilesDir(), "migame.cfg"));
		} catch (Throwable t) {
			t.printStackTrace();
		}

	}
}
