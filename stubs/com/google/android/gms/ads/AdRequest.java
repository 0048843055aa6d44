// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package com.google.android.gms.ads;

public final class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
