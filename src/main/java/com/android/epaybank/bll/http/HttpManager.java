/*
 * A singleton that sends one JSON string to the update address on a worker thread. The caller is
 * blocked until a reply arrives or the thread ends. Network state and the Communicator come from
 * the SystemService passed on first use. Errors are reported through the static
 * HttpAnalyJsonManager.lastError. With no network, it returns a fixed result-0 JSON string and
 * sends nothing.
 */
package com.android.epaybank.bll.http;

import android.util.Log;

import com.android.epaybank.utils.HttpUtil;

import org.json.JSONObject;

// 功能 ：发起Http请求 获得返回结果 返回Json数据//

public class HttpManager
{
    private SystemService systemService;

    private static HttpManager sInstance = null;

    /**
     * Records whether the most recent call found a network connection.
     */
    private boolean OnlineFlag;

    // 单例模式
    public static HttpManager getInstance(
            SystemService systemService)
    {
        // Only the first caller's SystemService is kept. Arguments passed on later calls are
        // ignored.
        if (sInstance == null)
            sInstance = new HttpManager(systemService);
        return sInstance;
    }

    private HttpManager(SystemService systemService)
    {
        this.systemService = systemService;
    }

    // 同步Http请求
    public String SyncHttpCommunicate(final String json)
    {
        Log.e("SlashInfo","SyncHttpCommunicate-------------------------1");
        OnlineFlag = true;
        // 判断网络连接状态
        if (HttpUtil.networkStatusOK(systemService))
        {
            Log.e("SlashInfo","SyncHttpCommunicate-------------------------2");
            HttpAnalyJsonManager.lastError = "";
            // A holder shared with the worker thread. Its Value field is volatile, so the polling
            // loop sees the worker's write. An empty Value means no reply yet.
            final StringKeyValue tempResult = new StringKeyValue();
            tempResult.Value = "";
            Log.e("SlashInfo","SyncHttpCommunicate-------------------------3");
            Thread worker = new Thread()
            {
                public void run()
                {
                    try
                    {
                        Log.e("SlashInfo","SyncHttpCommunicate------------------------4");
                        String result = systemService.communicator
                                .HttpPostSend(CommunicateConfig
                                        .GetHttpClientAdress(), json);                                
                        Log.e("SlashInfo","SyncHttpCommunicate-------------------------5"+result);
                        // The reply must parse as a JSON object. Otherwise the catch below sets
                        // both the result and lastError to empty.
                        JSONObject jsonResult = new JSONObject(result);
                        // A server error description is copied into lastError, but the raw reply
                        // is still returned to the caller.
                        if (jsonResult.has("errDesc"))
                        {
                            Log.e("SlashInfo","SyncHttpCommunicate-------------------------6");
                            HttpAnalyJsonManager.lastError = jsonResult
                                    .getString("errDesc");
                        }
                        if(result=="")
                        {
                            Log.e("SlashInfo","SyncHttpCommunicate-------------------------7");
                             HttpAnalyJsonManager.lastError = "";
                        }
                        Log.e("SlashInfo","SyncHttpCommunicate-------------------------8");
                        tempResult.Value = result;
                    }
                    catch (Exception e)
                    {
                        Log.e("SlashInfo","SyncHttpCommunicate-------------------------9");
                        // Any failure, including a reply that cannot be parsed, returns an empty
                        // result and clears lastError.
                        tempResult.Value = HttpAnalyJsonManager.lastError = "";
                        e.printStackTrace();
                    }
                    interrupt();
                }
            };
            worker.start();

            // 请求线程结束（包括出错时结果为空）也停止等待
            while (tempResult.Value == "" && worker.isAlive())
            {
                try
                {
                    Thread.sleep(500);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            
            return tempResult.Value;
        } else
        {
            // 无网络连接
            HttpAnalyJsonManager.lastError = "没有网络连接，请检查手机设置。";
            OnlineFlag = false;
            // Callers get a JSON object with result 0, and the no-network message is in lastError.
            return "{\"result\":\"0\"}";
        }
    }
}
