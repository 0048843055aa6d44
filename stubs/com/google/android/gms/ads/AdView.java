// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends com.google.android.gms.ads.BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
