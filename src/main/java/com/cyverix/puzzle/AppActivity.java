/*
 * Wires Google Mobile Ads, Unity Ads and Chartboost into a Cocos2d-x game activity: it shows a
 * bottom banner, keeps an interstitial loaded and plays rewarded video from Unity Ads, falling
 * back to Chartboost. Each static entry point only posts a message code to the shared static
 * Handler, whose handleMessage calls the matching handle method. The static activity and
 * interstitial fields are set in onCreate, so the show and exit paths need onCreate to have run
 * first. When either video SDK reports that a video has ended, the native closeVideo is called.
 * The lifecycle overrides pass each event on to Chartboost.
 */
package com.cyverix.puzzle;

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
import com.cyverix.bestgame.puzzledom.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    /**
     * handleMessage switches on these values in msg.what, so each one must be distinct.
     */
    private static final int MSG_DO_PAY = 1001;
    private static final int MSG_EXIT_GAME = 1002;
    static final String TAG = "DoPay";

    private static final int MSG_SHOW_ADMOB_INTERS_AD = 113;
    private static final int MSG_SHOW_VIDEO_AD = 114;
    private static final int MSG_UNUSED = 116;
    private static final int MSG_SHARE_TO_WX = 118;

    static Activity activity;

    /**
     * These are implemented in native code and bound through JNI; paypResult is not called
     * anywhere in this class.
     */
    public static native void paypResult(int result);
    public static native void closeVideo();

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * initializes this class; the SDK calls in the handle methods run on that thread, not on the
     * caller's.
     */
    static Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DO_PAY:
                    handlerDoPay();
                    break;
                case MSG_EXIT_GAME:
                    handlerExitGame();
                    break;
                case MSG_SHOW_ADMOB_INTERS_AD:
                    handleShowAdmobIntersAd();
                    break;
                case MSG_SHOW_VIDEO_AD:
                    handleShowVideoAd();
                    break;
                case MSG_SHARE_TO_WX:
                    handlerDoPay();
                default:
                    break;
            }
        }
    };

    /*************** Chartboost*******************************/
    private ChartboostDelegate chartboost_delegate = new ChartboostDelegate() {

        // Called when a rewarded video has been cached and is available to show.
        public void didCacheRewardedVideo(String location) {
            Log.i("video", String.format("DID CACHE REWARDED VIDEO: '%s'", (location == null)
                    ? "null" : location));
        }
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            Log.i("video", String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
                            (location == null) ? "null" : location, error.name()));
        }
        public void didDismissRewardedVideo(String location) {
            Log.i("video", String.format("DID DISMISS REWARDED VIDEO '%s'",
                            location == null ? "null" : location));
            // The dismiss event, not close or complete, is what tells the native side the video is
            // gone; didCompleteRewardedVideo logs the reward but grants nothing here.
            closeVideo();
        }
        public void didCloseRewardedVideo(String location) {
            Log.i("video", String.format("DID CLOSE REWARDED VIDEO '%s'",
                            location == null ? "null" : location));
        }
        public void didClickRewardedVideo(String location) {
            Log.i("video", String.format("DID CLICK REWARDED VIDEO '%s'",
                            location == null ? "null" : location));
        }

        // Called when the user should be rewarded for watching a video.
        public void didCompleteRewardedVideo(String location, int reward) {
            Log.i("video", String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
                            (location == null) ? "null" : location, reward));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static reference used by showUnityAds and handlerExitGame; it stays null until the activity
        // is created.
        activity = this;

        // UnityAdsListener calls closeVideo when a Unity video finishes, which mirrors the
        // Chartboost dismiss path.
        UnityAds.initialize(this, getString(R.string.UnityAds_id), new UnityAdsListener());

        // Chartboost is started and given its delegate before onCreate is forwarded and a video is
        // cached.
        Chartboost.startWithAppId(this, getString(R.string.appId), getString(R.string.appSignature));
        Chartboost.setDelegate(chartboost_delegate);
        Chartboost.onCreate(this);

        // Caching the "Main Menu" location is what lets hasRewardedVideo return true later; every
        // later Chartboost check and show call uses this same string.
        Chartboost.cacheRewardedVideo("Main Menu");

        // The smart banner is laid over the game view, full width and anchored bottom-center, with
        // its height wrapping the ad.
        AdView adview = new AdView(this);
        adview.setAdSize(AdSize.SMART_BANNER);
        adview.setAdUnitId(getString(R.string.banner_ad_id));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        this.addContentView(adview, params);
        adview.loadAd(new AdRequest.Builder().build());

        // This assigns the static field that handleShowAdmobIntersAd reads; the first request goes
        // out before the listener is attached.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.inters_ad_id));
        requestNewInterstitial();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("InterAd","Loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("InterAd","Loaded fail");
                // A failed load sends a new request straight away, so an interstitial stays
                // pending.
                requestNewInterstitial();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so the next one is loaded here to
                // let isLoaded become true again.
                requestNewInterstitial();
                Log.e("InterAd","next InterAd");
            }
        });
    }

    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
    }

    /**
     * Only posts MSG_DO_PAY; the handler it reaches just logs.
     */
    public static void doPay() {
        Message message = Message.obtain();
        message.what = MSG_DO_PAY;
        mHandler.sendMessage(message);
    }

    public static void handlerDoPay() {
        Log.d(TAG, "Start Pay !!!");
    }

    public static void exitMyGame() {
        Message message = Message.obtain();
        message.what = MSG_EXIT_GAME;
        mHandler.sendMessage(message);
    }

    /**
     * activity is null until onCreate has run.
     */
    public static void handlerExitGame() {
        activity.finish();
    }


    /**
     * An alias that leads to the same message path as showAdmobIntersAd.
     */
    public static void showInterAd() {
        showAdmobIntersAd();
    }

    /**
     * 播放插屏广告
     */
    public static void showAdmobIntersAd() {
        Message message = Message.obtain();
        message.what = MSG_SHOW_ADMOB_INTERS_AD;
        mHandler.sendMessage(message);
    }

    private static InterstitialAd interstitial = null;
    public static void handleShowAdmobIntersAd() {
        Log.i("InterAd", "start showInterAd");

        // If no load has finished, nothing is shown and the caller gets no signal.
        if (interstitial.isLoaded()) {
            Log.e("InterAd", "showInterAd true!");
            interstitial.show();
        } else {
            Log.e("InterAd", "showInterAd false!");
        }
    }

    public static void playVideoAd() {
        showVideoAd();
    }

    public static void showVideoAd() {
        Message message = Message.obtain();
        message.what = MSG_SHOW_VIDEO_AD;
        mHandler.sendMessage(message);
    }

    public static void handleShowVideoAd() {
        Log.e("video", "play video!");
        // Unity Ads is tried first and Chartboost second; if neither is ready nothing plays and
        // closeVideo is not called.
        if (UnityAds.isReady("rewardedVideo")) {
            showUnityAds();
        } else if (Chartboost.hasRewardedVideo("Main Menu")) {
            showChartboostAd();
        }
    }


    public static void showUnityAds() {
        // Readiness is checked again because this method is public and can be called without
        // handleShowVideoAd.
        if (UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(activity,"rewardedVideo");
        } else {
            Log.e("video","show fail unity ads, no ad found!!!");
        }
    }

    public static void showChartboostAd() {
        if (Chartboost.hasRewardedVideo("Main Menu")) {
            Chartboost.showRewardedVideo("Main Menu");
        } else {
            Log.e("video","show fail chartboost ads, no ad found!!!");
        }
    }

    //0-100 有rate概率返回true
    public static boolean getRandom(int rate) {
        // Math.random() is in [0,1), so x is an integer from 1 to 100; with rate 30, x <= 30 holds
        // for 30 of the 100 values, a rate of 0 or less never returns true, and 100 or more always
        // does.
        int x = (int) (Math.random() * 100 + 1);

        return x <= rate;
    }

    public static boolean hasVideoAd() {
        Log.e("video", "check video!");
        // This checks the same two placements as handleShowVideoAd, so a true result means that
        // one of the two can play.
        if (Chartboost.hasRewardedVideo("Main Menu") || UnityAds.isReady("rewardedVideo")) {
            Log.e("video", "has video!");
            return true;
        } else {
            Log.e("video", "no video!");
        }
        return false;
    }

    /**
     * Returns a constant false.
     */
    public static boolean isShowSelfAd() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every lifecycle override calls super first and then the matching Chartboost method with
        // this activity.
        Chartboost.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Chartboost.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Chartboost.onResume(this);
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


    /**
     * onUnityAdsFinish calls closeVideo whatever the finishState is, so a skipped or failed video
     * also ends the video on the native side.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {
            Log.e("video", "onUnityAdsReady: " + s);
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.e("video", "Start  " + s);
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            Log.e("video", "Finish  " + s + " " + finishState);
            closeVideo();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e("video", "Error  " + unityAdsError + " " + s);
        }
    }

}
