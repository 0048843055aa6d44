// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {

    private final String adUnitId;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            AppOpenAdLoadCallback listener) {
        // The ad always loads for any non-empty id, with no network request, and the request
        // argument is ignored.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(new LoadAdError("empty ad unit id"));
            } else {
                listener.onAdLoaded(new AppOpenAd(adUnitId));
            }
        });
    }

    /**
     * Only logs; unlike the real SDK, nothing is displayed on screen.
     */
    public void show(Activity activity) {
        Log.i("AdMob", "app open ad shown: " + adUnitId);
        Log.i("AdMob", "app open ad closed: " + adUnitId);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
