// Stand-in for the Unity Ads SDK: after initialize each placement has one ad; showing it reports
// start and finish (COMPLETED) and uses it up.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { COMPLETED }
    public enum UnityAdsError {}

    private static final Set<String> shown = new HashSet<>();
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        shown.clear();
        Log.i("UnityAds", "initialize " + gameId);
    }

    /**
     * Ready right after initialize, and onUnityAdsReady never fires; the real SDK downloads first,
     * then calls it.
     */
    public static boolean isReady(String placementId) {
        return listener != null && !shown.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (isReady(placementId)) {
            shown.add(placementId);
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
