// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package formats;

import admob.AdOptions;

public class NativeAdOptions {

    public static class Builder {
        public Builder setAdOptions(AdOptions options) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
