// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {

    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /**
     * Unlike the real SDK, this stub fetches nothing and ignores the request; it shows a text view
     * sized from the ad size.
     */
    public void loadAd(AdRequest request) {
        final String id = adUnitId;
        if (TextUtils.isEmpty(id)) {
            Log.w("AdMob", "banner not loaded: empty ad unit id");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            float dp = getResources().getDisplayMetrics().density;
            TextView text = new TextView(getContext());
            text.setText("Ad " + id);
            text.setGravity(Gravity.CENTER);
            removeAllViews();
            addView(text, new LayoutParams((int) (adSize.width * dp), (int) (adSize.height * dp),
                    Gravity.CENTER));
        });
    }
}
