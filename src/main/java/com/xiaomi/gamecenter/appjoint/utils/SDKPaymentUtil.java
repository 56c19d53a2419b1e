/*
 * Starts payments only when the app id is set, a service token exists for it, a global token
 * exists and the purchase info is valid. pay hands the order to PaySDK; payIndependent hands the
 * order and a channel name to IndependentPay. Each early failure is reported through
 * notifyPayResult, which tracks the outcome and posts it to the platform callback handler.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import com.xiaomi.gamecenter.appjoint.pay.IndependentPay;
import com.xiaomi.gamecenter.appjoint.pay.PaySDK;
import com.xiaomi.gamecenter.appjoint.protocol.ServiceToken;

public class SDKPaymentUtil {

	
	
	/**
	 * Early-exit codes: -4001 when the app id is empty or either token is missing, and -4002 when
	 * buyinfo is invalid. On success, the result comes through LocalPayResultCallback instead.
	 */
	public static void pay(Activity activity, MiBuyInfo buyinfo, MiAppInfo appInfo)
	{
		
		 

	       ReporterUtils.ChangeIndex();
	       
		EventTracker.track("pay_call", "pay");
	       EventTracker.track("code_local", "pay");

		  ReporterUtils.getInstance().report(152);
	    	ReporterUtils.getInstance().xmsdkReport(152, ReportType.PAY);
	    	ReporterUtils.getInstance().xmsdkReport(3078, ReportType.PAY);

		/*检查参数是否被有效赋值*/
		String StrAppID = appInfo.getAppId();
		if (!TextUtils.isEmpty(StrAppID)) {
			if((ServiceToken.get(StrAppID) != null) && (TokenUtils.getToken() != null)){
				/*服务器票据已经获取*/
				if(buyinfo.isValid() == false){
					EventTracker.track("pay_fail", "pay");
		  	    	ReporterUtils.getInstance().report(154);
		  	    	ReporterUtils.getInstance().xmsdkReport(154, ReportType.PAY);
					notifyPayResult(-4002);
					return ;
				}
				PaySDK.getInstance().pay(activity, buyinfo,
						new MiAppEntry(appInfo), new LocalPayResultCallback(StrAppID), false);
				return ;
			}
			else{
				// Clears the per-app service token or the global token (both memory and stored
				// copy) only for whichever one is missing.
				if(ServiceToken.get(StrAppID) == null){
                     ServiceToken.clear(StrAppID);
				}
				if(TokenUtils.getToken() == null){
					TokenUtils.clearToken(activity);
				}
				notifyPayResult(-4001);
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
			notifyPayResult(-4001);
			return;
		}
		
	}
	
	
	/**
	 * Uses the same checks and result codes as pay. The channel affects tracking only for "ALIPAY"
	 * and "WXWAP", and is then passed to IndependentPay.
	 */
	public static void payIndependent(Activity activity, MiBuyInfo buyinfo, MiAppInfo appInfo, String channel) {
		  

	       ReporterUtils.ChangeIndex();
	       
		EventTracker.track("pay_call", "pay");
	       EventTracker.track("code_independent", "pay");

		  ReporterUtils.getInstance().report(152);
	    	ReporterUtils.getInstance().xmsdkReport(152, ReportType.PAY);
	    	ReporterUtils.getInstance().report(3102);
	    	ReporterUtils.getInstance().xmsdkReport(3102, ReportType.PAY);
	    	
	    	
	    	// Other channel values get no extra event but are still paid through IndependentPay.
	    	if ("ALIPAY".equals(channel)) {
	    		EventTracker.track("pay_alipay_call", "pay");

				ReporterUtils.getInstance().xmsdkReport(168, ReportType.PAY);
	    	} else if ("WXWAP".equals(channel)) {
	    		EventTracker.track("pay_wx_call", "pay");

				ReporterUtils.getInstance().xmsdkReport(172, ReportType.PAY);
	    	}

		/*检查参数是否被有效赋值*/
		String StrAppID = appInfo.getAppId();
		if (!TextUtils.isEmpty(StrAppID)) {
			if((ServiceToken.get(StrAppID) != null) && (TokenUtils.getToken() != null)){
				/*服务器票据已经获取*/
				if(buyinfo.isValid() == false){
					EventTracker.track("pay_fail", "pay");
		  	    	ReporterUtils.getInstance().report(154);
		  	    	ReporterUtils.getInstance().xmsdkReport(154, ReportType.PAY);
					notifyPayResult(-4002);
					return ;
				}
				IndependentPay.getInstance().pay(buyinfo, channel, new IndependentPayResultCallback(StrAppID));
				return ;
			}
			else{
				if(ServiceToken.get(StrAppID) == null){
                     ServiceToken.clear(StrAppID);
				}
				if(TokenUtils.getToken() == null){
					TokenUtils.clearToken(activity);
				}
				notifyPayResult(-4001);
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
			notifyPayResult(-4001);
			return;
		}

	}
	
	
	/**
	 * Tracks the result as a success only for -4006, so -4001, for example, is recorded as a
	 * failure. Then ends tracking and, if a callback handler exists, posts what=300,
	 * arg1=payResult, obj=null.
	 */
	static void notifyPayResult(int payResult) {
		EventTracker.trackResult("pay", "pay_result", 
				payResult == -4006, payResult + (String)null);
		EventTracker.end();
		Handler callbackHandler = MiCommplatform.getInstance().callbackHandler;
		if (null != callbackHandler) {
			Message callbackMessage = callbackHandler.obtainMessage(
					300, payResult, -1, null);
			callbackHandler.sendMessage(callbackMessage);
		}
	}


	
	
}
