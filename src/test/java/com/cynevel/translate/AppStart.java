/*
 * Opens each screen from its real intent and follows every activity it starts, until a screen
 * starts nothing or the main screen is reached. Because the app is launched twice, the second
 * launch runs the path taken after the first start. Each screen prints one line to standard out,
 * built by walking its view tree.
 */
package com.cynevel.translate;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynevel.translate.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start on Robolectric (README): launches it twice as the launcher would, starts each
 * screen it asks for, prints what each shows, then uses every screen the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Activity main = null;
        // The second launch sees the state the first one left, such as the copied database and the
        // saved preferences.
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("== launch " + launch);
            Intent next = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
            // When the chain ends, main holds the last screen opened, and the loop below calls
            // findViewById on it as the home screen.
            while (next != null) {
                main = open(next);
                next = waitForNext(main);
                // Printing comes after waitForNext, so the line shows the screen after its timers
                // and background work have run.
                show(main);
            }
        }
        for (int button : new int[]{R.id.useful, R.id.dict, R.id.feedback}) {
            System.out.println("== tap " + ((Button) main.findViewById(button)).getText());
            main.findViewById(button).performClick();
            Activity screen = show(open(shadowOf(main).getNextStartedActivity()));
            ListView list = (ListView) screen.findViewById(R.id.listview);
            if (list != null) {
                ((EditText) screen.findViewById(R.id.edit)).setText(list.getAdapter().getCount() > 5 ? "X" : "早");
                screen.findViewById(R.id.search).performClick();
                show(screen);
                // After the search, row 0 is the only match; clicking its freshly built view
                // starts the detail screen, which is then opened and printed.
                list.getAdapter().getView(0, null, list).performClick();
                show(open(shadowOf(screen).getNextStartedActivity()));
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // Passing the intent itself lets its extras reach the screen; setup drives the activity
        // through create, start and resume and makes it visible.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the clock run, in real time too so that background work finishes, until the screen opens another. */
    private static Intent waitForNext(Activity screen) throws InterruptedException {
        // MainActivity ends the chain at once because it starts nothing by itself; other screens
        // get up to 100 rounds, about 5 s of real time and 10 s of looper time.
        for (int i = 0; i < 100 && !(screen instanceof MainActivity); i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Returning null ends the launch loop in start.
        return null;
    }

    private static Activity show(Activity screen) {
        List<String> shown = new ArrayList<String>();
        // Starting at the decor view covers the whole window, the content layout included.
        describe(screen.getWindow().getDecorView(), shown);
        System.out.println(screen.getClass().getSimpleName() + ": " + (shown.isEmpty() ? "(empty)" : String.join("  ", shown)));
        return screen;
    }

    private static void describe(View view, List<String> shown) {
        // ListView is checked before ViewGroup because it is one; each row is built from the
        // adapter, so off-screen rows are listed too, each in braces.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                List<String> row = new ArrayList<String>();
                describe(list.getAdapter().getView(i, null, list), row);
                shown.add("{" + String.join(" / ", row) + "}");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        } else if (view instanceof Button) {
            shown.add("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            shown.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            int pixel = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(0, 0);
            // Only the RGB part of the top-left pixel is printed, as six hex digits: 0xFFF5A623
            // prints as "image #F5A623".
            shown.add(String.format("image #%06X", pixel & 0xFFFFFF));
        }
    }
}
