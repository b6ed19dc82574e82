package com.android.epaybank.bll.http;

//功能：CommunicateConfig//HTTP配置信息

public class CommunicateConfig
{
    private static final String HttpIP = "https://app.vendor-site.example/updateinfo.do";

    public static boolean DevelopMode = false;// 开发模式

    public static String GetHttpClientAdress()
    {
        return HttpIP;
    }

}
