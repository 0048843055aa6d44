// Stand-in for the Audience Network SDK (not the real one): only what this app calls; no network.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {

    public static void initialize(Context context) {
        Log.i("AudienceNetwork", "initialize (stand-in, nothing to do)");
    }
}
