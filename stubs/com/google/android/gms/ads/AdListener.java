// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
