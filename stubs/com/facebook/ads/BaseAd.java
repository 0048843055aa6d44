// Stand-in for the Audience Network SDK (not the real one): only what this app calls; no network.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Shared id/listener/load logic; AdView (a FrameLayout) uses post() directly. */
abstract class BaseAd<L extends AdListener> implements Ad {

    final String placementId;
    L listener;

    BaseAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public String getAdHeadline() {
        return "Ad " + placementId;
    }

    public LoadConfig.Builder<L> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    public void loadAd(LoadConfig<L> config) {
        listener = config.listener;
        post(this, listener, null);
    }

    /** Posts onAdLoaded (after running onSuccess) or onError to the main thread. */
    static void post(Ad ad, AdListener listener, Runnable onSuccess) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(ad.getPlacementId())) {
                if (listener != null) {
                    listener.onError(ad, new AdError("empty placement id"));
                }
                return;
            }
            if (onSuccess != null) {
                onSuccess.run();
            }
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }
}
