/*
 * Handles subscription purchases. subscribe stores the buy and app info statically, checks the app
 * id and both tokens, sets the fee to -1 and requires buyinfo to be a subscription, then routes by
 * account type. MI accounts go straight to paySubscribe; app accounts first go through
 * AccountIsBindCheck with a SubscribeBindListener. paySubscribe repeats the token checks and calls
 * PaySDK with the flag set to true. Early failures go through notifySubscribeResult, which posts
 * the result and order id to the platform callback handler.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import com.xiaomi.gamecenter.appjoint.milink.AccountIsBindCheck;
import com.xiaomi.gamecenter.appjoint.pay.PaySDK;
import com.xiaomi.gamecenter.appjoint.protocol.ServiceToken;

public class SDKSubscribeUtil {
	
	
	/**
	 * Set at the start of every subscribe call, before any check, so these hold the latest request
	 * even when it fails.
	 */
	static MiAppInfo subscribeAppInfo;
	
	static MiBuyInfo subscribeBuyInfo;
	
	/**
	 * Main-looper handler for subscription messages.
	 */
	public static Handler handler = new SubscribeMessageHandler(Looper.getMainLooper());
	
	
	/**
	 * Queues a LoginWaitTask with the feature name and listener, then returns null at once; no
	 * account is returned from here.
	 */
	public static MiAccountInfo loginForSubscribe(Activity activity, OnLoginProcessListener listener, String strFeature) {
		HyUtils.getExecutor().submit(new LoginWaitTask(activity, strFeature, listener));
		return null;
	}
	
	/**
	 * Counts only -4206 as success. Posts what=300, arg1=payResult, obj=orderId; orderId is null
	 * for the local validation failures.
	 */
	static void notifySubscribeResult(int payResult, String orderId) {
		EventTracker.trackResult("pay", "pay_result", 
				payResult == -4206, payResult + orderId);
		EventTracker.end();
		Handler callbackHandler = MiCommplatform.getInstance().callbackHandler;
		if (null != callbackHandler) {
			Message callbackMessage = callbackHandler.obtainMessage(
					300, payResult, -1, orderId);
			callbackHandler.sendMessage(callbackMessage);
		}
	}
	
	public static void subscribe(Activity activity, MiBuyInfo buyinfo, MiAppInfo appInfo)
	{
		 subscribeAppInfo = appInfo;
		 subscribeBuyInfo = buyinfo;
		 
		 ReporterUtils.ChangeIndex();
	       
			EventTracker.track("pay_call", "pay", null, "subscribe");
			   EventTracker.track("code_local", "pay", null, "subscribe");

			  ReporterUtils.getInstance().reportSubscribe(152);
		    	ReporterUtils.getInstance().xmsdkReport(152, ReportType.PAY, "subscribe");
		    	ReporterUtils.getInstance().xmsdkReport(3078, ReportType.PAY, "subscribe");


		
		
		/*检查参数是否被有效赋值*/
		String StrAppID = appInfo.getAppId();
		if (!TextUtils.isEmpty(StrAppID)) {
			if((ServiceToken.get(StrAppID) != null) && (TokenUtils.getToken() != null)){
				/*服务器票据已经获取*/
				buyinfo.setFeeValue(-1);
				if(buyinfo.isSubscribe() == false){
					EventTracker.track("pay_fail", "pay", null, "subscribe");
		  	    	ReporterUtils.getInstance().reportSubscribe(154);
		  	    	ReporterUtils.getInstance().xmsdkReport(154, ReportType.PAY, "subscribe");
					notifySubscribeResult(-4002, null);
					return ;
				}
				// Runs on every call before the account type is looked up.
				PackgeInfoHelper.init();
				AccountType accountType = PackgeInfoHelper.getAccountType(StrAppID);
				if (AccountType.AccountType_MI == accountType) {
					paySubscribe(activity, buyinfo, appInfo);
                } else if (AccountType.AccountType_App == accountType) {
                	new AccountIsBindCheck(activity, 
                			 new SubscribeBindListener(activity, buyinfo, appInfo), new MiAppEntry(appInfo));
                } else {
                	Log.i("MiAppJointSDK", "BIND ACCOUNT TYPE INVALID.");
                	// Any type other than MI or App ends with -3203, with a message passed as the
                	// order id.
                	notifySubscribeResult(-3203, "账号类型异常");
                }
				
				return ;
			}
			else{
				if(ServiceToken.get(StrAppID) == null){
                     ServiceToken.clear(StrAppID);
				}
				if(TokenUtils.getToken() == null){
					 TokenUtils.clearToken(activity);
				}
				notifySubscribeResult(-4001, null);
				return;
			}
		}
		else {
			if(ServiceToken.get(StrAppID) == null){
                ServiceToken.clear(StrAppID);
			}
			if(TokenUtils.getToken() == null){
				TokenUtils.clearToken(activity);
			}
			notifySubscribeResult(-4001, null);
			return;
		}
	}

	
	
	/**
	 * Reached directly for MI accounts. Uses its own codes: -4201 for a missing app id or token,
	 * and -4202 for invalid buyinfo, instead of subscribe's -4001 and -4002.
	 */
	static void paySubscribe(Activity activity, MiBuyInfo buyinfo, MiAppInfo appInfo)
	{
		/*检查参数是否被有效赋值*/
		String StrAppID = appInfo.getAppId();
		if (!TextUtils.isEmpty(StrAppID)) {
			if((ServiceToken.get(StrAppID) != null) && (TokenUtils.getToken() != null)){
				/*服务器票据已经获取*/
				if(buyinfo.isValid() == false){
					EventTracker.track("pay_fail", "pay", null, "subscribe");
		  	    	ReporterUtils.getInstance().reportSubscribe(154);
		  	    	ReporterUtils.getInstance().xmsdkReport(154, ReportType.PAY, "subscribe");
					notifySubscribeResult(-4202, null);
					return ;
				}
				// Passes true where SDKPaymentUtil.pay passes false.
				PaySDK.getInstance().pay(activity, buyinfo,
						new MiAppEntry(appInfo), new SubscribePayCallback(StrAppID), true);
				return ;
			}
			else{
				if(ServiceToken.get(StrAppID) == null){
                     ServiceToken.clear(StrAppID);
				}
				if(TokenUtils.getToken() == null){
					 TokenUtils.clearToken(activity);
				}
				notifySubscribeResult(-4201, null);
				return;
			}
		}
		else {
			if(ServiceToken.get(StrAppID) == null){
                ServiceToken.clear(StrAppID);
			}
			if(TokenUtils.getToken() == null){
				TokenUtils.clearToken(activity);
			}
			notifySubscribeResult(-4201, null);
			return;
		}
		
		
	}





}
