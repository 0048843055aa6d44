// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package appopen;

import admob.AdResult;

public abstract class AppOpenAdListener {

    public void onAdLoaded(AppOpenAd ad) {
    }

    public void onAdFailedToLoad(AdResult error) {
    }
}
