// Stand-in for Chartboost's delegate: its rewarded-video callbacks, empty by default.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Only rewarded-video callbacks; Chartboost's real delegate also covers interstitials.
 */
public abstract class ChartboostDelegate {
    public void didCacheRewardedVideo(String location) {}
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
    public void didDismissRewardedVideo(String location) {}
    public void didCloseRewardedVideo(String location) {}
    public void didClickRewardedVideo(String location) {}
    public void didCompleteRewardedVideo(String location, int reward) {}
}
