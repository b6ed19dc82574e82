package com.android.epaybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.epaybank.bll.http.SystemService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

/** Settings from the main screen's icon, the help center and about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        UpdateTest.serve("1.0.0", "1.0.0", "").stop();
        Robolectric.buildService(SystemService.class).create();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.iv_menu_title_set).performClick();
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private <T extends Activity> T open(int row, Class<T> type) {
        settings.findViewById(row).performClick();
        T opened = Robolectric.buildActivity(type, shadowOf(settings).getNextStartedActivity()).setup().get();
        opened.findViewById(R.id.menu_title_back).performClick();
        assertTrue(opened.isFinishing());
        return opened;
    }

    @Test
    public void helpAboutAndBack() {
        HelpCenterActivity help = open(R.id.settings_help_center, HelpCenterActivity.class);
        assertEquals("https://app.paysite.example/page/help/helpMain.html",
                shadowOf((WebView) help.findViewById(R.id.help_center_webview)).getLastLoadedUrl());
        AboutUsActivity about = open(R.id.settings_about_us, AboutUsActivity.class);
        assertEquals("当前版本：1.0.0", ((TextView) about.findViewById(R.id.tv_now_version)).getText().toString());

        settings.findViewById(R.id.menu_title_back).performClick();
        assertTrue(settings.isFinishing());
    }

    private void checkUpdate() {
        ShadowToast.reset();
        settings.findViewById(R.id.settings_check_update).performClick();
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.check_update_info)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkWithKnownVersions() throws Exception {
        EPaybankApplication.versionData.setCurrentver("1.0.0");
        checkUpdate();
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        EPaybankApplication.versionData.setCurrentver("1.1.0");
        EPaybankApplication.versionData.setDesc("新功能");
        EPaybankApplication.versionData.setUrl("http://127.0.0.1/new.apk");
        checkUpdate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新功能", ((TextView) dialog.findViewById(R.id.tv_get_red_packet_button_dialog_title)).getText().toString());
        dialog.findViewById(R.id.rl_get_red_packet_dialog_bind).performClick();
        DownloadManager dm = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        UpdateTest.waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        long id = settings.getSharedPreferences("downloadcomplete", 0).getLong("refernece", 0);
        assertEquals("http://127.0.0.1/new.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
    }

    @Test
    public void checkFetchesUnknownVersionsBehindTheLoadingDialog() throws Exception {
        checkUpdate();
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());

        UpdateServer server = UpdateTest.serve("1.0.0", "1.2.0", "1.2.0 更新");
        try {
            Robolectric.buildService(SystemService.class).create();
            settings.findViewById(R.id.settings_check_update).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.findViewById(R.id.iv_loading_dialog) != null && loading.isShowing());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(loading.isShowing());
            assertEquals("1.2.0 更新", ((TextView) ShadowDialog.getLatestDialog()
                    .findViewById(R.id.tv_get_red_packet_button_dialog_title)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
