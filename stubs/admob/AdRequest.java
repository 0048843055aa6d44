// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package admob;

public final class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
