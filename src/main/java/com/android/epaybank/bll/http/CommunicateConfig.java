/*
 * Holds the address of the update server and a development-mode flag, both as static state.
 */
package com.android.epaybank.bll.http;

//功能：CommunicateConfig//HTTP配置信息

public class CommunicateConfig
{
    private static final String HttpIP = "https://app.vendor-site.example/updateinfo.do";

    public static boolean DevelopMode = false;// 开发模式

    /**
     * Returns the epaybank.update.url system property when it is set, otherwise the built-in
     * HttpIP address.
     */
    public static String GetHttpClientAdress()
    {
        // 系统属性 epaybank.update.url 可指向别的更新服务器
        return System.getProperty("epaybank.update.url", HttpIP);
    }

}
