// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package admob;

import android.content.Context;
import android.util.Log;

public final class AdSdkInitializer {

    public static void initialize(Context context) {
        Log.i("AdMob", "initialize (stand-in, nothing to do)");
    }
}
