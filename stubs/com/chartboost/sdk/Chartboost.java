// Stand-in for the Chartboost SDK: showing a cached rewarded video uses it up and reports complete,
// close and dismiss; caching before start fails.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final String TAG = "Chartboost";
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate = new ChartboostDelegate() {};
    private static boolean started;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = true;
        Log.i(TAG, "startWithAppId " + appId + " " + appSignature);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
    public static void onStart(Activity activity) { Log.i(TAG, "onStart"); }
    public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public static void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

    public static void cacheRewardedVideo(String location) {
        if (started) {
            cached.add(location);
            delegate.didCacheRewardedVideo(location);
        } else {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    public static void showRewardedVideo(String location) {
        // The callbacks run at once, in order, with reward 1; the real SDK plays the video first
        // and reports them later.
        if (cached.remove(location)) {
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didCloseRewardedVideo(location);
            delegate.didDismissRewardedVideo(location);
        }
    }
}
