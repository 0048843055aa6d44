// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package admob;

public class AdOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public AdOptions build() {
            return new AdOptions();
        }
    }
}
