/*
 * Starts the application under Robolectric and checks in one test what start-up leaves behind and
 * where the launcher leads. The application side is judged by its registered receivers, the
 * started-service queue and the push client id; the launcher side by building the activity the
 * launch intent names and inspecting its pager.
 */
package com.android.epaybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.android.epaybank.bll.http.SystemService;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The manifest's application starts its parts; the launcher opens the guide on its first page. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsItsPartsAndTheLauncherShowsTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof EPaybankApplication);

        boolean registered = false;
        // A receiver counts only if it is a NetWorkChangeReceiver and its filter includes the
        // connectivity action, so a receiver of that class with another filter does not satisfy
        // the check.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            registered |= wrapper.broadcastReceiver instanceof NetWorkChangeReceiver
                    && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(registered);
        // getNextStartedService takes the oldest started intent, so SystemService must be the
        // first service the application starts.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, SystemService.class), service.getComponent());
        assertNotNull(PushManager.getInstance().getClientid(app));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity guide = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs work posted during creation, such as setting up the pager's pages, before its
        // adapter and current item are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager_main);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        android.support.v4.app.Fragment first = ((MainFragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(first instanceof com.android.epaybank.fragment.FristFragment);
        // A non-null view means the first page's onCreateView has already run.
        assertNotNull(first.getView());
    }
}
