/*
 * Exposes a Java bridge object to the page's JavaScript. Each call to jstonative hands the
 * function name and parameters to JsToNativeFunctionUtil.functionToDoing, then queues a
 * nativetojs(0,1) call back into the same WebView. The constructor stores the activity and view
 * and fills the static ConnectivityManager that isNetworkEnable reads, so an instance must be
 * built before that static check is used.
 */
package com.android.epaybank.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 客户端与jsp交互接口类
 *
 */

//交互类的实现，通过addJavascriptInterface添加过来的java对象只能在js中通过接口名(此处是interface) + 方法的形式才能访问到。
public final class JspInterface {
	public static final String JSP_NAME = "interface";

	private Activity mContext;

	private WebView mWebView;

	// 用于网络检查
	private static ConnectivityManager mCM;

	// 客户端与jsp交互接口类的构造方法
	public JspInterface(Activity ctx, WebView wv) {
		this.mContext = ctx;
		this.mWebView = wv;
		// The field is static, so every instance shares it and the most recently constructed one
		// decides which service isNetworkEnable queries.
		mCM = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * 作为js调用的入口方法
	 * 
	 * @param function
	 *            js调用方法名
	 * @param parms
	 *            js入参
	 */
	// 在Android4.2及更高版本中,又增加了一个@JavascriptInterface注释
	@JavascriptInterface
	public void jstonative(final String function, final String parms) {
		Log.e("SlashInfo", "jstonative::info=================");
		// 经过JsToNativeFunctionUtil类中的方法分发处理后调用最终客户端方法
		JsToNativeFunctionUtil.functionToDoing(mContext, mWebView, function,
				parms);
		final int msg = 0;
		if (isNetworkEnable()) {
			// 网络正常时不向js传送网络状态
		}

		// 返回js成功
		mWebView.post(new Runnable() {
			public void run() {
				mWebView.loadUrl("javascript:nativetojs(" + msg + "," + 1 + ")");
			}
		});
	}

	/**
	 * 网络状况的判断模块
	 * 
	 * @return true表示网络已连接，false表示网络未连接
	 */
	public static boolean isNetworkEnable() {
		NetworkInfo mActiveNetworkInfo = mCM.getActiveNetworkInfo();
		// No active network at all is reported as not connected.
		if (mActiveNetworkInfo == null) {
			return false;
		}
		return mActiveNetworkInfo.isAvailable();
	}

}
