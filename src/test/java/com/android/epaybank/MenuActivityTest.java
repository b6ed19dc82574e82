/*
 * Exercises the guide and MenuActivity under Robolectric: tab clicks and the pages they load
 * online and offline, the title bar and back button, broadcast commands that resize bars and
 * toggle the hint dot, and the WebView client's loading dialog, link handling and error page.
 * Helpers click a view and idle the main looper so posted UI work has run before anything is
 * checked.
 */
package com.android.epaybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.epaybank.utils.EPaybankWebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The guide, the main screen, the page commands and page loading. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private MenuActivity menu;
    private WebView web;

    @Before
    public void setUp() {
        // The back address and the title history are static in EPaybankApplication and outlive
        // each test's activity, so both are reset before it is built.
        EPaybankApplication.mBackUrl = "";
        EPaybankApplication.OpenTitle.clear();
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        web = (WebView) menu.findViewById(R.id.main_webview);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        menu.findViewById(id).performClick();
        idle();
    }

    private String url() {
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Reads the resource id Robolectric recorded for the background drawable, as a string to match
     * the resource id plus empty string expectations.
     */
    private static String resourceOf(ImageView icon) {
        return shadowOf(icon.getBackground()).getCreatedFromResId() + "";
    }

    @Test
    public void guideTapOnThirdPageOpensTheMenu() {
        MainActivity guide = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager_main);
        // Idling after the page change lets the pager create the third page's view; tapping that
        // view must start MenuActivity and finish the guide.
        pager.setCurrentItem(2);
        idle();
        guide.findViewById(R.id.third_fragement).performClick();
        idle();
        assertEquals(MenuActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void homePageAndTabsHighlightThemselves() {
        // Start-up loads the local first page. Tab 3 then loads its remote page, swaps its icon to
        // the pressed drawable while tab 1 keeps the normal one, and colours labels 0xff375AA5
        // when selected and 0xff969696 otherwise.
        assertEquals("file:///android_asset/Html/1.html", url());
        click(R.id.rl_menu_003);
        assertEquals("https://app.paysite.example/page/finance/querySaleTrustProducts.do", url());
        assertEquals(R.drawable.menu_003_press + "", resourceOf((ImageView) menu.findViewById(R.id.iv_menu_003)));
        assertEquals(R.drawable.menu_001_normal + "", resourceOf((ImageView) menu.findViewById(R.id.iv_menu_001)));
        assertEquals(0xff375AA5, ((TextView) menu.findViewById(R.id.tv_menu_003)).getCurrentTextColor());
        assertEquals(0xff969696, ((TextView) menu.findViewById(R.id.tv_menu_004)).getCurrentTextColor());

        click(R.id.rl_menu_004);
        assertEquals("https://app.paysite.example/person.do", url());
    }

    @Test
    public void offlineTabsShowTheHintAndTheLocalPage() {
        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tab 2 reveals the network hint and its cancel icon hides it; tab
        // 4 then loads its local asset page instead of the remote one the online test expects.
        shadowOf(cm).setActiveNetworkInfo(null);
        View hint = menu.findViewById(R.id.rl_menu_network_hint);
        click(R.id.rl_menu_002);
        assertEquals(View.VISIBLE, hint.getVisibility());
        click(R.id.iv_menu_network_cancel);
        assertEquals(View.GONE, hint.getVisibility());
        click(R.id.rl_menu_004);
        assertEquals("file:///android_asset/Html/4.html", url());
    }

    @Test
    public void titlesReachTheBarAndBackRestoresThem() {
        TextView title = (TextView) menu.findViewById(R.id.menu_title_info);
        // Each history entry is followed by its title callback, as a page load would be, so the
        // title list holds Home then Page A and the bar shows Page A once the posted message runs.
        shadowOf(web).pushEntryToHistory("file:///android_asset/Html/1.html");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Home");
        shadowOf(web).pushEntryToHistory("https://app.paysite.example/a.do");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Page A");
        idle();
        assertEquals("Page A", title.getText().toString());

        // A stored back address wins: the back button loads it and clears it without calling
        // goBack, as the single goBack counted later shows.
        EPaybankApplication.mBackUrl = "file:///android_asset/Html/b.html";
        click(R.id.menu_title_back);
        assertEquals("file:///android_asset/Html/b.html", url());
        assertEquals("", EPaybankApplication.mBackUrl);

        // With no back address the button calls goBack once and puts the earlier title, Home, back
        // on the bar.
        click(R.id.menu_title_back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals("Home", title.getText().toString());
    }

    @Test
    public void settingsIconOpensSettings() {
        click(R.id.iv_menu_title_set);
        assertEquals(SettingsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends the menu broadcast with its chooes extra; idling delivers it to the activity's
     * receiver before the checks.
     */
    private void command(int chooes) {
        menu.sendBroadcast(new Intent(EPaybankApplication.ACTION_MENU_CHOOES).putExtra("chooes", chooes));
        idle();
    }

    @Test
    public void broadcastCommandsDriveTheBars() {
        View tabs = menu.findViewById(R.id.rl_menu_tab);
        View titleBar = menu.findViewById(R.id.rl_menu_title);
        View dot = menu.findViewById(R.id.iv_hint);
        int height = tabs.getLayoutParams().height;
        // A positive value selects that tab, -1 collapses both bars to height 0, 0 restores them
        // with the tab bar at its original height, -2 shows the hint dot and -3 hides it.
        command(2);
        assertEquals(0xff375AA5, ((TextView) menu.findViewById(R.id.tv_menu_002)).getCurrentTextColor());
        command(-1);
        assertEquals(0, tabs.getLayoutParams().height);
        assertEquals(0, titleBar.getLayoutParams().height);
        command(0);
        assertEquals(height, tabs.getLayoutParams().height);
        assertNotEquals(0, titleBar.getLayoutParams().height);
        command(-2);
        assertEquals(View.VISIBLE, dot.getVisibility());
        command(-3);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void pageLoadingShowsTheDialogAndKeepsLinksInTheView() {
        EPaybankWebViewClient client = (EPaybankWebViewClient) shadowOf(web).getWebViewClient();
        // A page start must show a loading dialog and the matching finish must dismiss it.
        client.onPageStarted(web, "https://app.paysite.example/x.do", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        client.onPageFinished(web, "https://app.paysite.example/x.do");
        assertFalse(dialog.isShowing());
        client.onPageStarted(web, "https://app.paysite.example/slow.do", null);
        // A page that never finishes: after ten seconds of looper time the dialog must be closed
        // anyway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An ordinary http link returns true and is loaded in the same WebView; the custom-scheme
        // payment link loads nothing there, so the last URL stays unchanged.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://site.example/y"));
        assertEquals("http://site.example/y", url());
        client.shouldOverrideUrlLoading(web, "cmbnetpay://m.cmbchina.com?actiontype=openNetpayUrl&data=z");
        assertEquals("http://site.example/y", url());
        // A load error replaces the page body with an empty string through a javascript: URL, so
        // no error page is left showing.
        client.onReceivedError(web, -2, "failed", "http://site.example/y");
        assertEquals("javascript:document.body.innerHTML=\"\"", url());
    }
}
