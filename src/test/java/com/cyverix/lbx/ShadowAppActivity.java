// Stands in for the game's native library: counts and logs each closeVideo() call.
package com.cyverix.lbx;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    /**
     * The counter is never reset here; tests zero it themselves.
     */
    public static int closeVideoCalls;

    @Implementation
    protected static void closeVideo() {
        closeVideoCalls++;
        Log.i("game", "closeVideo");
    }
}
