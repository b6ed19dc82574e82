/*
 * Passes each page title the WebView reports to the handler given at construction, as message 4
 * with the title in obj, after recording it in the application-wide OpenTitle list that other code
 * shares.
 */
package com.android.epaybank.utils;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.epaybank.EPaybankApplication;

import java.util.ArrayList;

/**
 * @Description: 自定义WebChromeClient，把页面标题交给界面（消息 4）并记入标题历史
 */
public class EPaybankChromeClient extends WebChromeClient
{
    private Handler mHandler;

    public EPaybankChromeClient(Handler handler)
    {
        super();
        mHandler = handler;
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
        ArrayList<String> history = EPaybankApplication.OpenTitle;
        // 同一页面重复收到标题时不重复记录
        if (history.isEmpty() || !history.get(history.size() - 1).equals(title))
        {
            // Only the last entry is compared: titles A, A, B leave [A, B], and a later A is
            // appended again, giving [A, B, A].
            history.add(title);
        }
        Message msg = mHandler.obtainMessage(4);
        msg.obj = title;
        mHandler.sendMessage(msg);
    }
}
