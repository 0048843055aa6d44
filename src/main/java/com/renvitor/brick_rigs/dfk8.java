package com.renvitor.brick_rigs;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.levels.AdManager;
import app.levels.LevelConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;

import base.BaseActivity;
import toast.ToastHelper;

public class dfk8 extends BaseActivity {

    @Override
    public void onBackPressed() {
        if (LevelConfig.admobEnabled | LevelConfig.secondaryNetworkEnabled) {
            if (LevelConfig.backAdsEnabled) {
                adManager.showRewardedAd(false);
            }
        }
        super.onBackPressed();
    }

    ImageView pictureView;
    LottieAnimationView loadingAnimation;
    TemplateView nativeBanner;
    AdManager adManager;
    RelativeLayout nativeLayout;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dfk8);

        pictureView = findViewById(R.id.picturestart);
        nativeLayout = findViewById(R.id.nativestart);
        nativeBanner = findViewById(R.id.nativebanneradmbstart);
        loadingAnimation = findViewById(R.id.loading);
        loadingAnimation.setAnimation(LevelConfig.randomResId(LevelConfig.levelRawIds));

        adManager = new AdManager(this, this);

        if (LevelConfig.nativeCount > 0) {
            adManager.showAdsByConfig(nativeLayout, nativeBanner);
        } else {
            hideView(nativeBanner);
        }


        Glide.with(getApplicationContext())
                .load(LevelConfig.randomEntryImage())
                .into(pictureView);

        ToastHelper.makeTimedToast(getApplicationContext(), "Cant Play! Check Settings ", 5000).show();
    }


    void hideView(TemplateView frameLayout) {
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = 0;
        frameLayout.setLayoutParams(layoutParams);
    }

}
