// Stand-in for Unity Ads: after initialize each placement has one ad ready, which a show plays and spends.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final Set<String> spent = new HashSet<>();
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        spent.clear();
    }

    public static boolean isReady(String placementId) {
        return listener != null && !spent.contains(placementId);
    }

    /**
     * Start and finish fire at once inside this call, while the real SDK reports them after the ad
     * has played.
     */
    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "not ready: " + placementId);
            return;
        }
        spent.add(placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
