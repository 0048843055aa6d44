// Stand-in for the Audience Network SDK (not the real one): only what this app calls; no network.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class NativeBannerAdView {

    public enum Type {
        HEIGHT_100(100);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    /**
     * Renders only a headline TextView with two colors, where the real view lays out a full native
     * banner.
     */
    public static View render(Context context, NativeBannerAd ad, Type type,
                              NativeAdViewAttributes attrs) {
        TextView text = new TextView(context);
        text.setText(ad.getAdHeadline());
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(attrs.getBackgroundColor());
        text.setTextColor(attrs.getTitleTextColor());
        float dp = context.getResources().getDisplayMetrics().density;
        text.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (type.heightDp * dp)));
        return text;
    }
}
