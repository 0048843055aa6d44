// Stand-in for the Audience Network SDK (not the real one): only what this app calls; no network.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class NativeAdView {

    public static View render(Context context, NativeAd ad) {
        TextView text = new TextView(context);
        text.setText(ad.getAdHeadline());
        text.setGravity(Gravity.CENTER);
        return text;
    }
}
