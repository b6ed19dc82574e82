package com.android.epaybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.android.epaybank.bll.http.HttpAnalyJsonManager;
import com.android.epaybank.bll.http.HttpManager;
import com.android.epaybank.bll.http.HttpSendJsonManager;
import com.android.epaybank.bll.http.SystemService;
import com.android.epaybank.entity.VersionData;
import com.android.epaybank.utils.VersionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import updateserver.UpdateServer;

/** The update check against the update server stand-in, the forced update, network change. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private UpdateServer server;
    private SystemService service;

    /** Starts the stand-in with these versions, points the setting at it and creates the service. */
    static UpdateServer serve(String minver, String currentver, String desc) throws Exception {
        UpdateServer server = new UpdateServer(0, minver, currentver, "http://127.0.0.1/new.apk", desc);
        System.setProperty("epaybank.update.url", server.address());
        EPaybankApplication.versionData = new VersionData();
        Field instance = HttpManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return server;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        server = serve("2.0.0", "2.1.0", "must update");
        service = Robolectric.buildService(SystemService.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checkFetchesTheVersionsTheServerHas() throws Exception {
        assertTrue(HttpSendJsonManager.getVersion());
        VersionData got = EPaybankApplication.versionData;
        assertEquals("2.0.0", got.getMinver());
        assertEquals("2.1.0", got.getCurrentver());
        assertEquals("http://127.0.0.1/new.apk", got.getUrl());
        assertEquals("must update", got.getDesc());

        server.stop();
        server = serve("1.0.0", "1.3.2", "小改动");
        service = Robolectric.buildService(SystemService.class).create().get();
        assertTrue(HttpSendJsonManager.getVersion());
        assertEquals("1.3.2", EPaybankApplication.versionData.getCurrentver());
        assertEquals("小改动", EPaybankApplication.versionData.getDesc());
    }

    @Test
    public void checkFailsOfflineAndWithTheServerDown() {
        ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(HttpSendJsonManager.getVersion());
        assertEquals("没有网络连接，请检查手机设置。", HttpAnalyJsonManager.lastError);

        shadowOf(cm).setActiveNetworkInfo(online);
        server.stop();
        long start = System.currentTimeMillis();
        assertFalse(HttpSendJsonManager.getVersion());
        assertTrue(System.currentTimeMillis() - start < 3000);
        assertEquals("", HttpAnalyJsonManager.lastError);
        assertNull(EPaybankApplication.versionData.getMinver());
    }

    @Test
    public void versionsCompareByNumberedParts() {
        assertEquals("1.0.0", VersionUtil.getVersionName(RuntimeEnvironment.getApplication()));
        assertTrue(VersionUtil.compareVersion("1.10", "1.9"));
        assertTrue(VersionUtil.compareVersion("1.0.1", "1.0"));
        assertFalse(VersionUtil.compareVersion("1.9", "1.10"));
        assertFalse(VersionUtil.compareVersion("1.0", "1.0.0"));
    }

    @Test
    public void menuForcesAnUpdateWhenTheAppIsBelowMinver() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("must update",
                ((TextView) dialog.findViewById(R.id.tv_get_red_packet_button_dialog_title)).getText().toString());

        DownloadManager dm = (DownloadManager) menu.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric numbers downloads from 0, the device from 1: take id 0 with another download
        dm.enqueue(new DownloadManager.Request(Uri.parse("http://h/other")));
        dialog.findViewById(R.id.rl_get_red_packet_dialog_bind).performClick();
        SharedPreferences prefs = menu.getSharedPreferences("downloadcomplete", 0);
        waitFor(() -> prefs.getLong("refernece", 0) != 0);
        long id = prefs.getLong("refernece", 0);
        assertEquals("http://127.0.0.1/new.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());

        dialog.findViewById(R.id.rl_get_red_packet_dialog_next).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuShowsNoDialogWhenTheAppIsAtMinver() throws Exception {
        server.stop();
        server = serve("1.0.0", "1.2.0", "optional");
        service = Robolectric.buildService(SystemService.class).create().get();
        Robolectric.buildActivity(MenuActivity.class).setup();
        waitFor(() -> "1.0.0".equals(EPaybankApplication.versionData.getMinver()));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void connectivityChangeStartsTheServiceOnlyWhenConnected() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
