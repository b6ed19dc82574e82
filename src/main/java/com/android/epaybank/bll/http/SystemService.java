/*
 * An Android Service that, when created, stores itself in a static field and in
 * EPaybankApplication.systemService. It then hands out the HttpManager singleton and the
 * Communicator used for HTTP posts. onBind returns null and onStart does nothing, so callers reach
 * this instance through the static fields.
 */
package com.android.epaybank.bll.http;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.epaybank.EPaybankApplication;
import com.android.epaybank.cml.Communicator;

public class SystemService extends Service
{
    // 本类的静态实例
    private static SystemService systemService;

    public boolean UpdateFlag;

    public Exception LastErrorException;

    public Communicator communicator;
    
    private HttpManager httpManager;
    
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.e("SlashInfo","Service-----------------------onCreate");
        // 初始化静态实例
        systemService = this;
        // onCreate must have run before HttpSendJsonManager can reach this instance through
        // EPaybankApplication.
        EPaybankApplication.systemService = systemService;
        this.GetHttpManager();
        communicator = new Communicator();
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
    }

    // 静态方法获取本Service的实例
    public static SystemService GetSystemService()
    {
        // Falls back to the application-wide field when this class's static field is still unset.
        if (systemService == null)
            systemService = EPaybankApplication.systemService;
        return systemService;
    }
    
    public HttpManager GetHttpManager()
    {
        if(httpManager==null)
        {
            httpManager=HttpManager.getInstance(this);
        }
        return httpManager;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

}
