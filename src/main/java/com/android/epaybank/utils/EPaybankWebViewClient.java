/*
 * A WebViewClient that shows MyProgressDialog while a page loads and dismisses it when loading
 * finishes. Navigation stays inside the same WebView, and the last URL loaded there is remembered.
 * On a load error, a script empties the page body.
 */
package com.android.epaybank.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.epaybank.widget.MyProgressDialog;

/**
 * @Description: 自定义WebViewClient，页面加载时显示进度框，在当前WebView内打开链接
 */
public class EPaybankWebViewClient extends WebViewClient
{

    private String mCurrentURI;

    private Context mContext;

    public EPaybankWebViewClient(Context context)
    {
        super();
        mContext = context;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        MyProgressDialog.Dissmiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        try
        {
            // The arguments are passed through to MyProgressDialog. If showing fails, the error is
            // printed and the page still loads.
            MyProgressDialog.show(mContext, true, true, 10000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Log.e("SlashInfo","onPageStarted::info= "+url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Log.e("SlashInfo",mCurrentURI+"shouldOverrideUrlLoading::info= "+url);
        // Every URL is consumed by returning true. A URL containing the fixed scheme prefix is
        // neither loaded nor recorded. Any other URL is loaded in this view and stored in
        // mCurrentURI.
        if(!url.contains("cmbnetpay://m.cmbchina.com?actiontype=openNetpayUrl&data="))
        {
            view.loadUrl(url);
            
                mCurrentURI = url;
        }
        return true;
    }

    /**
     * @Description: 清除访问的url
     */
    public void cleanUrl()
    {
        mCurrentURI = "";
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl)
    {
        // Runs before the default error handling and replaces whatever the failed page rendered
        // with an empty body.
        view.loadUrl("javascript:document.body.innerHTML=\"\"");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
