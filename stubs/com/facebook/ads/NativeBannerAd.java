// Stand-in for the Audience Network SDK (not the real one): only what this app calls; no network.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends BaseAd<NativeAdListener> {

    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }
}
