// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package admob;

public class AdResult {

    private final String message;

    public AdResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
