/*
 * Hosts a Cocos2d-x game activity and, in onCreate, sets up UnityAds, TalkingData analytics,
 * Chartboost rewarded video, and an AdMob banner and interstitial. Static entry points such as
 * showInterAd, showVideoAd and showLeaderBoards do not touch the ad SDKs directly. Each one posts
 * a Message code to mHandler, whose handleMessage runs the matching handle* method on the
 * handler's thread. The static activity and interstitial fields are set only in onCreate, so those
 * entry points depend on it having run first. When a rewarded video ends, the Unity and Chartboost
 * listeners call the native closeVideo, and the lifecycle overrides forward each callback to
 * Chartboost and TalkingData.
 */
package com.cyverix.lbx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.cyverix.mygame.brickbreaker.R;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and read by showUnityAds; it stays null until the first onCreate, and each
     * later onCreate replaces it with the newest instance.
     */
    static Activity activity;

    private static int RC_SIGN_IN = 9001;
    private static GoogleApiClient mGoogleApiClient;

    private static final int REQUEST_LEADERBOARD = 1000;
    private static final String LEADERBOARD_ID = "CgkItZm_6rgHEAIQAA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any SDK setup, so static methods triggered by SDK callbacks already see
        // this activity.
        activity = this;

        // init unity-ads
        UnityAds.initialize(this, getString(R.string.UnityAds_id), new UnityAdsListener());

        //td game analytics init
        TalkingDataGA.init(this, getString(R.string.TD_id), "Google_brick");
        // Uses the TalkingData device id as the account id, so analytics are tied to the device
        // rather than to a signed-in user.
        TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);

        //chartboost init
        Chartboost.startWithAppId(this, getString(R.string.appId), getString(R.string.appSignature));
        // chartboost_delegate is an instance field initializer, which runs during construction, so
        // it is already non-null here.
        Chartboost.setDelegate(chartboost_delegate);
        Chartboost.onCreate(this);
        // "Main Menu" is the location string that hasRewardedVideo and showRewardedVideo check
        // later; all three must match or the cached video is never found.
        Chartboost.cacheRewardedVideo("Main Menu");

        //admob banner
        AdView adview = new AdView(this);
        adview.setAdSize(AdSize.SMART_BANNER);
        adview.setAdUnitId(getString(R.string.banner_ad_id));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Spans the full width and sits at the bottom centre, added on top of the existing Cocos
        // content view rather than replacing it.
        params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        this.addContentView(adview, params);
        adview.setAdListener(new AdListener() {
            public void onAdClosed() {}
            public void onAdFailedToLoad(int errorCode) {Log.e("Banner", "FailedToLoad : " + errorCode);}
            public void onAdLeftApplication() {}
            public void onAdOpened() {}
            public void onAdLoaded() {Log.e("Banner", "Loaded");}
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        //admob inters
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.inters_ad_id));
        requestNewInterstitial();

        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Starts loading the next interstitial as soon as one closes, so a later show call
                // has a chance to find isLoaded() true.
                requestNewInterstitial();
                Log.e("InterAd", "next InterAd");
            }
            // Retries the load after 30000 ms (30 s) through mHandler, rather than reloading at
            // once and possibly failing again straight away.
            public void onAdFailedToLoad(int errorCode) {Log.e("InterAd", "Loaded fail"); mHandler.postDelayed(() -> requestNewInterstitial(), 30000);}
            public void onAdOpened() {}
            public void onAdLoaded() {Log.e("InterAd", "Loaded");}
        });
    }

    public static void login() {
    }

    public static void OnConnected() {
    }

    public static void showLeader(int d)
    {
        // Only logs the argument; d is not passed on to login().
        Log.e("leader", String.format("show leader %d", d));
        login();

    }

    public static void showLeaderBoards() {
        // Message.obtain takes a message from the shared pool instead of allocating one.
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_LEADER;

        // Routed through mHandler so handleShowLeader runs on the handler's Looper thread and not
        // on the caller's thread.
        mHandler.sendMessage(msg);
    }

    public static void handleShowLeader() {
    }

    public static void submitScore(int score) {
    }

    public static void showSelfAd() {
            showAdmobSelfAd();
    }

    /**
     * Message codes for mHandler; the switch has a case for only four of them, and a delivered
     * code without a case is ignored.
     */
    private static final int MSG_SHOW_ADMOB_INTERS_AD = 113;
    private static final int MSG_SHOW_VIDEO_AD = 114;
    private static final int MSG_SHOW_LEADER = 115;
    private static final int MSG_UNUSED = 116;
    private static final int MSG_SIGN_IN = 117;
    private static final int MSG_SHARE_TO_WX = 118;
    private static final int MSG_SHOW_ADMOB_SELF_AD = 119;


    public static void showAdmobSelfAd() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_ADMOB_SELF_AD;

        mHandler.sendMessage(msg);
    }

    public static void handleShowAdmobSelfAd() {

    }

    public static void showInterAd() {
        showAdmobIntersAd();
    }

    public static void showAdmobIntersAd() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_ADMOB_INTERS_AD;

        mHandler.sendMessage(msg);
    }

    private static InterstitialAd interstitial = null;
    public static void handleShowAdmobIntersAd() {
        Log.i("InterAd", "start showInterAd");
        // When no ad has loaded, this only logs; reloading is left to the listener's onAdClosed
        // and onAdFailedToLoad.
        if (interstitial.isLoaded()) {
            Log.e("InterAd", "showInterAd true!");
            interstitial.show();
        } else {
            Log.e("InterAd", "showInterAd false!");
        }
    }

    public static void reLoadInters() {

            Log.e("InterAd", "reload inters");

    }

    /**
     * Builds a fresh default request for each load; it is called from the interstitial listener
     * callbacks as well as from onCreate.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);
    }

    public static void playVideoAd() {
        showVideoAd();
    }

    public static void showVideoAd() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_VIDEO_AD;

        mHandler.sendMessage(msg);
    }

    public static void handleShowVideoAd() {
        Log.e("video", "play video!");
        // Unity Ads takes priority. If both networks are ready, only Unity is shown, and if
        // neither is ready, nothing is shown and closeVideo is not called.
        if(UnityAds.isReady("rewardedVideo")) {
            showUnityAds();
        } else if (Chartboost.hasRewardedVideo("Main Menu")){
            showChartboostAd();
        }
    }

    private static String interstitialPlacementId = null;

    public static void showUnityAds() {
        // Rechecks readiness because this public method can also be called directly, bypassing
        // handleShowVideoAd.
        if (UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(activity, "rewardedVideo");
        } else {
            Log.e("video", "show fail unity ads, no ad found!!!");
        }
    }

    public static void showChartboostAd() {
        if (Chartboost.hasRewardedVideo("Main Menu")) {
            Chartboost.showRewardedVideo("Main Menu");
        } else {
            Log.e("video", "show fail chartboost ads, no ad found!!!");
        }
    }

    /**
     * Math.random() is in [0,1), so val lands in 1..100 after truncation. With rate 30, the 30
     * values 1..30 return true (about 30%); rate <= 0 always gives false, and rate >= 100 always
     * gives true.
     */
    public static boolean getRandom(int rate) {
        int val = (int)(Math.random()*100 + 1);

        return val<=rate;
    }

    public static boolean hasVideoAd() {
        Log.e("video", "check video!");
        // True when either network has a video ready, matching the two sources that
        // handleShowVideoAd can show.
        if(Chartboost.hasRewardedVideo("Main Menu") || UnityAds.isReady("rewardedVideo")) {

            Log.e("video", "has video!");
            return true;
        } else {
            Log.e("video", "no video!");
            return false;
        }
    }

    public static boolean isShowSelfAd() {
        return false;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes
     * AppActivity, and every posted show request runs on that thread.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {

                case MSG_SHOW_ADMOB_INTERS_AD:
                    handleShowAdmobIntersAd();
                    break;

                case MSG_SHOW_VIDEO_AD:
                    handleShowVideoAd();
                    break;

                case MSG_SHOW_LEADER:
                    handleShowLeader();
                    break;

                case MSG_SHOW_ADMOB_SELF_AD:
                    handleShowAdmobSelfAd();
                    break;
            }
        }
    };

    private ChartboostDelegate chartboost_delegate = new ChartboostDelegate() {

        /* REWARDED VIDEO DELEGATE METHODS */
        @Override
        public void didCacheRewardedVideo(String location) {
            // Substitutes the text "null" so String.format prints a readable placeholder when the
            // location is missing.
            Log.i("video", String.format("DID CACHE REWARDED VIDEO: '%s'", location == null ? "null" : location));
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            Log.i("video", String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", location == null ? "null" : location, error.name()));
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            Log.i("video", String.format("DID DISMISS REWARDED VIDEO '%s'", location == null ? "null" : location));
            // For Chartboost, only dismissal notifies native code; close, click and completion
            // just log.
            closeVideo();
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            Log.i("video", String.format("DID CLOSE REWARDED VIDEO '%s'", location == null ? "null" : location));
        }

        @Override
        public void didClickRewardedVideo(String location) {
            Log.i("video", String.format("DID CLICK REWARDED VIDEO '%s'", location == null ? "null" : location));
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Log.i("video", String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", location == null ? "null" : location, reward));
        }
    };

    /**
     * Inner class, so each instance is tied to the AppActivity that created it in onCreate.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String zoneId) {
            Log.e("video", "onUnityAdsReady: " + zoneId);
        }

        @Override
        public void onUnityAdsStart(final String zoneId) {
            Log.e("video", "Start  " + zoneId);
        }

        @Override
        public void onUnityAdsFinish(final String zoneId, final UnityAds.FinishState result) {
            Log.e("video", "Finish  " + zoneId + " " + result);
            // Calls closeVideo on any finish state, whether the video was completed, skipped or
            // errored, so native code resumes either way.
            closeVideo();
        }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {
            Log.e("video", "Error  " + error + " " + message);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle override calls super first and then forwards the same event to
        // Chartboost, which was given this activity in onCreate.
        Chartboost.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Chartboost.onPause(this);
        // Paired with TalkingDataGA.onResume in onResume, so analytics sessions follow the
        // activity's foreground time.
        TalkingDataGA.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Chartboost.onResume(this);
        TalkingDataGA.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    private boolean mResolvingConnectionFailure = false;
    private boolean mAutoStartSignInflow = true;
    private boolean mSignInClicked = false;

    /**
     * Declared native, so its body comes from a loaded native library; calling it before that
     * library is loaded throws UnsatisfiedLinkError.
     */
    public static native void closeVideo();
}
