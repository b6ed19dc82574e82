/*
 * Shows the help center in a full-screen WebView with a custom title bar whose back button acts
 * like the hardware back key. onCreate inflates the layout, wires the back button and configures
 * the WebView. onResume then loads the help page, so the page loads on first display and again
 * each time the activity returns to the front. The WebView setup matches MenuActivity: the same
 * client classes and a JspInterface exposed to page scripts as "interface".
 */
package com.android.epaybank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.android.epaybank.utils.EPaybankChromeClient;
import com.android.epaybank.utils.EPaybankWebViewClient;
import com.android.epaybank.utils.JspInterface;

@SuppressLint("SetJavaScriptEnabled")
public class HelpCenterActivity extends Activity implements View.OnClickListener {

    private WebView mWVHelp;
    private EPaybankChromeClient mEPaybankChromeClient;
    private EPaybankWebViewClient mEPaybankWebViewClient;
    private JspInterface mInterface;
    private ImageButton mIBBack;

    /**
     * The chrome client needs a Handler; this one ignores every message it receives.
     */
    @SuppressLint("HandlerLeak")
    private Handler mH = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_help_center);

        mIBBack = (ImageButton) findViewById(R.id.menu_title_back);
        mIBBack.setOnClickListener(this);

        initalWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the help page from its
        // start.
        mWVHelp.loadUrl("https://app.paysite.example/page/help/helpMain.html");
    }
    
    private void initalWebView() {
        mWVHelp = (WebView) findViewById(R.id.help_center_webview);

        mEPaybankWebViewClient = new EPaybankWebViewClient(this);
        // The chrome client posts its events to mH.
        mEPaybankChromeClient = new EPaybankChromeClient(mH);
        mInterface = new JspInterface(this, mWVHelp);
        mWVHelp.getSettings().setJavaScriptEnabled(true);
        mWVHelp.getSettings().setAppCacheEnabled(true);
        // Page JavaScript reaches JspInterface as window.interface.
        mWVHelp.addJavascriptInterface(mInterface, "interface");
        // These three object names are removed explicitly, so they are not exposed to page
        // scripts.
        mWVHelp.removeJavascriptInterface("searchBoxJavaBridge_");
        mWVHelp.removeJavascriptInterface("accessibility");
        mWVHelp.removeJavascriptInterface("accessibilityTraversal");
        mWVHelp.setWebViewClient(mEPaybankWebViewClient);
        mWVHelp.setWebChromeClient(mEPaybankChromeClient);
        mWVHelp.getSettings().setAllowFileAccess(true);
        mWVHelp.getSettings().setDomStorageEnabled(true);
        // The cap is 8 * 1024 * 1024 = 8,388,608 bytes of application cache.
        mWVHelp.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWVHelp.getSettings().setAppCachePath(cacheDirPath);
        mWVHelp.getSettings().setAppCacheEnabled(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_title_back:
                // Routes the title-bar back button through the same path as the hardware back key.
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
