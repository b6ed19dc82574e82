/*
 * Bridges page scripts to native code. functionToDoing matches the function name sent by the page
 * and runs the matching action with its params string. Results go back in three ways: loading a
 * javascript:nativetojs(...) URL into the WebView, broadcasting ACTION_MENU_CHOOES with a 'chooes'
 * int for the menu host, or writing the static EPaybankApplication.mBackUrl. Several actions take
 * params separated by '__'. Share actions use the share API objects held by EPaybankApplication.
 */
package com.android.epaybank.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import com.android.epaybank.EPaybankApplication;
import com.android.epaybank.R;
import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class JsToNativeFunctionUtil {
	/**
	 * Names are matched exactly and case-sensitively. An unknown name does nothing, and a null
	 * function throws NullPointerException.
	 */
	public static void functionToDoing(Activity context, WebView webView,String function, String params) {
		Log.e("functionToDoing", function+"functionToDoing"+params);
		if (function.equals("netstatus")) {
			// 网络状态：1 可用，0 不可用
			netstatus(webView,params);
		} else if (function.equals("userinfo")) {
			// 版本__系统类型__厂商__设备ID__token__纬度__经度__个推clientId
			userinfo(webView, context,params);
		} else if (function.equals("jumpfile")) {
			// 加载指定html
			jumpfile(context,webView,params);
		} else if (function.equals("wxgroupshare")) {
			wxgroupshare(context,params);
		}else if (function.equals("wxfriendshare")) {
			wxfriendshare(context,params);
		}
		else if (function.equals("qqgroupshare")) {
			qqgroupshare(context,params);
		}else if (function.equals("qqfriendshare")) {
			qqfriendshare(context,params);
		}else if (function.equals("login")) {
			login(webView);
		}
		else if (function.equals("settoolbarhidden")) {
			settoolbarhidden(context,params);
		}else if (function.equals("setselectitem")) {
			setselectitem(context,params);
		}else if (function.equals("setbackaction")) {
			setbackaction(webView,params);
		}else if (function.equals("hasnewmessage")) {
			hasnewmessage(context,params);
		}
	}

	/**
	 * Maps params 0 to a chooes value of -3 and 1 to -2. Any other number sends nothing. Empty or
	 * non-numeric params make Integer.parseInt throw NumberFormatException, which reaches the
	 * caller of functionToDoing.
	 */
	private static void hasnewmessage(Context ctx, String params) {
		
		int type = Integer.parseInt(params);
		if(type==0){
			Intent intent = new Intent(EPaybankApplication.ACTION_MENU_CHOOES);
			intent.putExtra("chooes", -3);
			ctx.sendBroadcast(intent);
		}else if(type==1){
			Intent intent = new Intent(EPaybankApplication.ACTION_MENU_CHOOES);
			intent.putExtra("chooes", -2);
			ctx.sendBroadcast(intent);
			
		}
		
	}

	private static synchronized void setbackaction(WebView webView, String params) {
		if(params.contains("http")){
			Log.e("params", "|http|"+params);
			EPaybankApplication.mBackUrl = params;
			}else if(params.equals("")){
				Log.e("params","||"+params);
			EPaybankApplication.mBackUrl = params;
			}else {
				Log.e("params","|else|"+params);
				if(params.contains("__")){
				EPaybankApplication.mBackUrl = "file:///android_asset/Html/"+params.split("__")[0];
				}else{
					EPaybankApplication.mBackUrl = "file:///android_asset/Html/"+params;
				}
		}
		Log.e("setbackaction", "|"+EPaybankApplication.mBackUrl+"|"+"setbackaction::info= |"+params+"|");
	}

	/**
	 * Forwards params as the chooes value. params must parse as an int, or NumberFormatException
	 * is thrown.
	 */
	private static void setselectitem(Context ctx, String params) {
		Intent intent = new Intent(EPaybankApplication.ACTION_MENU_CHOOES);
		intent.putExtra("chooes", Integer.parseInt(params));
		ctx.sendBroadcast(intent);
	}

	/**
	 * '1' broadcasts -1 and any other value broadcasts 0, so the receiver gets only these two
	 * values from here.
	 */
	private static void settoolbarhidden(Context ctx, String params) {
		System.out.println("settoolbarhidden-----------------"+params);
		if (params.equals("1")) {
			Intent intent = new Intent(EPaybankApplication.ACTION_MENU_CHOOES);
			intent.putExtra("chooes", -1);
			ctx.sendBroadcast(intent);
		} else {
			Intent intent = new Intent(EPaybankApplication.ACTION_MENU_CHOOES);
			intent.putExtra("chooes", 0);
			ctx.sendBroadcast(intent);
		}

	}


	/**
	 * Replaces the current page with the bundled demo.html asset.
	 */
	private static void login(WebView webView) {
		webView.loadUrl("file:///android_asset/demo.html");
		
	}

	/**
	 * Builds the share bundle from fixed values with req_type 1. The result is reported to a
	 * TencentCallback bound to this activity.
	 */
	private static void qqfriendshare(Activity context,String params) {
		EPaybankApplication app = (EPaybankApplication) context.getApplicationContext();
		Bundle shareParams = new Bundle();
		shareParams.putInt("req_type", 1);
		shareParams.putString("title", "");// 标题
		shareParams.putString("summary","");// 摘要
		shareParams.putString("targetUrl","http://www.qq.com/news/1.html");// 内容地址
		app.getTencent().shareToQQ(context, shareParams, new TencentCallback(context));
		
	}

	private static void qqgroupshare(Activity context,String params) {
		EPaybankApplication app = (EPaybankApplication) context.getApplicationContext();
		Bundle shareParams = new Bundle();
		shareParams.putInt("req_type", 1);
		shareParams.putString("title","");// 标题
		shareParams.putString("summary","");// 摘要
		shareParams.putString("targetUrl","");// 内容地址
		app.getTencent().shareToQQ(context, shareParams, new TencentCallback(context));
	}

	/**
	 * Expects params as 'title__description__url'. Fewer than three parts returns without sharing,
	 * and parts after the third are ignored. For example, 'News__Today__page' shares webpageUrl
	 * 'page' with title News and description Today. Because split drops trailing empties, 'a__b__'
	 * has only two parts and returns.
	 */
	private static void wxfriendshare(Context ctx,String params) {
		EPaybankApplication app = (EPaybankApplication) ctx.getApplicationContext();
		IWXAPI api = app.getWXAPI();
		//参数解析
		String[] outputParams=params.split("__");
		if (outputParams.length < 3) {
			return;
		}
		
		Log.e("SlashInfo"," title= "+outputParams[0]+"desc= "+outputParams[1]+" url= "+outputParams[2]);

	    //初始化分享对象
	    WXWebpageObject webpage = new WXWebpageObject();
	    webpage.webpageUrl = outputParams[2];
	    WXMediaMessage msg = new WXMediaMessage(webpage);
	    msg.title = outputParams[0];
	    msg.description = outputParams[1];
	    Bitmap thumb = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.share_log);
	    msg.thumbData = Util.bmpToByteArray(thumb, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
	
	   
	     // The transaction id is 'webpage' followed by the current time in milliseconds, so shares
	     // sent in different milliseconds get different ids.
	     req.transaction = buildTransaction("webpage");
	     req.message = msg;
	     req.scene = 0;
	    // 0 是分享到好友会话，1 是分享到朋友圈
	    api.sendReq(req);
	}

	/**
	 * Parses and checks params the same way as wxfriendshare. The differences are scene 1 and the
	 * logging of whether the client is installed and supports the API; those checks do not change
	 * the flow.
	 */
	private static void wxgroupshare(Context ctx,String params) {
		Log.e("SlashInfo"," wxgroupshare"+params);
		EPaybankApplication app = (EPaybankApplication) ctx.getApplicationContext();
		IWXAPI api = app.getWXAPI();
		Log.e("SlashInfo"," wxgroupshare::install"+params);
	    Log.e("SlashInfo"," wxgroupshare::install"+api.isWXAppSupportAPI());
	    Log.e("SlashInfo"," wxgroupshare::install"+api.isWXAppInstalled());
		//参数解析
		String[] outputParams=params.split("__");
	    Log.e("SlashInfo"," outputParams"+outputParams.length);
		if (outputParams.length < 3) {
			return;
		}
		Log.e("SlashInfo"," title= "+outputParams[0]+"desc= "+outputParams[1]+" url= "+outputParams[2]);

	    //初始化分享对象
	    WXWebpageObject webpage = new WXWebpageObject();
	    webpage.webpageUrl = outputParams[2];
	    WXMediaMessage msg = new WXMediaMessage(webpage);
	    msg.title = outputParams[0];
	    msg.description = outputParams[1];
	    Bitmap thumb = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.share_log);
	    msg.thumbData = Util.bmpToByteArray(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		
		 req.transaction = buildTransaction("webpage");
	     req.message = msg;
	     req.scene = 1;
	    // 0 是分享到好友会话，1 是分享到朋友圈
	    boolean flag = api.sendReq(req);
	    Log.e("SlashInfo"," over"+flag);
	}

	/**
	 * Joins eight fields with '__' in the order given at the call site and sends them back to the
	 * page as reuserinfo. token is always empty. If there is no last known location, loc is null,
	 * so getLatitude throws, the exception is caught, and latitude and longitude stay empty.
	 * Example: '1.0__Android__Maker__id______cid'.
	 */
	private static void userinfo(WebView webView,Context context,String params) {
		
		String version = VersionUtil.getVersionName(context);
		String devicetype = "Android";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
		// getDeviceId requires the phone-state permission. Without it, the platform throws
		// SecurityException, which is not caught in this method.
		String deviceId = tm.getDeviceId();  
		String deviceName = Build.MANUFACTURER; 
		String token = "";
		Location loc = JsToNativeFunctionUtil.getCurrentLocation(context);
		String latitude = "";
		String longitude = "";
		String clientId = PushManager.getInstance().getClientid(context);
		try
		{
			latitude = String.valueOf(loc.getLatitude()); 
			longitude = String.valueOf(loc.getLongitude()); 
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		 
		final String result = version+"__"+devicetype+"__"+deviceName+"__"+deviceId+"__"+token+"__"+latitude+"__"+longitude+"__"+clientId;
		// 通过javascript回调把结果传给页面
		webView.post(new Runnable()
		{
			public void run()
			{
				Log.e("userinfo", "");
				// Posted through the WebView so that loadUrl runs on the view's own thread, even
				// when functionToDoing is called on another thread.
				webView.loadUrl("javascript:nativetojs('reuserinfo','" + result + "')");
			}
		});
	}

	/**
	 * 获取最近一次已知的位置，GPS优先，其次网络定位
	 * 
	 * @param context
	 * @return Location 当前经纬度，可能为null
	 */
	private static Location getCurrentLocation(Context context)
	{
		// 获取位置管理服务
		LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Returns only cached fixes and starts no location updates, so the result may be old or
		// null. Without location permission, these calls throw SecurityException.
		Location loc = mLocationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
		if (loc == null)
		{
			loc = mLocationManager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
		}
		return loc;
	}

	/**
	 * Loads a page from the Html asset folder using only the part before the first '__'. For
	 * example, 'detail.html__42' loads Html/detail.html and drops 42. This is the same rule as the
	 * non-URL branch of setbackaction.
	 */
	private static void jumpfile(Context ctx,WebView webView, String params) {
		//加载本地html文件
		if(params.contains("__")){
		webView.loadUrl("file:///android_asset/Html/"+params.split("__")[0]);
		}else{
			webView.loadUrl("file:///android_asset/Html/"+params);
		}
		System.out.println(params);
	}
	
	/**
	 * Takes availability from JspInterface.isNetworkEnable and posts renetsta back to the page
	 * with '1' or '0'.
	 */
	private static void netstatus(final WebView webView, final String params){
		final boolean isEnable = JspInterface.isNetworkEnable();
		final String result = isEnable? "1":"0";
		webView.post(new Runnable() 
		{ 
			public void run() 
			{ 
				Log.e("netstatus",isEnable+"");
				webView.loadUrl("javascript:nativetojs('renetsta','" + result +"')"); 
			} 
		}); 
	}
	/**
	 * A null type gives only the millisecond timestamp. Otherwise the type comes first, so
	 * 'webpage' at time t gives 'webpage' followed by the digits of t.
	 */
	private static String buildTransaction(final String type) {
	    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
