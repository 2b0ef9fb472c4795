// Stand-in for the Chartboost SDK: a location cached after startWithAppId plays once, and only while the
// activity given in onStart is started, since the SDK shows its ads in that activity.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {

    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate = new ChartboostDelegate() {};
    private static boolean started;
    private static Activity hostActivity;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = true;
        cached.clear();
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void onCreate(Activity activity) {}

    public static void onStart(Activity activity) {
        hostActivity = activity;
    }

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onStop(Activity activity) {
        if (hostActivity == activity) {
            hostActivity = null;
        }
    }

    public static void onDestroy(Activity activity) {}

    public static void cacheRewardedVideo(String location) {
        if (!started) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        cached.add(location);
        delegate.didCacheRewardedVideo(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return hostActivity != null && cached.contains(location);
    }

    /**
     * All three callbacks fire within this call, with the reward fixed at 1, while the real SDK
     * reports them only after the video has played.
     */
    public static void showRewardedVideo(String location) {
        if (!hasRewardedVideo(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        cached.remove(location);
        delegate.didCompleteRewardedVideo(location, 1);
        delegate.didCloseRewardedVideo(location);
        delegate.didDismissRewardedVideo(location);
    }
}
