/*
 * Entry activity that shows a random picture and two animated buttons, starts rewarded and banner
 * ads according to LevelConfig flags, and routes taps. Start opens dfk5, either directly or
 * through AdManager calls that also finish this screen. Privacy checks the policy URL with a HEAD
 * request on a worker thread before it opens a browser. Back is intercepted and shows a rate/exit
 * dialog whose buttons open the store page or run a package data clear, and both buttons then
 * finish the activity. onCreate creates adHelper, which the start handler and the exit dialog use.
 */
package com.renvitor.brick_rigs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.levels.AdManager;
import app.levels.LevelConfig;
import base.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class dfk1 extends BaseActivity {
    /**
     * Created in onCreate with this activity passed as both constructor arguments; it stays null
     * until then.
     */
    AdManager adHelper;
    ImageView pictureView;
    RelativeLayout bannerLayout;
    LottieAnimationView startButton;
    LottieAnimationView privacyButton;

    /**
     * Runs the shell command "pm clear <own package>" through Runtime.exec without waiting for it
     * to end. Any exception is printed and swallowed, so callers go on to finish either way.
     */
    private void clearAppData() {
        try {
            String packageName = getApplicationContext().getPackageName();
            Runtime.getRuntime().exec("pm clear " + packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches target dfk5. loadingFlag selects the Unity ad path. Otherwise
     * navigationAdsEnabled chooses between startWithAdsAndFinish and a plain startActivity, and
     * the plain start leaves this screen on the back stack.
     */
    private void openStartScreen(View view) {
        if (!LevelConfig.loadingFlag) {
            Intent intent = new Intent(getApplicationContext(), dfk5.class);
            if (LevelConfig.navigationAdsEnabled)
                adHelper.startWithAdsAndFinish(intent);
            else startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), dfk5.class);
            adHelper.showUnityAdThenStartAndFinish(intent);
        }
    }

    /**
     * The browser opens only when a HEAD request to privacyUrl answers 200; otherwise the tap does
     * nothing. The request runs on its own thread, off the main thread.
     */
    private void openPrivacyPolicy(View view) {
        new Thread(() -> {
            boolean isReachable = isUrlReachable(LevelConfig.privacyUrl);
            if (isReachable)
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(LevelConfig.privacyUrl)));
        }).start();
    }

    /**
     * The store page opens only when storeLinksEnabled is set, which openStorePage checks.
     * Dismissal and finish happen in every case.
     */
    private void rateAndExit(AlertDialog dialog, View view) {
        openStorePage(getPackageName());
        dialog.dismiss();
        finish();
    }

    /**
     * The dialog is dismissed before the clear and the finish, so it is not left attached to a
     * finishing activity.
     */
    private void clearDataAndExit(AlertDialog dialog, View view) {
        dialog.dismiss();
        clearAppData();
        finish();
    }

    /**
     * Back shows this rate/exit dialog instead of leaving. The exit ad appears only when
     * nativeCount is above zero; otherwise its view collapses to zero height.
     */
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
        if (LevelConfig.nativeCount > 0)
            adHelper.showAdsByConfig(exitAdLayout, exitAdView);
        else
            hideAdView(exitAdView);

        TextView rateButton = view.findViewById(R.id.rate_me);
        // Both lambdas capture dialog, so each button can dismiss the dialog it belongs to.
        rateButton.setOnClickListener(view1 -> rateAndExit(dialog, view1));
        TextView exitButton = view.findViewById(R.id.rate_no);
        exitButton.setOnClickListener(view1 -> clearDataAndExit(dialog, view1));
    }

    // Sends a HEAD request and reports whether the server answered with HTTP 200.
    public boolean isUrlReachable(String urlString) {
        // Stays false on any IOException. A malformed URL throws MalformedURLException, which is
        // an IOException, so a bad privacyUrl also yields false.
        boolean connected = false;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // No connect or read timeout is set, so the call blocks for as long as the connection
            // does. The caller therefore runs it on a worker thread.
            connection.setRequestMethod("HEAD");

            // getResponseCode sends the request. Only an exact 200 counts, so a 204 or a 404 both
            // return false.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                connected = true;
            }
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return connected;
    }

    /**
     * Sets the height to 0 rather than hiding the view, so it keeps its place in the layout but
     * takes no vertical space. The view must already have layout params, which inflation gives it.
     */
    void hideAdView(TemplateView adView) {
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        params.height = 0;
        adView.setLayoutParams(params);
    }

    /**
     * Tries the market: scheme first. If no app handles it, the ActivityNotFoundException triggers
     * the https store URL. When storeLinksEnabled is false, the method does nothing.
     */
    public void openStorePage(String appPackageName) {
        if (LevelConfig.storeLinksEnabled) {
            try {
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes this screen directly. Only the dialog buttons
        // finish it.
        showExitDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dfk1);

        pictureView = findViewById(R.id.pictureInFirst);
        bannerLayout = findViewById(R.id.bannerfirst);
        startButton = findViewById(R.id.start);
        privacyButton = findViewById(R.id.privacy);

        // Each creation picks a random Lottie animation from the resource id arrays, so the
        // buttons can change between launches.
        startButton.setAnimation(LevelConfig.randomResId(LevelConfig.sceneRawIds));
        privacyButton.setAnimation(LevelConfig.randomResId(LevelConfig.pageRawIds));
        adHelper = new AdManager(this, this);

        // The non-short-circuit | evaluates both flags, with the same result as ||. A rewarded ad
        // is requested when either network is enabled.
        if (LevelConfig.admobEnabled | LevelConfig.secondaryNetworkEnabled)
            adHelper.showRewardedAd(true);

        // The banner goes into bannerLayout when either flag is set.
        if (LevelConfig.bannerNetworkEnabled | LevelConfig.facebookEnabled) {
            adHelper.loadFacebookBanner(bannerLayout);
        }

        startButton.setOnClickListener(view -> openStartScreen(view));
        privacyButton.setOnClickListener(view -> openPrivacyPolicy(view));

        // With the application context, the image load is not bound to this activity's lifecycle.
        Glide.with(getApplicationContext()).load(LevelConfig.randomEntryImage()).into(pictureView);
    }


}
