// Stand-in for the Audience Network SDK (not the real one): only what this app calls; no network.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
