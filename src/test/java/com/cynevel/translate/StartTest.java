/*
 * Checks the start-up chain. SplashActivity opens the database and, after a timed delay, moves on
 * to AdverActivity while ignoring Back. The ad query and the ad screen also run with the target
 * SDK set to Android 7, and each home button starts its own screen.
 */
package com.cynevel.translate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;

import com.cynevel.translate.fb.FeedBackActivity;
import com.cynevel.translate.ui.AActivity;
import com.cynevel.translate.ui.AdverActivity;
import com.cynevel.translate.ui.BActivity;
import com.cynevel.translate.ui.MainActivity;
import com.cynevel.translate.util.FileUtil;
import com.cynevel.translate.util.SystemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;
import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensAndCopiesTheDatabaseThenOpensTheAdScreen() {
        // Creating the splash screen is enough to leave the database open and copied into
        // translate_data_path.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(SystemInfo.database.isOpen());
        assertTrue(new File(SystemInfo.translate_data_path, FileUtil.DATABASE_NAME).isFile());

        // A full Back press, down then up, leaves the splash screen running.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());

        // The move happens at 1.5 s: nothing has started after 1400 ms of looper time, and
        // AdverActivity starts, with the splash finishing, 100 ms later.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(AdverActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adQueryAndAdScreenRunOnAndroidSevenAndLater() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the target SDK to Android 7 (N), so the code runs under that level's behaviour.
        context.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        HttpServer server = AdServer.start(Uri.parse(context.getString(R.string.ad_server)).getPort());
        try {
            Robolectric.setupActivity(SplashActivity.class).task.get(10, TimeUnit.SECONDS);
        } finally {
            server.stop(0);
        }
        Robolectric.setupActivity(AdverActivity.class);
        // A count of 1 shows that the ad screen's own start-up work ran through at this SDK level.
        assertEquals(1, context.getSharedPreferences("Translate", Context.MODE_PRIVATE).getInt("adver_count", 0));
    }

    @Test
    public void mainScreenButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.useful, R.id.dict, R.id.feedback};
        Class<?>[] screens = {AActivity.class, BActivity.class, FeedBackActivity.class};
        // getNextStartedActivity removes the intent it returns, so each round sees only the screen
        // its own click started.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
