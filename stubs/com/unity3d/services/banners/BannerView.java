// Stand-in for the Unity Ads SDK (not the real one): only what this app calls; no network.
package com.unity3d.services.banners;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {

    private final String placementId;
    private final UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    /**
     * This stub fetches nothing; it places a text view right away, sized by the banner size.
     */
    public void load() {
        if (TextUtils.isEmpty(placementId)) {
            Log.w("UnityAds", "banner not loaded: empty placement id");
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        TextView text = new TextView(getContext());
        text.setText("Ad " + placementId);
        text.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(text, new LayoutParams((int) (size.width * dp), (int) (size.height * dp),
                Gravity.CENTER));
    }
}
