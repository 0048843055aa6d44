/*
 * Home screen with an app grid, three animated buttons, a toolbar menu and up to three native ad
 * slots. Tips opens dfk3 and Videos opens dfk9, and each sets its own flag. Play opens dfk8 only
 * when homePlayEnabled is set and both flags are true; otherwise a toast asks the user to finish
 * first. The flags are plain fields and are not saved, so they reset whenever the activity is
 * recreated. Grid taps and the rate item lead to store pages, while the menu also offers privacy,
 * share and contact actions.
 */
package com.renvitor.brick_rigs;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppListAdapter;
import app.levels.AdManager;
import app.levels.LevelConfig;
import base.BaseActivity;
import toast.ToastHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.Objects;

public class dfk4 extends BaseActivity {
    AdManager adHelper;
    RecyclerView recyclerView;
    Toolbar toolbar;
    ImageView coverImage;
    LottieAnimationView playButton;
    LottieAnimationView videosButton;
    LottieAnimationView tipsButton;
    RelativeLayout bannerLayout;
    RelativeLayout nativeLayout1;
    RelativeLayout nativeLayout2;
    TemplateView bannerAdView;
    TemplateView nativeAdView1;
    TemplateView nativeAdView2;
    /**
     * Set to true when tips open and never set back to false in this class.
     */
    boolean tipsRead = false;
    boolean videosWatched = false;

    /**
     * The tapped item's description is used as the package id in the store URL. When
     * storeLinksEnabled is false, the tap only writes a log line.
     */
    private void openAppItem(View view, int i) {

        if (LevelConfig.storeLinksEnabled) {
            openUrl("https://play.google.com/store/apps/details?id=" + LevelConfig.itemList.get(i).getDescription());
        } else
            Log.d("t", "tag more " + LevelConfig.storeLinksEnabled);
    }

    /**
     * The flag is set before navigation, so it counts as read even if the ad path delays the
     * start. startWithAds keeps this screen beneath.
     */
    private void openTips(View view) {
        tipsRead = true;
        Intent intent = new Intent(getApplicationContext(), dfk3.class);

        if (LevelConfig.navigationAdsEnabled)
            adHelper.startWithAds(intent);
        else startActivity(intent);
    }

    private void openVideos(View view) {
        videosWatched = true;
        Intent intent = new Intent(getApplicationContext(), dfk9.class);
        if (LevelConfig.navigationAdsEnabled)
            adHelper.startWithAds(intent);
        else startActivity(intent);
    }

    // Play opens only after both the tips and the videos screens were visited.
    private void openFinalScreen(View view) {

        if (LevelConfig.homePlayEnabled) {
            // The non-short-circuit & requires both flags to be true. When homePlayEnabled is
            // false, the tap does nothing and shows no toast.
            if (videosWatched & tipsRead) {
                Intent intent = new Intent(getApplicationContext(), dfk8.class);

                if (LevelConfig.navigationAdsEnabled)
                    adHelper.startWithAds(intent);
                else
                    startActivity(intent);

            } else
                ToastHelper.create(getApplicationContext(), "You must finish all the tips and videos").show();


        }
    }


    /**
     * Shares a plain-text store link to this app's own package through a chooser. Any exception is
     * only logged.
     */
    private void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "APPLICATION " + getString(R.string.app_name));
            String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
            i.putExtra(Intent.EXTRA_TEXT, storeLink);
            startActivity(Intent.createChooser(i, "Choose App :"));
        } catch (Exception e) {
            Log.d("share", e.toString());
        }
    }


    void contactUs() {

        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + LevelConfig.contactMailUser + "@gmail.com"));
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }

    /**
     * If no activity handles the view intent, the same intent is retried through a chooser titled
     * with the app name.
     */
    public void openUrl(String url) {
        try {
            Uri uriUrl = Uri.parse(url);
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            startActivity(launchBrowser);
        } catch (ActivityNotFoundException anfe) {
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(Intent.createChooser(launchBrowser, getString(R.string.app_name)));
        }
    }

    /**
     * Collapses a slot to zero height while it keeps its place in the layout.
     */
    void hideAdView(TemplateView adView) {
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        params.height = 0;
        adView.setLayoutParams(params);
    }

    /**
     * Tries the market: scheme, then falls back to the https store URL if no app handles it. It
     * does nothing when storeLinksEnabled is false.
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
        // This screen passes false to showRewardedAd, where the other screens pass true.
        // super.onBackPressed always runs afterwards.
        if (LevelConfig.admobEnabled | LevelConfig.secondaryNetworkEnabled)
            if (LevelConfig.backAdsEnabled) {
                adHelper.showRewardedAd(false);
            }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dfk4);
        // Created before any view setup, because the ad switch below and every navigation handler
        // use it.
        adHelper = new AdManager(this, this);
        recyclerView = findViewById(R.id.recyclerViewMain);
        recyclerView.setHasFixedSize(true);
        AppListAdapter appListAdapterMain = new AppListAdapter(this, LevelConfig.itemList, (view, i) -> openAppItem(view, i));
        recyclerView.setAdapter(appListAdapterMain);
        recyclerView.setHasFixedSize(true);
        // Lays the app grid out in three columns.
        GridLayoutManager gridLayoutManagerMain = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManagerMain);
        playButton = findViewById(R.id.play);
        coverImage = findViewById(R.id.cover);
        videosButton = findViewById(R.id.videos);
        tipsButton = findViewById(R.id.tips);


        // A random animation is picked for each button on every creation.
        playButton.setAnimation(LevelConfig.randomResId(LevelConfig.playRawIds));
        tipsButton.setAnimation(LevelConfig.randomResId(LevelConfig.tutorialRawIds));
        videosButton.setAnimation(LevelConfig.randomResId(LevelConfig.vehicleRawIds));

        bannerAdView = findViewById(R.id.nativebanneradmbmain);
        nativeAdView1 = findViewById(R.id.nativebanneradmbmain1);
        nativeAdView2 = findViewById(R.id.nativebanneradmbmain2);
        bannerLayout = findViewById(R.id.nativebannermain);
        nativeLayout2 = findViewById(R.id.nativemain2);
        nativeLayout1 = findViewById(R.id.nativemain1);

        toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        // requireNonNull makes a null getSupportActionBar() fail here with NullPointerException
        // instead of at a later call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // nativeCount selects the slots that show. 0 hides all three. 1 shows only the banner. 2
        // shows both natives and hides the banner. 3 shows all three. Any other value leaves all
        // the views as the layout set them.
        switch (LevelConfig.nativeCount) {
            case 0:
                hideAdView(bannerAdView);
                hideAdView(nativeAdView1);
                hideAdView(nativeAdView2);
                break;
            case 1:
                adHelper.showAdsByConfig(bannerLayout, bannerAdView);
                hideAdView(nativeAdView1);
                hideAdView(nativeAdView2);
                break;
            case 3:
                adHelper.showAdsByConfig(nativeLayout1, nativeAdView1);
                adHelper.showAdsByConfig(nativeLayout2, nativeAdView2);
                adHelper.showAdsByConfig(bannerLayout, bannerAdView);
                break;

            case 2:
                hideAdView(bannerAdView);
                adHelper.showAdsByConfig(nativeLayout1, nativeAdView1);
                adHelper.showAdsByConfig(nativeLayout2, nativeAdView2);
                break;
        }

        // Skipped when entryList is empty, so coverImage keeps whatever the layout gave it.
        if (LevelConfig.entryList.size() > 0) {
            Glide.with(getApplicationContext()).load(LevelConfig.randomEntryImage()).into(coverImage);
        }

        tipsButton.setOnClickListener(v -> openTips(v));
        videosButton.setOnClickListener(view -> openVideos(view));
        playButton.setOnClickListener(view -> openFinalScreen(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike dfk1, the privacy item opens privacyUrl without checking it first. Ids that match
        // no case fall through to super.
        switch (item.getItemId()) {
            case R.id.privacy:
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(LevelConfig.privacyUrl)));
                break;
            case R.id.rate:
                openStorePage(getPackageName());
                break;
            case R.id.share:
                shareApp();
                break;
            case R.id.contactus:
                contactUs();
                break;
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }
}
