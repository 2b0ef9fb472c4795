/*
 * Calls AppActivity's static game hooks on a freshly launched app and checks the log tags, the
 * shadow's closeVideo counter, the finishing state and hasVideoAd. Work the activity posts to the
 * main looper runs only when idle drains it, so some tests check both before and after that call.
 * With the stub networks, Unity and Chartboost each hold one rewarded video per launch.
 */
package com.cyverix.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The game's calls into AppActivity, after the app has been started as StartTest starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private ActivityController<? extends Activity> controller;

    @Before
    public void start() throws Exception {
        // The counter is static, so without this reset it would still hold the calls made by
        // earlier tests.
        ShadowAppActivity.closeVideoCalls = 0;
        controller = StartTest.launch();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        // Only the message texts are kept, in the order they were logged, so tests can compare
        // exact sequences.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void interstitialShowsWhenLoadedThenReloadsAndDropsShowWithoutAd() {
        AppActivity.showInterAd();
        AppActivity.showAdmobIntersAd();
        idle();
        // The first show uses the ad loaded at launch and asks for another. The second show finds
        // none, and the last Loaded is that reload finishing on the looper.
        assertEquals(Arrays.asList("Loaded", "start showInterAd", "showInterAd true!", "next InterAd",
                "start showInterAd", "showInterAd false!", "Loaded"), logs("InterAd"));
    }

    @Test
    public void videoPlaysUnityThenChartboostThenNothing() {
        AppActivity.showVideoAd();
        idle();
        assertTrue(logs("video").contains("Finish  rewardedVideo COMPLETED"));
        assertEquals(1, ShadowAppActivity.closeVideoCalls);
        // This is still true after Unity is spent, because Chartboost's cached video remains.
        assertTrue(AppActivity.hasVideoAd());

        AppActivity.playVideoAd();
        idle();
        assertTrue(logs("video").contains("DID DISMISS REWARDED VIDEO 'Main Menu'"));
        assertEquals(2, ShadowAppActivity.closeVideoCalls);

        // Both networks are now spent, so nothing plays and closeVideo is not called again.
        AppActivity.showVideoAd();
        idle();
        assertEquals(2, ShadowAppActivity.closeVideoCalls);
    }

    @Test
    public void directPlaysSpendEachNetworkAndHasVideoAdFollows() {
        AppActivity.showChartboostAd();
        assertEquals(1, ShadowAppActivity.closeVideoCalls);
        assertTrue(AppActivity.hasVideoAd());
        AppActivity.showUnityAds();
        assertEquals(2, ShadowAppActivity.closeVideoCalls);
        assertFalse(AppActivity.hasVideoAd());

        AppActivity.showUnityAds();
        AppActivity.showChartboostAd();
        assertEquals(2, ShadowAppActivity.closeVideoCalls);
        assertTrue(logs("video").containsAll(Arrays.asList("show fail unity ads, no ad found!!!",
                "show fail chartboost ads, no ad found!!!")));
    }

    @Test
    public void doPayLogsOnlyOnceTheHandlerRuns() {
        AppActivity.doPay();
        // Nothing is logged yet, because the payment step is posted to the main looper rather than
        // run inside the call.
        assertTrue(logs(AppActivity.TAG).isEmpty());
        idle();
        assertEquals(Arrays.asList("Start Pay !!!"), logs(AppActivity.TAG));
    }

    @Test
    public void exitMyGameFinishesTheActivityOnceTheHandlerRuns() {
        AppActivity.exitMyGame();
        assertFalse(controller.get().isFinishing());
        idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void getRandomNeverAtZeroAlwaysAtHundred() {
        // The check is repeated because the result is random, and 0 and 100 are the bounds the
        // test expects to give a fixed answer.
        for (int i = 0; i < 1000; i++) {
            assertFalse(AppActivity.getRandom(0));
            assertTrue(AppActivity.getRandom(100));
        }
    }

    @Test
    public void chartboostPlaysOnlyWhileTheActivityIsStarted() {
        // Stopping clears the stub's host activity, so Chartboost reports no video and closeVideo
        // stays uncalled; restart starts the activity again.
        controller.pause().stop();
        AppActivity.showChartboostAd();
        assertEquals(0, ShadowAppActivity.closeVideoCalls);

        controller.restart();
        AppActivity.showChartboostAd();
        assertEquals(1, ShadowAppActivity.closeVideoCalls);
    }
}
