// Stand-in for the Audience Network SDK (not the real one): only what this app calls; no network.
package com.facebook.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
