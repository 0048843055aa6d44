// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;


public class TemplateView extends FrameLayout {

    private TextView headline;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the main background is applied here; the real template styles its whole inflated
     * layout.
     */
    public void setStyles(NativeTemplateStyle style) {
        if (style.getMainBackgroundColor() != null) {
            setBackground(style.getMainBackgroundColor());
        }
    }

    /**
     * Shows just the headline, whereas the real template fills in every part of the ad.
     */
    public void setNativeAd(NativeAd ad) {
        if (headline == null) {
            headline = new TextView(getContext());
            headline.setTextColor(Color.BLACK);
            addView(headline);
        }
        headline.setText(ad.getHeadline());
    }
}
