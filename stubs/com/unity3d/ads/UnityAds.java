// Stand-in for the Unity Ads SDK (not the real one): only what this app calls; no network.
package com.unity3d.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {

    private static boolean initialized;
    private static final Set<String> ready = new HashSet<>();

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        if (TextUtils.isEmpty(gameId)) {
            Log.w("UnityAds", "not initialised: empty game id");
            return;
        }
        initialized = true;
    }

    /**
     * Unlike the real SDK, the placement becomes ready at once, with no network request or
     * listener, once initialize has run.
     */
    public static void load(String placementId) {
        if (initialized && !TextUtils.isEmpty(placementId)) {
            ready.add(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    /**
     * Only logs, then forgets the placement so it must be loaded again.
     */
    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            Log.w("UnityAds", "not ready: " + placementId);
            return;
        }
        Log.i("UnityAds", "ad shown: " + placementId);
        Log.i("UnityAds", "ad closed: " + placementId);
    }
}
