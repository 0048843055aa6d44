// Stand-in for the Audience Network SDK (not the real one): only what this app calls; no network.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadConfig.Builder<>();
    }

    /**
     * This stub makes no request; after a post it just shows a text label with the AdSize height,
     * where the real SDK fetches and renders an ad.
     */
    public void loadAd(LoadConfig<AdListener> config) {
        BaseAd.post(this, config.listener, () -> {
            TextView text = new TextView(getContext());
            text.setText("Ad " + placementId);
            text.setGravity(Gravity.CENTER);
            float dp = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (size.height * dp)));
        });
    }
}
