/*
 * Checks helper calls the app offers: the first-version preference in UserConfig, address lookup
 * in LocationUtils, the single updatable notification of NotificationUtil and the download enqueue
 * of EPaybankDownLoadUtil. @Config installs PlaceGeocoder for every test here, so each address is
 * built from the coordinates asked about and shows which location fix was used.
 */
package com.android.epaybank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.epaybank.bll.config.UserConfig;
import com.android.epaybank.bll.http.EPaybankDownLoadUtil;
import com.android.epaybank.utils.LocationUtils;
import com.android.epaybank.utils.NotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The calls that the app offers to other code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OfferedCallsTest.PlaceGeocoder.class)
public class OfferedCallsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A geocoder that names the place it was asked about, or finds nothing when told so. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static so a test can switch it; the test that sets it resets it in finally, so a failed
         * assertion cannot leave later tests with an empty geocoder.
         */
        static boolean findsNothing;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (!findsNothing) {
                Address address = new Address(Locale.CHINA);
                // Example: a fix at 30.0, 120.0 gives the line place 30.0,120.0.
                address.setAddressLine(0, "place " + latitude + "," + longitude);
                found.add(address);
            }
            return found;
        }
    }

    @Test
    public void userConfigKeepsTheFirstVersion() {
        assertTrue(UserConfig.SetFristVer("2.1", context));
        assertEquals("2.1", UserConfig.GetFristVer(context));
        // Reading the file directly pins where the value lives: file UserConfig_is_path, key
        // is_path.
        assertEquals("2.1", context.getSharedPreferences("UserConfig_is_path", 0).getString("is_path", null));
    }

    /**
     * Longitude stays 120.0, so latitude alone tells the network fix (30.0) from the GPS fix
     * (31.0).
     */
    private static Location at(String provider, double latitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(120.0);
        return location;
    }

    @Test
    public void currentAddressPrefersGpsThenNetwork() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationUtils utils = new LocationUtils(context);
        // With no fix the address is null; a network fix alone is used; once a GPS fix exists it
        // wins; an empty geocoder result gives null again.
        assertNull(utils.getCurrentAddress());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(LocationManager.NETWORK_PROVIDER, 30.0));
        assertEquals("place 30.0,120.0", utils.getCurrentAddress());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 31.0));
        assertEquals("place 31.0,120.0", utils.getCurrentAddress());
        PlaceGeocoder.findsNothing = true;
        try {
            assertNull(utils.getCurrentAddress());
        } finally {
            PlaceGeocoder.findsNothing = false;
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationIsPostedAloneAndUpdated() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An earlier notification is posted first; a count of one afterwards means CommonNotice
        // leaves only its own.
        manager.notify(1, new Notification());
        NotificationUtil.CommonNotice(context, "Title", "Ticker", "First");
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ticker", shown.tickerText);
        // The remote content view is inflated into a throwaway parent to read its texts; the time
        // must be two digits, a colon and two digits.
        View view = shown.contentView.apply(context, new FrameLayout(context));
        assertEquals("Title", text(view, R.id.tv_message_notification_contentTitle));
        assertEquals("First", text(view, R.id.tv_message_notification_contentText));
        assertTrue(text(view, R.id.tv_message_notification_time).matches("\\d\\d:\\d\\d"));

        // updateNotifictionText takes no context, so it must act on the notification posted
        // before; only the content text changes and the count stays one.
        NotificationUtil.updateNotifictionText("Second");
        assertEquals(1, shadowOf(manager).size());
        view = shadowOf(manager).getAllNotifications().get(0).contentView.apply(context, new FrameLayout(context));
        assertEquals("Second", text(view, R.id.tv_message_notification_contentText));
    }

    @Test
    public void downloadIsEnqueuedOnce() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric numbers downloads from 0, the device from 1: take id 0 with another download
        manager.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://h/other")));
        // The address holds a space and non-ASCII characters so the escaping of the enqueued URI
        // is checked.
        EPaybankDownLoadUtil util = new EPaybankDownLoadUtil(context, "http://h/a b/名.apk");
        util.beginDownload();
        // The second call must not enqueue again: the two requests counted are the earlier
        // unrelated one and this helper's single one.
        util.beginDownload();
        assertEquals(2, shadowOf(manager).getRequestCount());
        // The helper stores its download id in record_file under key_download_id; the request
        // behind that id must carry the check_download_title string and the exact escaped address
        // asserted.
        long id = context.getSharedPreferences("record_file", 0).getLong("key_download_id", 0);
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        assertEquals(context.getString(R.string.check_download_title), shadowOf(request).getTitle().toString());
        assertEquals("http://h/a%20b/%C3%FB.apk", shadowOf(request).getUri().toString());
    }
}
