/*
 * List screen that copies a shuffled LevelConfig.entryList into the static itemList, shows it in a
 * single-column RecyclerView, and mixes native ads into the same list. When AdMob is enabled, it
 * requests two native ads and inserts them once loading ends. Otherwise, when Facebook is enabled,
 * it requests adCount ads and puts each at a row chosen by its index. A tap passes the index
 * reported by VideoAdapter to dfk2, which reads itemList directly, so itemList must be filled
 * before a guide opens. The AdMob ads are destroyed in onDestroy.
 */
package com.renvitor.brick_rigs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.VideoAdapter;
import app.levels.AdManager;
import app.levels.LevelConfig;
import base.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class dfk3 extends BaseActivity {

    /**
     * Static so dfk2 can read it. It holds the entries copied from LevelConfig.entryList, plus ad
     * objects at the positions where they were inserted. Each onCreate replaces it with a new
     * list.
     */
    static List<Object> itemList;

    NativeAdsManager facebookAdsManager;
    AdManager adHelper;
    LottieAnimationView videosButton;
    RelativeLayout bannerLayout;
    TemplateView bannerAdView;
    VideoAdapter videoAdapter;

    RecyclerView recyclerView;
    private AdLoader adLoader;
    /**
     * Every AdMob native ad received is kept here so onDestroy can destroy it.
     */
    private List<com.google.android.gms.ads.nativead.NativeAd> admobAds = new ArrayList<>();
    private List<NativeAd> facebookAds = new ArrayList<>();
    /**
     * Half the entry count, using integer division: 7 entries request 3 Facebook ads.
     */
    int adCount;

    // Facebook ads go to every third row, starting at position 1.
    private void insertFacebookAd(int index, NativeAd nat) {

        // A null ad is skipped, so a slot that received no ad leaves the list unchanged.
        if (nat == null)
            return;
        if (facebookAds.size() > index)
            if (facebookAds.get(index) != null) {
                NativeAd nativeAd = facebookAds.get(index);
                nativeAd.unregisterView();
                itemList.remove(1 + 3 * index);
                facebookAds = null;
                videoAdapter.notifyDataSetChanged();
            }

        {
            // The ad is recorded at index, but it is placed in the list only when position 1 + 3 *
            // index already exists. With 4 entries: index 0 goes to position 1 and the size
            // becomes 5, then index 1 targets position 4, and 5 > 4, so it is inserted.
            facebookAds.add(index, nat);
            if (itemList.size() > (1 + 3 * index)) {
                itemList.add(1 + 3 * index, nat);
                videoAdapter.notifyItemInserted(1 + 3 * index);
            }
        }
    }


    // Spreads the loaded AdMob ads evenly through the list.
    private void insertAdmobAds() {
        // Returning here when no ad has loaded also keeps the division below from dividing by
        // zero.
        if (admobAds.size() <= 0) {
            return;
        }

        try {
            // With 10 items and 2 ads, the offset is 10 / 2 + 1 = 6, so the ads land at positions
            // 1 and 7. Each position counts the list as already grown by the earlier insert.
            int offset = (itemList.size() /
                    admobAds.size()) + 1;
            int index = 1;

            for (com.google.android.gms.ads.nativead.NativeAd ad : admobAds) {
                itemList.add(index, ad);
                index = index + offset;
            }
            // Several positions shift at once, so the whole adapter is refreshed instead of
            // notifying single inserts.
            videoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception is logged rather than thrown. For example, with an empty list, the
            // first add at position 1 is out of bounds, so no ad is placed.
            Log.d("t", "Native not replace correct : " + e);
        }
    }

    /**
     * Called once for each ad the loader delivers.
     */
    private void onAdmobAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
        admobAds.add(unifiedNativeAd);
        // insertAdmobAds runs only when adLoader.isLoading() returns false, and each run adds every entry
        // of admobAds.
        if (!adLoader.isLoading()) {
            insertAdmobAds();
        }
    }

    /**
     * With ads enabled, this screen finishes after dfk9 starts. A plain start keeps it on the back
     * stack.
     */
    private void openNextScreen(View view) {
        Intent intent = new Intent(getApplicationContext(), dfk9.class);
        if (LevelConfig.navigationAdsEnabled)
            adHelper.startWithAdsAndFinish(intent);
        else startActivity(intent);
    }

    /**
     * The index reaches dfk2 as the "idguide" extra. startWithAds does not finish this list, so
     * Back returns to it.
     */
    private void openGuide(View view, int id) {

        Intent intent = new Intent(getApplicationContext(), dfk2.class);
        intent.putExtra("idguide", id);
        if (LevelConfig.navigationAdsEnabled)
            adHelper.startWithAds(intent);
        else startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A rewarded ad needs either network flag plus backAdsEnabled. The normal back behaviour
        // runs after it in every case.
        if (LevelConfig.admobEnabled | LevelConfig.secondaryNetworkEnabled)
            if (LevelConfig.backAdsEnabled) {
                adHelper.showRewardedAd(true);
            }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dfk3);
        // The shuffle works in place, so the shared LevelConfig list itself is reordered, not only
        // this screen's copy.
        Collections.shuffle(LevelConfig.entryList);
        bannerLayout = findViewById(R.id.bannerlist);
        videosButton = findViewById(R.id.videos);
        videosButton.setAnimation(LevelConfig.randomResId(LevelConfig.vehicleRawIds));
        videosButton.setOnClickListener(view -> openNextScreen(view));
        bannerAdView = findViewById(R.id.nativebannerbannerlist);

        // A fresh copy, so ads inserted into itemList never enter LevelConfig.entryList.
        itemList = new ArrayList<>();
        itemList.addAll(LevelConfig.entryList);

        recyclerView = findViewById(R.id.recyclerView);
        // A grid with span count 1 lays the items out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        videoAdapter = new VideoAdapter(getApplicationContext(), itemList, (view, i) -> openGuide(view, i));
        recyclerView.setAdapter(videoAdapter);

        // Computed before any ad is inserted, so it counts only the entries.
        adCount = itemList.size() / 2;
        adHelper = new AdManager(this, this);
        adHelper.showBackAds(bannerLayout, bannerAdView);

        // AdMob takes priority when both flags are set. Facebook ads load only when AdMob is
        // disabled.
        if (LevelConfig.admobEnabled) {
            loadAdmobAd(LevelConfig.admobNativeId);
        } else if (LevelConfig.facebookEnabled)
            loadFacebookAds();
    }

    private void loadAdmobAd(String admobAdId) {

        // Each loaded ad goes to onAdmobAdLoaded. The failure callback is empty, so a failed load
        // simply leaves the list without ads.
        adLoader = new AdLoader.Builder(this, admobAdId)
                .forNativeAd(nativeAd -> onAdmobAdLoaded(nativeAd))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        // Requests up to two native ads in a single call.
        adLoader.loadAds(new AdRequest.Builder().build(), 2);
    }

    void loadFacebookAds() {

        // Asks for adCount ads, which is 0 when there are fewer than two entries.
        facebookAdsManager = new NativeAdsManager(getApplicationContext(), LevelConfig.facebookNativeId, adCount);
        facebookAdsManager.setListener(new NativeAdsManager.Listener() {

            @Override
            public void onAdError(AdError adError) {

                String errorMessage = adError.getErrorMessage();
                Log.d("t", "error fb native in recycler :" + errorMessage);
            }

            @Override
            public void onAdsLoaded() {
                facebookAdsManager.getUniqueNativeAdCount();
                // Tries adCount slots in order. A null result from nextNativeAd is skipped inside
                // insertFacebookAd.
                for (int i = 0; i < adCount; i++) {
                    NativeAd nextNativeAd = facebookAdsManager.nextNativeAd();
                    insertFacebookAd(i, nextNativeAd);
                }
            }
        });
        facebookAdsManager.loadAds();
    }

    @Override
    protected void onDestroy() {
        // Each stored AdMob ad is destroyed before the activity itself is torn down.
        for (com.google.android.gms.ads.nativead.NativeAd ad : admobAds) {
            ad.destroy();
        }
        super.onDestroy();
    }
}
