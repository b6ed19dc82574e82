/*
 * Sets up process-wide services when the app process starts: it creates and registers the WeChat
 * API object, creates the QQ Tencent instance, initializes Getui push, starts SystemService and
 * registers a connectivity receiver. Its static fields hold state shared across screens:
 * MenuActivity reads mBackUrl, versionData and OpenTitle during back navigation and version
 * checks.
 */
package com.android.epaybank;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.android.epaybank.bll.http.SystemService;
import com.android.epaybank.entity.VersionData;
import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class EPaybankApplication extends Application {
    /**
     * Empty means "no override": MenuActivity.onBackPressed loads a non-empty value and then
     * resets it to "".
     */
    public static String mBackUrl = "";
    public static SystemService systemService;
    /**
     * Created eagerly so readers such as MenuActivity can call getMinver() before any data arrives
     * without a null object.
     */
    public static VersionData versionData = new VersionData();
    /**
     * Stack of page titles; MenuActivity pops the last entry on back and shows the one before it.
     */
    public static ArrayList<String> OpenTitle = new ArrayList<String>();
    /**
     * 菜单切换广播
     */
    public static final String ACTION_MENU_CHOOES = "com.android.epaybank";

    private IWXAPI mWechatApi;
    private Tencent mTencent;

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "";
    private Intent mStartService;

    @Override
    public void onCreate() {
        super.onCreate();
        mWechatApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        // The app id must be registered before the WeChat API object is used.
        mWechatApi.registerApp(WECHAT_APP_ID);
        mTencent = Tencent.createInstance(QQ_APP_ID, this);
        PushManager.getInstance().initialize(this);
        Log.e("SlashInfo", "getClientid : ");
        Log.e("SlashInfo", "getClientid : " + PushManager.getInstance().getClientid(this));
        checkUpdate();
        // Registered on the application context, so it gets CONNECTIVITY_ACTION broadcasts for the
        // life of the process.
        registerNetWorkChangeReceiver();
    }

    private void registerNetWorkChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetWorkChangeReceiver changeReceiver = new NetWorkChangeReceiver();
        registerReceiver(changeReceiver, intentFilter);
    }

    public IWXAPI getWXAPI() {
        return mWechatApi;
    }

    public Tencent getTencent() {
        return mTencent;
    }

    /**
     * Public so it can be called again; startService on a running service delivers another start
     * command instead of creating a second instance.
     */
    public void checkUpdate() {
        mStartService = new Intent(getApplicationContext(), SystemService.class);

        startService(mStartService);
    }
}
