/*
 * Stand-in for the umeng analytics service under Robolectric: its jar writes a fixed /data path,
 * which there is the host's own, so every run (tests and the start) shadows these two calls.
 */
package stubs;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    /**
     * These calls record nothing, unlike the real MobclickAgent, whose onResume and onPause track
     * session statistics.
     */
    @Implementation
    protected static void onResume(Context context) {
    }

    @Implementation
    protected static void onPause(Context context) {
    }
}
