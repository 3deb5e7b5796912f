// Stand-in for the AdMob SDK's interstitial: a load reports onAdLoaded later on the main looper, or
// onAdFailedToLoad(2), a network error, when offline; show() uses a loaded ad up and reports
// onAdOpened, then onAdClosed (the player closed it).
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener = new AdListener() {};
    private boolean loaded;
    private final ConnectivityManager network;

    public InterstitialAd(Context context) {
        network = context.getSystemService(ConnectivityManager.class);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = network.getActiveNetworkInfo() != null;
            if (loaded) listener.onAdLoaded(); else listener.onAdFailedToLoad(2);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Both callbacks run at once here; the real SDK opens a full-screen ad and reports onAdClosed
     * only after the user dismisses it.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
