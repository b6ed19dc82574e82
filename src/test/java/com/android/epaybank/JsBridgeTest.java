/*
 * Drives the JavaScript bridge that MenuActivity's WebView registers as interface, calling
 * jstonative directly as a page script would. Replies arrive as javascript:nativetojs loads, so
 * checks read the WebView's last loaded URL; page jumps and the back address are read straight
 * after the call, and shares through the application's SDK objects or the latest toast.
 */
package com.android.epaybank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.epaybank.utils.JspInterface;
import com.android.epaybank.utils.Util;
import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Each function a page calls through interface.jstonative, sharing included. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private MenuActivity menu;
    private WebView web;
    private JspInterface js;
    private EPaybankApplication app;

    @Before
    public void setUp() {
        // mBackUrl is static and outlives the previous test's activity; blanking it before the
        // activity is built keeps tests independent.
        EPaybankApplication.mBackUrl = "";
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        web = (WebView) menu.findViewById(R.id.main_webview);
        js = (JspInterface) shadowOf(web).getJavascriptInterface("interface");
        app = (EPaybankApplication) menu.getApplication();
        // Runs work posted during start-up so that a later last-loaded URL can only come from a
        // test's own call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the function and gives the page's answer to it, then checks jstonative's own answer. */
    private String answer(String function, String params) {
        js.jstonative(function, params);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // runOneTask runs just the first posted task, whose load must be the reply, so the URL
        // read next is that reply and not the closing nativetojs(0,1) that idling produces
        // afterwards.
        looper.runOneTask();
        String answer = shadowOf(web).getLastLoadedUrl();
        looper.idle();
        assertEquals("javascript:nativetojs(0,1)", shadowOf(web).getLastLoadedUrl());
        return answer;
    }

    @Test
    public void netstatusAndUserinfoAnswerThePage() {
        // The default network state must answer '1'; removing the active network flips the reply
        // to '0'.
        assertEquals("javascript:nativetojs('renetsta','1')", answer("netstatus", ""));
        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("javascript:nativetojs('renetsta','0')", answer("netstatus", ""));

        // The device id is readable only once READ_PHONE_STATE is granted. The reply joins eight
        // fields with double underscores: 1.0.0, Android, manufacturer, device id, an empty field,
        // latitude, longitude and push client id; without a location fix both coordinates are
        // empty, hence eight underscores in a row.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) menu.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-1");
        String client = PushManager.getInstance().getClientid(app);
        assertEquals("javascript:nativetojs('reuserinfo','1.0.0__Android__" + Build.MANUFACTURER + "__dev-1________"
                + client + "')", answer("userinfo", ""));
        // With a last known GPS fix at 31.5, 121.25, the same reply carries both coordinates in
        // those two fields.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        shadowOf((LocationManager) menu.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        assertEquals("javascript:nativetojs('reuserinfo','1.0.0__Android__" + Build.MANUFACTURER + "__dev-1____31.5__121.25__"
                + client + "')", answer("userinfo", ""));
    }

    @Test
    public void localPagesAndBackAddress() {
        // jumpfile loads the named file from the Html asset folder at once, with no reply; a value
        // such as c.html__x keeps only the part before the first double underscore.
        js.jstonative("jumpfile", "a.html");
        assertEquals("file:///android_asset/Html/a.html", shadowOf(web).getLastLoadedUrl());
        js.jstonative("jumpfile", "c.html__x");
        assertEquals("file:///android_asset/Html/c.html", shadowOf(web).getLastLoadedUrl());
        js.jstonative("login", "");
        assertEquals("file:///android_asset/demo.html", shadowOf(web).getLastLoadedUrl());

        // setbackaction stores a full address as given, maps a bare file name, again cut at __,
        // into the Html asset folder, and clears the back address for an empty value.
        js.jstonative("setbackaction", "https://app.paysite.example/b.do");
        assertEquals("https://app.paysite.example/b.do", EPaybankApplication.mBackUrl);
        js.jstonative("setbackaction", "b.html__y");
        assertEquals("file:///android_asset/Html/b.html", EPaybankApplication.mBackUrl);
        js.jstonative("setbackaction", "");
        assertEquals("", EPaybankApplication.mBackUrl);
    }

    @Test
    public void barAndTabCommandsReachTheMenu() {
        View tabs = menu.findViewById(R.id.rl_menu_tab);
        // Hiding sets the tab bar's height to 0 rather than changing its visibility, so the
        // original height is kept to check the restore against.
        int height = tabs.getLayoutParams().height;
        answer("settoolbarhidden", "1");
        assertEquals(0, tabs.getLayoutParams().height);
        answer("settoolbarhidden", "0");
        assertEquals(height, tabs.getLayoutParams().height);
        // Item 3 must colour the third tab's label 0xff375AA5, the colour MenuActivityTest expects
        // for a selected tab.
        answer("setselectitem", "3");
        assertEquals(0xff375AA5, ((TextView) menu.findViewById(R.id.tv_menu_003)).getCurrentTextColor());
        // hasnewmessage shows the hint dot for 1 and sets it GONE for 0.
        answer("hasnewmessage", "1");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.iv_hint).getVisibility());
        answer("hasnewmessage", "0");
        assertEquals(View.GONE, menu.findViewById(R.id.iv_hint).getVisibility());
    }

    @Test
    public void wechatSharesAWebPageToFriendsAndMoments() {
        // The API object from getWXAPI keeps the last request it was given in lastReq, which is
        // read after each call.
        WXAPIFactory.StandIn wechat = (WXAPIFactory.StandIn) app.getWXAPI();
        // The expected thumbnail is the share_log drawable encoded by Util.bmpToByteArray; byte
        // equality requires the share to build identical PNG bytes.
        byte[] thumb = Util.bmpToByteArray(BitmapFactory.decodeResource(menu.getResources(), R.drawable.share_log), true);
        String[] functions = {"wxfriendshare", "wxgroupshare"};
        // The loop index is also the expected scene: the friend function must send scene 0 and the
        // group function scene 1, each splitting Title__Desc__URL into title, description and page
        // URL.
        for (int scene = 0; scene < 2; scene++) {
            js.jstonative(functions[scene], "Title__Desc__http://site/x");
            SendMessageToWX.Req req = wechat.lastReq;
            assertEquals(scene, req.scene);
            assertEquals("http://site/x", req.message.mediaObject.webpageUrl);
            assertEquals("Title", req.message.title);
            assertEquals("Desc", req.message.description);
            assertArrayEquals(thumb, req.message.thumbData);
        }
    }

    @Test
    public void qqSharesTellHowTheyEnded() {
        // Before the package installed below exists, the share still records its bundle, with
        // request type 1 and a fixed target URL, but must end in a failure toast carrying the
        // SDK's message.
        js.jstonative("qqfriendshare", "");
        Bundle share = app.getTencent().lastShare;
        assertEquals(1, share.getInt("req_type"));
        assertEquals("http://www.qq.com/news/1.html", share.getString("targetUrl"));
        assertEquals("分享失败：QQ is not installed", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once a package with that name is installed, the same share must report success.
        shadowOf(menu.getPackageManager()).installPackage(qq);
        js.jstonative("qqfriendshare", "");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The group share carries an empty target URL and must fail, whatever the message text.
        js.jstonative("qqgroupshare", "");
        assertEquals("", app.getTencent().lastShare.getString("targetUrl"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
    }
}
