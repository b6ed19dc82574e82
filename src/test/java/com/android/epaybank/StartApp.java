package com.android.epaybank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.epaybank.bll.http.SystemService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import updateserver.UpdateServer;

/**
 * The start (not a test; run with mvn -B test -Dtest=StartApp): the manifest's application, the service it
 * started, then the MAIN/LAUNCHER activity, with the update server stand-in running and the setting pointing
 * at it. Prints the activity shown and writes target/screen.png of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        UpdateServer server = new UpdateServer(0, "1.0.0", "1.0.0", "http://127.0.0.1/ePaybank.apk", "ePaybank 1.0.0");
        System.setProperty("epaybank.update.url", server.address());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildService(SystemService.class, shadowOf(app).getNextStartedService()).create();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(launcher, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("shown: " + shown.getClass().getName());

            View screen = shown.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote target/screen.png");
        } finally {
            server.stop();
        }
    }
}
