/*
 * Reports true only when an active network exists and is connected; with no active network the
 * null check makes the answer false.
 */
package com.android.epaybank.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class HttpUtil
{
    /**
     * @return 当前有已连接的网络时为 true
     */
    public static boolean networkStatusOK(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
