/*
 * Main tabbed screen: a single WebView whose page changes with four bottom tabs, plus a custom
 * title bar and an offline hint bar. onCreate sets up the WebView first, then finds the views and
 * loads the first page, then attaches the tab listeners, and last registers MenuReceiver for
 * ACTION_MENU_CHOOES broadcasts. Broadcasts, the chrome client and a background version check all
 * post integer messages to mHandler. The handler then, on the main thread, switches the
 * highlighted tab, hides or restores the bars, sets the title, toggles a hint image or shows the
 * upgrade dialog. The dialog's update button queues an APK download in DownloadManager and records
 * its id.
 */
package com.android.epaybank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.epaybank.bll.http.HttpSendJsonManager;
import com.android.epaybank.utils.EPaybankChromeClient;
import com.android.epaybank.utils.EPaybankWebViewClient;
import com.android.epaybank.utils.JspInterface;
import com.android.epaybank.utils.VersionUtil;
import com.android.epaybank.widget.GetRedPacketButtonDialog;

import java.io.File;

public class MenuActivity extends Activity {

    private WebView mWebView;
    private EPaybankChromeClient mEPaybankChromeClient;
    private EPaybankWebViewClient mEPaybankWebViewClient;
    private JspInterface mInterface;
    private ImageView mIvHint;
    private MenuReceiver receiver;
    /**
     * Fetched in onCreate and used from the background thread started by the dialog's update
     * button.
     */
    DownloadManager dManager;
    /**
     * Id of the last download this instance queued; 0 means none has been queued yet.
     */
    long refernece = 0;
    /**
     * 菜单控件
     */
    private RelativeLayout mRlOne, mRlTwo, mRlThree, mRlFour;
    private ImageView mIvOne, mIvTwo, mIvThree, mIvFour;
    private TextView mTvOne, mTvTwo, mTvThree, mTvFour;
    private LinearLayout mLlAll;
    private RelativeLayout mRlTitle;
    private RelativeLayout mRlNetWorkShow;
    private ImageView mIvNewworkCancel;
    private ImageButton mIBBack;
    private TextView mTVTitleInfo;
    private ImageView mIvSet;

    /**
     * Created as a field while the activity is built on the main thread, so every message code
     * below runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // mChooes was written by MenuReceiver just before it sent this message.
                    chooesTab(mChooes);
                    break;
                case 1:
                    // 恢复之前隐藏的菜单栏和标题栏高度
                    if (mChooesHeight != 0) {
                        // Runs only after case 2 has saved a nonzero tab-bar height; the title
                        // height saved with it is restored too.
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlAll.getLayoutParams();
                        linearParams.height = mChooesHeight;
                        mLlAll.setLayoutParams(linearParams);

                        linearParams = (LinearLayout.LayoutParams) mRlTitle.getLayoutParams();
                        linearParams.height = mTitleHeight;
                        mRlTitle.setLayoutParams(linearParams);
                    }
                    break;
                case 2:
                    // 记住高度后隐藏菜单栏和标题栏
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlAll.getLayoutParams();
                    // A bar that is already hidden has height 0, so it is skipped and the saved
                    // heights are kept. Example: tab bar at 120 is saved as 120 and set to 0; a
                    // second hide sees 0 and leaves the saved 120 alone.
                    if (linearParams.height != 0) {
                        mChooesHeight = linearParams.height;

                        linearParams.height = 0;
                        mLlAll.setLayoutParams(linearParams);

                        linearParams = (LinearLayout.LayoutParams) mRlTitle.getLayoutParams();

                        mTitleHeight = linearParams.height;

                        linearParams.height = 0;
                        mRlTitle.setLayoutParams(linearParams);
                    }
                    break;
                case 4:
                    // msg.obj carries the new title string; a null or empty value leaves the
                    // current title as it is.
                    String info = (String) msg.obj;
                    if (!TextUtils.isEmpty(info)) {
                        mTVTitleInfo.setText(info);
                    }
                    break;
                case 5:
                    // Codes 5 and 6 show and hide the hint image, driven by broadcast values -2
                    // and -3.
                    mIvHint.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    mIvHint.setVisibility(View.GONE);
                    break;
                case 10:
                    // Sent by the background version check in setView. The dialog appears only
                    // when a minimum version is present and VersionUtil.compareVersion returns
                    // true for it against the installed version name.
                    if(EPaybankApplication.versionData.getMinver() != null){
                        String minVer = EPaybankApplication.versionData.getMinver();
                       String nowVer = VersionUtil.getVersionName(MenuActivity.this);
                       if(VersionUtil.compareVersion(minVer, nowVer)){
                           showDialog();
                       }
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Last "chooes" extra received by MenuReceiver; read by message code 0.
     */
    private int mChooes;
    
    /**
     * Heights saved by message code 2 and restored by code 1; 0 means nothing has been saved yet.
     */
    private int mChooesHeight = 0;
    private int mTitleHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_menu);
        dManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        // initalWebView must run before setView, which loads a page into mWebView. setView must
        // run before setListener, which uses the tab views setView finds.
        initalWebView();
        setView();
        setListener();
        
        receiver = new MenuReceiver();
        IntentFilter intentFilter = new IntentFilter(
                EPaybankApplication.ACTION_MENU_CHOOES
                );
        // Unregistered in onDestroy.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering can throw; the catch lets onDestroy finish anyway.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {

        mRlOne.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Tab one shows a page bundled in the assets, so it works without a network.
                mWebView.loadUrl("file:///android_asset/Html/1.html");
                chooesTab(1);
                
            }
        });

        mRlTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    // Both branches load the same page; network state only decides whether the
                    // offline hint bar is shown.
                    if (JspInterface.isNetworkEnable()) {
                        mRlNetWorkShow.setVisibility(View.GONE);
                        mWebView.loadUrl("https://app.paysite.example/allot.do");
                    }else{
                        mRlNetWorkShow.setVisibility(View.VISIBLE);
                        mWebView.loadUrl("https://app.paysite.example/allot.do");
                    }
                chooesTab(2);
            }
        });

        mRlThree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mWebView.loadUrl("https://app.paysite.example/page/finance/querySaleTrustProducts.do");
                chooesTab(3);
            }
        });

        mRlFour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When offline, tab four falls back to a bundled asset page instead of the remote
                // page.
                if (JspInterface.isNetworkEnable()) {
                    mWebView.loadUrl("https://app.paysite.example/person.do");
                } else {
                    mWebView.loadUrl("file:///android_asset/Html/4.html");
                }
                chooesTab(4);
            }
        });

    }

    /**
     * Gives the chosen tab (1-4) its pressed icon and highlight text color, and gives the other
     * three their normal icons and the grey color. Any other number changes nothing.
     */
    private void chooesTab(int number) {
        switch (number) {
            case 1:
                mIvOne.setBackgroundResource(R.drawable.menu_001_press);

                mIvTwo.setBackgroundResource(R.drawable.menu_002_normal);
                mIvThree.setBackgroundResource(R.drawable.menu_003_normal);
                mIvFour.setBackgroundResource(R.drawable.menu_004_normal);

                mTvOne.setTextColor(0xff375AA5);
                mTvTwo.setTextColor(0xff969696);
                mTvThree.setTextColor(0xff969696);
                mTvFour.setTextColor(0xff969696);
                break;

            case 2:
                mIvOne.setBackgroundResource(R.drawable.menu_001_normal);

                mIvTwo.setBackgroundResource(R.drawable.menu_002_press);
                mIvThree.setBackgroundResource(R.drawable.menu_003_normal);
                mIvFour.setBackgroundResource(R.drawable.menu_004_normal);

                mTvOne.setTextColor(0xff969696);
                mTvTwo.setTextColor(0xff375AA5);
                mTvThree.setTextColor(0xff969696);
                mTvFour.setTextColor(0xff969696);
                break;

            case 3:
                mIvOne.setBackgroundResource(R.drawable.menu_001_normal);

                mIvTwo.setBackgroundResource(R.drawable.menu_002_normal);
                mIvThree.setBackgroundResource(R.drawable.menu_003_press);
                mIvFour.setBackgroundResource(R.drawable.menu_004_normal);

                mTvOne.setTextColor(0xff969696);
                mTvTwo.setTextColor(0xff969696);
                mTvThree.setTextColor(0xff375AA5);
                mTvFour.setTextColor(0xff969696);
                break;

            case 4:
                mIvOne.setBackgroundResource(R.drawable.menu_001_normal);

                mIvTwo.setBackgroundResource(R.drawable.menu_002_normal);
                mIvThree.setBackgroundResource(R.drawable.menu_003_normal);
                mIvFour.setBackgroundResource(R.drawable.menu_004_press);

                mTvOne.setTextColor(0xff969696);
                mTvTwo.setTextColor(0xff969696);
                mTvThree.setTextColor(0xff969696);
                mTvFour.setTextColor(0xff375AA5);
                break;

            default:
                break;
        }
    }

    private void setView() {

        // mWebView was already assigned by initalWebView, which onCreate calls first.
        mWebView.loadUrl("file:///android_asset/Html/1.html");

        mIvHint = (ImageView) findViewById(R.id.iv_hint);

        mRlOne = (RelativeLayout) findViewById(R.id.rl_menu_001);
        mRlTwo = (RelativeLayout) findViewById(R.id.rl_menu_002);
        mRlThree = (RelativeLayout) findViewById(R.id.rl_menu_003);
        mRlFour = (RelativeLayout) findViewById(R.id.rl_menu_004);

        mTvOne = (TextView) findViewById(R.id.tv_menu_001);
        mTvTwo = (TextView) findViewById(R.id.tv_menu_002);
        mTvThree = (TextView) findViewById(R.id.tv_menu_003);
        mTvFour = (TextView) findViewById(R.id.tv_menu_004);

        mIvOne = (ImageView) findViewById(R.id.iv_menu_001);
        mIvTwo = (ImageView) findViewById(R.id.iv_menu_002);
        mIvThree = (ImageView) findViewById(R.id.iv_menu_003);
        mIvFour = (ImageView) findViewById(R.id.iv_menu_004);

        mLlAll = (LinearLayout) findViewById(R.id.rl_menu_tab);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_menu_title);
        
        mRlNetWorkShow = (RelativeLayout) findViewById(R.id.rl_menu_network_hint);
        // Starts hidden; tab two shows it when offline, and the cancel icon hides it again.
        mRlNetWorkShow.setVisibility(View.GONE);
        mIvNewworkCancel = (ImageView) findViewById(R.id.iv_menu_network_cancel);
        mIvNewworkCancel.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               mRlNetWorkShow.setVisibility(View.GONE);
            }
        });
        mIBBack = (ImageButton) findViewById(R.id.menu_title_back);
        mIBBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mIvSet = (ImageView) findViewById(R.id.iv_menu_title_set);
        mIvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });
        mTVTitleInfo = (TextView) findViewById(R.id.menu_title_info);
        
        // The version request runs off the main thread, because Android rejects network calls on
        // the UI thread. A true result is passed back as message 10.
        new Thread(){
            public void run() {
                if(HttpSendJsonManager.getVersion()){
                    mHandler.sendEmptyMessage(10);
                }
            };
        }.start();
       
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        Log.e("EPaybankChromeClient", "onBackPressed" + EPaybankApplication.mBackUrl);
        // With no override URL, back navigates the WebView history and restores the previous title
        // from OpenTitle.
        if (EPaybankApplication.mBackUrl.equals("")) {
            mWebView.goBack();
            // Needs at least two titles. Example: [A, B, C] shows B and leaves [A, B].
            if(EPaybankApplication.OpenTitle.size() > 1){
                Message msg = mHandler.obtainMessage(4);
                msg.obj = EPaybankApplication.OpenTitle.get(EPaybankApplication.OpenTitle.size()-2);
                mHandler.sendMessage(msg);
                Log.e("EPaybankChromeClient", "onBackPressed" + msg.obj);
                EPaybankApplication.OpenTitle.remove(EPaybankApplication.OpenTitle.size()-1);
            }
        } else {
            // The override URL is used once and then cleared, so the next back press goes through
            // history again.
            mWebView.loadUrl(EPaybankApplication.mBackUrl);
            EPaybankApplication.mBackUrl = "";
        }
        // Runs on every back press, in both branches.
        mEPaybankWebViewClient.cleanUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initalWebView() {
        mEPaybankWebViewClient = new EPaybankWebViewClient(this);
        mEPaybankChromeClient = new EPaybankChromeClient(mHandler);
        mWebView = (WebView) findViewById(R.id.main_webview);
        mInterface = new JspInterface(this, mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        // Page scripts reach JspInterface as window.interface; the next three lines remove those
        // object names from the page.
        mWebView.addJavascriptInterface(mInterface, "interface");
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.setWebViewClient(mEPaybankWebViewClient);
        mWebView.setWebChromeClient(mEPaybankChromeClient);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8M
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAppCacheEnabled(true);

    }

    /**
     * Overloads Activity.setTitle(CharSequence): a String argument selects this method, which
     * writes into the custom title bar instead of the window title.
     */
    public void setTitle(String title) {
        mTVTitleInfo.setText(title);
    }

    private class MenuReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -9999 is the value when the extra is missing; it matches no branch, so nothing is
            // posted. Example: chooes=3 posts code 0, which highlights tab three; 0 restores the
            // bars, -1 hides them.
            mChooes = intent.getIntExtra("chooes", -9999);
            if (mChooes > 0) {
                 mHandler.sendEmptyMessage(0);
            } else if (mChooes == 0) {
                mHandler.sendEmptyMessage(1);
            } else if (mChooes == -1) {
                mHandler.sendEmptyMessage(2);
            }else if(mChooes == -2){
                mHandler.sendEmptyMessage(5);
            }else if(mChooes == -3){
                mHandler.sendEmptyMessage(6);
            }
        }
    }
    
    private void showDialog(){
        // The version description shown in the dialog and the download URL both come from
        // EPaybankApplication.versionData.
        final Dialog dialog =new GetRedPacketButtonDialog(this, R.style.chat_message_dialog);
        dialog.show();
        
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // An alpha of 0.9 makes the dialog window slightly translucent.
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        
        TextView tvView = (TextView)window.findViewById(R.id.tv_get_red_packet_button_dialog_title);
        tvView.setText(EPaybankApplication.versionData.getDesc());
        
        RelativeLayout rlNext = (RelativeLayout)window.findViewById(R.id.rl_get_red_packet_dialog_next);
        
        rlNext.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the dialog this way also finishes this activity.
                finish();
            }
        });
        
        RelativeLayout rlBind = (RelativeLayout)window.findViewById(R.id.rl_get_red_packet_dialog_bind);
        rlBind.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                
                // The DownloadManager query and enqueue run on a worker thread, not the UI thread.
                new Thread(){
                    public void run() {
                        // 已有下载任务时不重复下载
                        if (refernece != 0) {
                            // The query looks up the recorded id. moveToFirst is false only when
                            // no record exists for that id, and only then is a new download
                            // queued. Example: if id 42 is still listed, nothing is queued.
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(refernece);
                            Cursor c = dManager.query(query);
                            if (!c.moveToFirst()) {
                                DownloadAndInstallApk();
                            }
                            c.close();
                        } else {
                            DownloadAndInstallApk();
                        }
                        
                    }
                }.start();
                
            }
        });
    }
    
    /**
     * Queues the APK at versionData's URL into the public Downloads folder under a fixed file
     * name, with an APK MIME type and a notification that stays after completion. The returned id
     * goes into refernece.
     */
    public void DownloadAndInstallApk(){
        String path = EPaybankApplication.versionData.getUrl();
        Uri resource = Uri.parse(path);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "PayApp.apk");
        request.setDescription("示例钱包新版本下载");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        refernece = dManager.enqueue(request);
        // The id is also written to the "downloadcomplete" preferences under key "refernece", so
        // it persists beyond this activity instance; commit() writes synchronously on the worker
        // thread.
        SharedPreferences sPreferences = getSharedPreferences("downloadcomplete", MODE_PRIVATE);
        sPreferences.edit().putLong("refernece", refernece).commit();
    }
    
    /**
     * Opens the given file path with ACTION_VIEW and the APK MIME type. FLAG_ACTIVITY_NEW_TASK
     * starts the viewer in its own task.
     */
    private void installApk(String filename) {
        File file = new File(filename);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String types = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.fromFile(file), types);
        startActivity(intent);
    }
    
}
