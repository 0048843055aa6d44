// Stand-in for the Audience Network SDK (not the real one): only what this app calls; no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener l) {
        listener = l;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onAdError(new AdError("empty placement id"));
                }
                return;
            }
            ads.clear();
            next = 0;
            // This stub always yields exactly count ads without a request; the real manager
            // fetches them over the network and may get fewer.
            for (int i = 0; i < count; i++) {
                ads.add(new NativeAd(context, placementId));
            }
            if (listener != null) {
                listener.onAdsLoaded();
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        return next < ads.size() ? ads.get(next++) : null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
