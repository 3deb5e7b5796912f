// Stands in for the game's native library, which implements AppActivity.closeVideo(): it counts
// each call the game receives and logs it.
package com.cyverix.lbx;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    public static int closeVideoCalls;

    @Implementation
    protected static void closeVideo() {
        closeVideoCalls++;
        Log.i("game", "closeVideo");
    }
}
