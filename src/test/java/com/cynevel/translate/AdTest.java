/*
 * Tests the ad flow under Robolectric: SplashActivity runs the query, a local AdServer answers it,
 * and AdverActivity shows either the bundled image or the downloaded one. Tests that need the
 * server start it on the port taken from the ad_server setting, and the @After hook stops it, so a
 * test that never calls startServer finds the server unreachable. The tests tell the two images
 * apart by the colour of the top-left pixel.
 */
package com.cynevel.translate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ImageView;

import com.cynevel.translate.ui.AdverActivity;
import com.cynevel.translate.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * These are the ARGB top-left pixel colours of the bundled image and of the served one,
     * compared against getPixel results.
     */
    private static final int BUNDLED = 0xFFF5A623, SERVED = 0xFF7B3FA0;
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("Translate", Context.MODE_PRIVATE);
    private HttpServer server;

    private String startServer() throws Exception {
        // The port comes from the configured URL, so the app's real request reaches this server;
        // the returned string is what its /ads answer is expected to equal.
        server = AdServer.start(Uri.parse(context.getString(R.string.ad_server)).getPort());
        return context.getString(R.string.ad_server) + "ads.png";
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void launchSplashAndWaitForQuery() throws Exception {
        // Waiting on the splash screen's task blocks until doInBackground has finished, so the
        // preference is written before the asserts run; taking longer than 10 s fails the test
        // with a TimeoutException.
        Robolectric.setupActivity(SplashActivity.class).task.get(10, TimeUnit.SECONDS);
    }

    private int shownColour(AdverActivity adver) {
        // The casts assume the view already holds a BitmapDrawable; anything else throws
        // ClassCastException and fails the test.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) adver.findViewById(R.id.img_adver)).getDrawable()).getBitmap();
        return bitmap.getPixel(0, 0);
    }

    @Test
    public void queryTaskSavesThePathTheServerAnswers() throws Exception {
        String url = startServer();
        launchSplashAndWaitForQuery();
        assertEquals(url, prefs.getString("path", null));
    }

    @Test
    public void serverDownSavesNothing() throws Exception {
        // No server is running, so the request fails with an IOException and QueryTask writes
        // nothing.
        launchSplashAndWaitForQuery();
        assertFalse(prefs.contains("path"));
    }

    @Test
    public void laterLaunchShowsTheServedImageThenOpensMain() throws Exception {
        startServer();
        launchSplashAndWaitForQuery();
        // The first ad screen still shows the bundled image even though a path is already saved;
        // only the second launch uses it.
        AdverActivity first = Robolectric.setupActivity(AdverActivity.class);
        assertEquals(BUNDLED, shownColour(first));

        AdverActivity later = Robolectric.setupActivity(AdverActivity.class);
        // The served image loads in the background, so this polls up to 100 times. Each round
        // sleeps 50 ms of real time and advances the main looper 50 ms, until the view holds a
        // BitmapDrawable, which gives about 5 s at most.
        for (int i = 0; i < 100 && !(((ImageView) later.findViewById(R.id.img_adver)).getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(SERVED, shownColour(later));
        assertEquals(2, prefs.getInt("adver_count", 0));
        // Advancing 3 s of looper time lets the ad screen's delayed start of MainActivity run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkShowsTheBundledImage() {
        // Sets the state a later launch would have, a count of 1 and a saved path, then removes
        // the active network, so the bundled image must win despite the path.
        prefs.edit().putInt("adver_count", 1).putString("path", context.getString(R.string.ad_server) + "ads.png").commit();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(BUNDLED, shownColour(Robolectric.setupActivity(AdverActivity.class)));
    }
}
