package com.renvitor.brick_rigs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.levels.AdManager;
import app.levels.LevelConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;

import base.BaseActivity;
import toast.ToastHelper;

public class dfk6 extends BaseActivity {
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dfk6);

        adManager = new AdManager(this, this);

        bannerLayout = findViewById(R.id.bannersecond);
        nativeLayout2 = findViewById(R.id.nativeFirst2);
        nativeLayout1 = findViewById(R.id.nativeFirst1);
        picture1 = findViewById(R.id.a);
        picture2 = findViewById(R.id.b);
        picture3 = findViewById(R.id.c);

        Glide.with(getApplicationContext())
                .load(LevelConfig.randomEntryImage())
                .into(picture1);

        Glide.with(getApplicationContext())
                .load(LevelConfig.randomEntryImage())
                .into(picture2);
        Glide.with(getApplicationContext())
                .load(LevelConfig.randomEntryImage())
                .into(picture3);

        startAnimation1 = findViewById(R.id.start1);
        startAnimation2 = findViewById(R.id.start2);
        startAnimation3 = findViewById(R.id.start3);

        startAnimation1.setAnimation(LevelConfig.randomResId(LevelConfig.sceneRawIds));
        startAnimation2.setAnimation(LevelConfig.randomResId(LevelConfig.sceneRawIds));
        startAnimation3.setAnimation(LevelConfig.randomResId(LevelConfig.sceneRawIds));

        nativeAd1 = findViewById(R.id.nativebanneradmb1);
        nativeAd2 = findViewById(R.id.nativebanneradmb2);
        nativeBanner = findViewById(R.id.nativebannerBanner);

        adManager.showBackAds(bannerLayout, nativeBanner);

        if (LevelConfig.maintenanceMode) {
            adManager.showAdsByConfig(nativeLayout1, nativeAd1);
            adManager.showAdsByConfig(nativeLayout2, nativeAd2);
        }

        switch (LevelConfig.nativeCount) {
            case 0:
                hideView(nativeAd1);
                hideView(nativeAd2);
                break;
            case 1:
                adManager.showAdsByConfig(nativeLayout1, nativeAd1);
                hideView(nativeAd2);
                break;
            case 2:
            case 3:
                adManager.showAdsByConfig(nativeLayout1, nativeAd1);
                adManager.showAdsByConfig(nativeLayout2, nativeAd2);
                break;
        }


        startAnimation1.setOnClickListener(this::onStartClick1);
        startAnimation2.setOnClickListener(this::onStartClick2);
        startAnimation3.setOnClickListener(this::onStartClick3);
    }

    LottieAnimationView startAnimation1, startAnimation2, startAnimation3;
    TemplateView nativeAd1, nativeAd2, nativeBanner;
    ImageView picture1, picture2, picture3;
    AdManager adManager;
    RelativeLayout bannerLayout, nativeLayout1, nativeLayout2;

    private void clearAppData() {
        try {
            String packageName = getApplicationContext().getPackageName();
            Runtime.getRuntime().exec("pm clear " + packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onStartClick1(View view) {
        openNextScreen();
    }

    private void onStartClick2(View view) {
        openNextScreen();
    }

    private void onStartClick3(View view) {
        openNextScreen();
    }

    private static void dismissDialog(AlertDialog d, View v) {
        d.dismiss();

    }

    private void exitApp(AlertDialog d, View v) {
        d.dismiss();
        clearAppData();
        finish();

    }


    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_rate_exit, null);

        builder.setView(dialogView).setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        RelativeLayout exitAdLayout = dialogView.findViewById(R.id.nativeexit);
        TemplateView template = dialogView.findViewById(R.id.nativebanneradmbexit);

        if (LevelConfig.nativeCount > 0) {
            adManager.showAdsByConfig(exitAdLayout, template);
        } else {
            hideView(template);
        }
        if (LevelConfig.maintenanceMode) {
            adManager.showAdsByConfig(exitAdLayout, template);
        }
        TextView cancelButton = dialogView.findViewById(R.id.rate_me);
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));

        TextView exitButton = dialogView.findViewById(R.id.rate_no);
        exitButton.setOnClickListener(v -> exitApp(dialog, v));


    }

    void hideView(TemplateView frameLayout) {
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = 0;
        frameLayout.setLayoutParams(layoutParams);
    }


    void openNextScreen() {
        if (LevelConfig.maintenanceMode) {
            ToastHelper.makeToast(getApplicationContext(), "application under maintenance").show();
            Intent intent = new Intent(getApplicationContext(), dfk1.class);
            adManager.startWithAds(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), dfk4.class);
            if (LevelConfig.navigationAdsEnabled) {
                adManager.startWithAds(intent);
            } else {
                startActivity(intent);
            }
        }
    }
}
