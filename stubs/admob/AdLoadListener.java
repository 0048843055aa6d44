// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package admob;

public abstract class AdLoadListener {

    public void onAdFailedToLoad(AdResult error) {
    }
}
