/*
 * Menu screen with two animated buttons and one native template slot. The settings button always
 * opens dfk6. The play button opens dfk8 only when menuPlayEnabled is set. Both go through
 * AdManager.startWithAds when navigationAdsEnabled is set, which leaves this screen on the back
 * stack. Back shows the rate/exit dialog layout, where the first button only dismisses and the
 * second dismisses, runs a package data clear and finishes. The native slot is loaded in every
 * case and made invisible when AdMob is disabled.
 */
package com.renvitor.brick_rigs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.levels.AdManager;
import app.levels.LevelConfig;
import base.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;

public class dfk5 extends BaseActivity {

    LottieAnimationView settingsButton;
    LottieAnimationView playButton;
    AdManager adHelper;
    TemplateView bannerAdView;

    /**
     * Runs "pm clear <own package>" through Runtime.exec without waiting for it. Exceptions are
     * printed and swallowed, so the caller still finishes.
     */
    private void clearAppData() {
        try {
            String packageName = getApplicationContext().getPackageName();
            Runtime.getRuntime().exec("pm clear " + packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMenuTwo(View view) {
        Intent intent = new Intent(getApplicationContext(), dfk6.class);
        if (LevelConfig.navigationAdsEnabled)
            adHelper.startWithAds(intent);
        else startActivity(intent);
    }

    /**
     * When menuPlayEnabled is false, the tap does nothing.
     */
    private void openGame(View view) {
        if (LevelConfig.menuPlayEnabled) {
            Intent intent = new Intent(getApplicationContext(), dfk8.class);
            if (LevelConfig.navigationAdsEnabled)
                adHelper.startWithAds(intent);
            else startActivity(intent);
        }
    }


    /**
     * The view argument is ignored; it exists only to match the click-listener lambda.
     */
    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }


    /**
     * Dismisses before clearing and finishing, so the dialog is not left on a finishing activity.
     */
    private void dismissAndExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        clearAppData();
        finish();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_rate_exit, null);
        builder.setView(view).setCancelable(true);
        AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout draw its own edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        RelativeLayout exitAdLayout = view.findViewById(R.id.nativeexit);
        TemplateView exitAdView = view.findViewById(R.id.nativebanneradmbexit);
        // The exit ad shows only when nativeCount is above zero; otherwise the view collapses to
        // zero height.
        if (LevelConfig.nativeCount > 0)
            adHelper.showAdsByConfig(exitAdLayout, exitAdView);
        else
            hideAdView(exitAdView);

        // In this screen, the rate_me button only closes the dialog and does not open the store.
        TextView cancelButton = view.findViewById(R.id.rate_me);
        cancelButton.setOnClickListener(view1 -> dismissDialog(dialog, view1));
        TextView exitButton = view.findViewById(R.id.rate_no);
        exitButton.setOnClickListener(view1 -> dismissAndExit(dialog, view1));
    }

    /**
     * Sets the height to 0 so the view stays in the layout but takes no vertical space.
     */
    void hideAdView(TemplateView adView) {
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        params.height = 0;
        adView.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes this screen directly. Only the dialog's exit
        // button finishes it.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dfk5);
        adHelper = new AdManager(this, this);
        bannerAdView = findViewById(R.id.nativebanneradmbparamaiter);
        settingsButton = findViewById(R.id.settings);
        playButton = findViewById(R.id.play);
        // Each creation picks random animations for both buttons.
        settingsButton.setAnimation(LevelConfig.randomResId(LevelConfig.stageRawIds));
        playButton.setAnimation(LevelConfig.randomResId(LevelConfig.playRawIds));
        settingsButton.setOnClickListener(view -> openMenuTwo(view));
        playButton.setOnClickListener(view -> openGame(view));

        // The native ad is requested before the AdMob check below, so it loads whatever the flag
        // says.
        adHelper.loadTemplateNative(bannerAdView);

        // INVISIBLE keeps the slot's space in the layout, unlike hideAdView, which collapses the
        // height to 0.
        if (!LevelConfig.admobEnabled)
            bannerAdView.setVisibility(View.INVISIBLE);

    }
}
