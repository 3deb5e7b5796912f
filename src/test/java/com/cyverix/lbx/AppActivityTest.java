/*
 * Drives AppActivity under Robolectric through the static calls the game makes. Each result is
 * checked from what the stubbed SDKs write to ShadowLog under their own tags, and from the
 * closeVideo count kept by ShadowAppActivity. Every test starts from an activity that is created,
 * started and resumed, with the main looper drained. The stubs report loads through the looper, so
 * later steps need idle() before their results show.
 */
package com.cyverix.lbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyverix.mygame.brickbreaker.R;
import com.google.android.gms.ads.AdView;
import com.tendcloud.tenddata.TalkingDataGA;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        // The counter is static and outlives a test, so it is zeroed here; otherwise earlier tests
        // would add to the exact counts asserted below.
        ShadowAppActivity.closeVideoCalls = 0;
        app = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
    }

    private static void idle() {
        // Runs only tasks that are already due; a task posted with a delay needs idleFor, as in
        // the interstitial test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The log is cleared first, so the list holds only the "video" messages from this call and the
     * callbacks it posted.
     */
    private static List<String> video(Runnable call) {
        ShadowLog.clear();
        call.run();
        idle();
        return log("video");
    }

    @Test
    public void startInitialisesTheSdksAndLaysTheLoadedBannerOverTheGameView() {
        AppActivity activity = app.get();
        assertTrue(log("UnityAds").contains("initialize " + activity.getString(R.string.UnityAds_id)));
        // subList(0, 2) is used because TalkingData's onResume follows at index 2 once setup
        // resumes the activity.
        assertEquals(List.of("init " + activity.getString(R.string.TD_id) + " Google_brick",
                "account " + TalkingDataGA.getDeviceId(activity) + " ANONYMOUS"), log("TalkingDataGA").subList(0, 2));
        assertEquals("startWithAppId " + activity.getString(R.string.appId) + " " + activity.getString(R.string.appSignature),
                log("Chartboost").get(0));

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the plain game view set by the Cocos2dxActivity stub, so the banner is child
        // 1.
        AdView banner = (AdView) content.getChildAt(1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(List.of("Loaded"), log("Banner"));
        assertEquals(List.of("Loaded"), log("InterAd"));
        assertTrue(AppActivity.hasVideoAd());
    }

    @Test
    public void eachLifecycleStepReachesChartboostAndPauseResumeReachTalkingData() {
        app.pause().stop().destroy();
        // setup() already gave onCreate, onStart and onResume after startWithAppId at index 0, so
        // pause, stop and destroy complete entries 1 to 6.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                log("Chartboost").subList(1, 7));
        assertEquals(List.of("onResume", "onPause"), log("TalkingDataGA").subList(2, 4));
    }

    @Test
    public void interstitialShowsWhenLoadedAndRequestsTheNextWhenClosed() {
        ShadowLog.clear();
        AppActivity.showInterAd();
        AppActivity.showAdmobIntersAd();
        idle();
        AppActivity.showInterAd();
        idle();
        ConnectivityManager network = app.get().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        AppActivity.showInterAd();
        idle();
        shadowOf(network).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The ad loaded at setup shows and a reload is posted. showAdmobIntersAd then finds
        // nothing loaded, and idle delivers Loaded. Offline, the show still uses the ad already
        // held, but the reload fails. Back online, a retry run by idleFor logs Loaded.
        assertEquals(List.of("start showInterAd", "showInterAd true!", "next InterAd",
                "start showInterAd", "showInterAd false!", "Loaded",
                "start showInterAd", "showInterAd true!", "next InterAd", "Loaded",
                "start showInterAd", "showInterAd true!", "next InterAd", "Loaded fail", "Loaded"), log("InterAd"));
    }

    @Test
    public void videoPlaysUnityThenChartboostThenNothingAndHasVideoAdAgrees() {
        assertTrue(AppActivity.hasVideoAd());
        // Unity is ready first, so it plays, and its finish makes one closeVideo call.
        assertEquals(List.of("play video!", "Start  rewardedVideo", "Finish  rewardedVideo COMPLETED"),
                video(AppActivity::showVideoAd));
        assertEquals(1, ShadowAppActivity.closeVideoCalls);

        assertTrue(AppActivity.hasVideoAd());
        // The Unity placement stays used up until initialize runs again, so Chartboost's cached
        // video plays.
        assertEquals(List.of("play video!", "DID COMPLETE REWARDED VIDEO 'Main Menu' FOR REWARD 1",
                "DID CLOSE REWARDED VIDEO 'Main Menu'", "DID DISMISS REWARDED VIDEO 'Main Menu'"),
                video(AppActivity::playVideoAd));
        assertEquals(2, ShadowAppActivity.closeVideoCalls);

        assertFalse(AppActivity.hasVideoAd());
        // Neither network has an ad, so closeVideo is not called.
        assertEquals(List.of("play video!"), video(AppActivity::showVideoAd));
        assertEquals(2, ShadowAppActivity.closeVideoCalls);
    }

    @Test
    public void eachNetworkShowsAloneAndHasVideoAdHoldsWhileUnityAloneIsReady() {
        AppActivity.showChartboostAd();
        assertTrue(AppActivity.hasVideoAd());
        AppActivity.showUnityAds();
        assertFalse(AppActivity.hasVideoAd());
        assertEquals(List.of("show fail chartboost ads, no ad found!!!"), video(AppActivity::showChartboostAd));
        assertEquals(List.of("show fail unity ads, no ad found!!!"), video(AppActivity::showUnityAds));
        // Only the two successful shows above called closeVideo.
        assertEquals(2, ShadowAppActivity.closeVideoCalls);
    }

    @Test
    public void getRandomIsTrueForRateOfTheHundredValues() {
        int trueAtOne = 0;
        int falseAtNinetyNine = 0;
        for (int i = 0; i < 10000; i++) {
            // For rate 1, all 10000 tries coming out false has chance 0.99^10000, about 2e-44.
            assertFalse(AppActivity.getRandom(0));
            assertTrue(AppActivity.getRandom(100));
            if (AppActivity.getRandom(1)) trueAtOne++;
            if (!AppActivity.getRandom(99)) falseAtNinetyNine++;
        }
        assertTrue(trueAtOne > 0 && falseAtNinetyNine > 0);
    }

    @Test
    public void theGamesOtherCallsRun() {
        AppActivity.showLeader(3);
        AppActivity.showLeaderBoards();
        AppActivity.showSelfAd();
        idle();
        assertFalse(AppActivity.isShowSelfAd());
        assertEquals(List.of("show leader 3"), log("leader"));
    }
}
