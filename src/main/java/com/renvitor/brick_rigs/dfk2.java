/*
 * Detail screen for one guide entry. It reads the index passed as the "idguide" extra, looks it up
 * in the static list dfk3 builds, and shows that item's description and image. AdManager is
 * created only after that lookup succeeds. It then fills the banner and, depending on
 * LevelConfig.nativeCount, up to two native slots, and unused slots are collapsed to zero height.
 * Back may first show a rewarded ad, then always runs the normal back behaviour.
 */
package com.renvitor.brick_rigs;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.levels.AdManager;
import app.levels.LevelConfig;
import base.BaseActivity;
import models.GuideItem;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;

public class dfk2 extends BaseActivity {

    AdManager adHelper;
    ImageView guidePicture;
    TextView guideText;
    RelativeLayout guideBannerLayout;
    /**
     * Banner-slot template, filled together with guideBannerLayout through showBackAds.
     */
    TemplateView guideAdView;
    RelativeLayout guideNativeLayout;
    /**
     * Upper native slot, paired with guideNativeLayout.
     */
    TemplateView guideAdView1;
    RelativeLayout middleLayout;
    TemplateView middleAdView;

    /**
     * Collapses a slot to zero height while it stays in the layout. The view must already have
     * layout params.
     */
    void hideAdView(TemplateView adView) {
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        params.height = 0;
        adView.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {

        // A rewarded ad needs either network flag plus backAdsEnabled. super.onBackPressed runs
        // whether or not an ad is shown.
        if (LevelConfig.admobEnabled | LevelConfig.secondaryNetworkEnabled)
            if (LevelConfig.backAdsEnabled) {
                adHelper.showRewardedAd(true);
            }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dfk2);

        guidePicture = findViewById(R.id.pictureGuide);
        guideNativeLayout = findViewById(R.id.nativeguide);
        guideText = findViewById(R.id.guide);
        guideBannerLayout = findViewById(R.id.bannerguide);
        middleLayout = findViewById(R.id.native_middle);
        guideAdView1 = findViewById(R.id.nativebanneradmbguide);
        middleAdView = findViewById(R.id.nativebanneradmbmiddle);
        guideAdView = findViewById(R.id.nativebannerbannerguide);

        // The index falls back to 0 when the extra is absent. It indexes dfk3.itemList, which dfk3
        // fills before starting this screen. A screen restored after the process was killed finds
        // the list unset and closes.
        if (dfk3.itemList == null) {
            finish();
            return;
        }
        int id = getIntent().getIntExtra("idguide", 0);
        // The element at id must be a GuideItem, or the cast throws. An id at or beyond the list
        // size throws IndexOutOfBoundsException.
        GuideItem currentItem = (GuideItem) dfk3.itemList.get(id);

        guideText.setText(currentItem.getDescription());
        Glide.with(getApplicationContext()).load(currentItem.getImage()).into(guidePicture);

        // Created only after the list check, so a screen that finishes early requests no ads.
        adHelper = new AdManager(this, this);

        // The banner is requested whatever nativeCount is.
        adHelper.showBackAds(guideBannerLayout, guideAdView);

        // nativeCount sets which native slots show: 0 none, 1 only the middle one, 2 or 3 both.
        // Any other value leaves both views untouched.
        switch (LevelConfig.nativeCount) {
            case 0:
                hideAdView(guideAdView1);
                hideAdView(middleAdView);
                break;
            case 1:
                adHelper.showAdsByConfig(middleLayout, middleAdView);
                hideAdView(guideAdView1);
                break;
            case 2:
            case 3:
                adHelper.showAdsByConfig(guideNativeLayout, guideAdView1);
                adHelper.showAdsByConfig(middleLayout, middleAdView);
                break;
        }
    }
}
