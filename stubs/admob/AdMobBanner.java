// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package admob;

import android.content.Context;

public class AdMobBanner extends com.google.android.gms.ads.BaseAdView {

    public AdMobBanner(Context context) {
        super(context);
    }
}
