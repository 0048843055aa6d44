/*
 * Loads and shows ads for one host activity, choosing among the Google Mobile Ads, Audience
 * Network and Unity Ads SDKs by reading static LevelConfig flags at each call. The constructor
 * runs initAds, which sets up Unity Ads unconditionally and the other two SDKs only when their
 * flags allow. Layout entry points (showAdsByConfig, showBackAds, showBannerConfigAds) fill a
 * RelativeLayout or a TemplateView. Navigation entry points (startWithAds, startWithAdsAndFinish,
 * showOpenAd) show a full-screen ad before or around starting an Intent. The full-screen paths
 * share one loading dialog that their callbacks dismiss, and several error callbacks retry on
 * another network when backupAdsEnabled is set.
 */
package app.levels;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.renvitor.brick_rigs.R;

import java.util.Random;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;

/**
 * Wraps three ad SDKs (AdMob-style loaders, Audience Network, Unity Ads) behind one object. It
 * holds the host activity for dialogs, views and navigation. LevelConfig flags pick the network, and
 * showRewardedAd can change them at runtime.
 */
public class AdManager extends Activity {

    /**
     * Host activity used for dialogs, view inflation, startActivity and finish. The separate
     * context field below is what the SDK loaders and resource lookups receive.
     */
    Activity activity;
    /**
     * Shared by every full-screen path. Each showLoadingDialog call replaces it, so a callback
     * always dismisses the dialog from the most recent call, not necessarily the one its own
     * request opened.
     */
    Dialog loadingDialog;
    /**
     * Only the last Unity banner created by loadUnityBanner; each call overwrites it.
     */
    BannerView bannerView;
    Context context;
    /**
     * Assigned only in initAds, and only when facebookEnabled or facebookFallback is set; the
     * three interstitial methods reuse this one object for every load.
     */
    InterstitialAd interstitialAd;
    /**
     * The unified native ad currently attached to a container. onNativeAdLoaded destroys the
     * previous one before storing a new one.
     */
    private com.google.android.gms.ads.nativead.NativeAd nativeAd;
    /**
     * Holds the last app-open ad that loaded; each failed load resets it to null.
     */
    private AppOpenAd openAd;



    /**
     * initAds runs inside the constructor, so LevelConfig flags must already hold their values
     * before construction. A flag changed later takes effect at initialisation only if initAds is
     * called again.
     */
    public AdManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        initAds();
    }


    private void showLoadingDialog() {

        // A new dialog replaces the field on every call, so one still showing is dismissed first.
        // It cannot be cancelled by back or an outside touch, so every ad path must dismiss it
        // itself, or the screen stays blocked.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The dialog is built on the activity rather than on context, because showing a dialog
        // needs an activity window.
        loadingDialog = new Dialog(activity);
        loadingDialog.setContentView(R.layout.loading);
        // The transparent window background leaves only the Lottie animation visible, without a
        // dialog frame around it.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LottieAnimationView lottieAnim = loadingDialog.findViewById(R.id.loading);
        // Each time, the loading animation is picked from LevelConfig.levelRawIds.
        lottieAnim.setAnimation(LevelConfig.randomResId(LevelConfig.levelRawIds));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();


    }

    // admob native ads
    private void loadNativeAds(RelativeLayout container) {
        // Requests one unified native ad using LevelConfig.admobNativeId and hands the result to
        // onNativeAdLoaded, which may attach it to container.
        AdLoader.Builder builder = new AdLoader.Builder(context, LevelConfig.admobNativeId);


        // The failure listener is empty, so a failed load leaves the container exactly as it was.
        builder.forNativeAd(nativeAd -> onNativeAdLoaded(container, nativeAd))
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        // Video inside the native ad starts with sound. These options are set on the same builder
        // before the build that actually issues the request.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(nativeAdOptions);
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    // unity ads
    private void initUnityAds() {

        // Runs on every construction regardless of any flag. The third argument is test mode, here
        // off. Preloading the placement right after init gives the showUnity methods a chance to
        // find it ready later.
        UnityAds.initialize(activity, LevelConfig.unityGameId, false);
        UnityAds.load(LevelConfig.unityPlacementId);
    }


    private void onNativeAdLoaded(RelativeLayout container, com.google.android.gms.ads.nativead.NativeAd nativeAd) {

        boolean isDestroyed = false;

        // isDestroyed exists only from API 17, so older devices treat the activity as not
        // destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestroyed = activity.isDestroyed();
        }

        // The lifecycle checks read the host activity's state. When they fail, the new ad is
        // destroyed rather than attached.
        if (!isDestroyed && !activity.isFinishing() && !activity.isChangingConfigurations()) {
            // Only one unified ad is kept at a time. Destroying the old one before the field is
            // overwritten releases it, since nothing else holds a reference to it.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            this.nativeAd = nativeAd;
            NativeAdView adView =
                    (NativeAdView)
                            LayoutInflater.from(activity)
                                    .inflate(R.layout.ad_unified, null);
            populateNativeView(nativeAd, adView);
            // Clearing first keeps a single ad view in the container even when several loads
            // finish one after another.
            container.removeAllViews();
            container.addView(adView);
        } else {
            nativeAd.destroy();
        }
    }

    private void populateNativeView(
            com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {

        // Every asset view is registered with the NativeAdView first and filled afterwards.
        // Headline and media are assigned directly. Each other asset is checked for null: missing
        // text assets become INVISIBLE and keep their space in the layout, while a missing icon
        // becomes GONE and collapses.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());


        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This call comes last, so the SDK receives a view whose assets are already registered and
        // filled.
        adView.setNativeAd(nativeAd);

    }

    // unity banner
    private void loadUnityBanner(RelativeLayout bannerAd) {

        // Fixed 320x50 size under the placement name written here, not
        // LevelConfig.unityPlacementId. The view is added before it finishes loading, and bannerAd
        // is not cleared, so every call appends another banner view.
        bannerView = new BannerView(activity, "Android_Banner", new UnityBannerSize(320, 50));
        bannerView.load();
        bannerAd.addView(bannerView);

    }

    /**
     * Loads a fresh interstitial into the shared interstitialAd and shows it as soon as it loads.
     * Requires initAds to have created interstitialAd. The loading dialog stays up until
     * onInterstitialDismissed or onError takes it down.
     */
    private void showInterstitialThenStart(Intent intent) {
        showLoadingDialog();
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // The intent is started only after the interstitial is dismissed. After a
                        // load error the app-open fallback starts it when backupAdsEnabled is set,
                        // else it starts at once.
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        if (LevelConfig.backupAdsEnabled) {

                            loadOpenAdAndStart(intent);
                        } else {
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // The ad is shown straight from the load callback, so the loading dialog
                        // stays open behind it until dismissal.
                        interstitialAd.show();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                }).build());
    }

    /**
     * Same flow as showInterstitialThenStart, except that each path that starts the intent also
     * finishes the host, so Back from the new screen does not return to it.
     */
    private void showInterstitialThenStartAndFinish(Intent intent) {
        showLoadingDialog();
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }


                        activity.startActivity(intent);
                        // finish follows startActivity so the host closes only after the next
                        // screen has been requested.
                        activity.finish();

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        if (LevelConfig.backupAdsEnabled) {

                            // With backups on, this app-open variant takes over both starting the
                            // intent and finishing the host, whether or not its own ad loads.
                            loadOpenAdStartAndFinish(intent);

                        } else {
                            activity.startActivity(intent);
                            activity.finish();
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        interstitialAd.show();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                }).build());
    }

    /**
     * Ad-only variant with no navigation: dismissal or error just closes the loading dialog.
     */
    private void showInterstitial() {
        showLoadingDialog();
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        if (LevelConfig.backupAdsEnabled){

                            // With backups off, a failed interstitial leads to no ad at all. With
                            // backups on, an app-open ad is tried instead.
                            loadOpenAd();
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        interstitialAd.show();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                }).build());
    }

    // facebook banner
    public void loadFacebookBanner(RelativeLayout bannerAd) {

        // A rectangle-height banner that is added to bannerAd only after a successful load. On
        // error the container stays empty unless backups are on, in which case an AdMob banner
        // goes into the same container.
        AdView adView = new AdView(context, LevelConfig.facebookBannerId, AdSize.RECTANGLE_HEIGHT_250);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (LevelConfig.backupAdsEnabled) {

                    loadAdMobBanner(bannerAd);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {


                bannerAd.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());


    }

    public void loadTemplateNative(TemplateView template) {

        // The template gets a white background style before the ad is handed to it. No failure
        // listener is set, so the template is neither hidden nor changed when no ad loads.
        AdLoader adLoader = new AdLoader.Builder(context, LevelConfig.admobNativeId)
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                        NativeTemplateStyle styles = new NativeTemplateStyle
                                .Builder()
                                .withMainBackgroundColor(new ColorDrawable(androidx.core.content.ContextCompat.getColor(context, R.color.white)))
                                .build();


                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    // load unity ads , facebook banner and admob banner and admob native Ads


    public void showAdsByConfig(RelativeLayout bannerAd, TemplateView template) {
        // Checks AdMob first, then Audience Network. The Audience Network and Unity branches
        // collapse the template because their ads go into bannerAd. The last branch runs whenever
        // both flags are off, without reading unityEnabled.
        if (LevelConfig.admobEnabled) {
            showRandomNativeAd(bannerAd, template);
        } else if (LevelConfig.facebookEnabled) {
            showMixedNativeAd(bannerAd);
            hideTemplateView(template);
        } else {

            hideTemplateView(template);
            loadUnityBanner(bannerAd);
        }
    }

    // Show reward based video ad

    public void showRewardedAd(boolean isConnectionIssue) {
        showLoadingDialog();

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // A failed rewarded load turns AdMob off in LevelConfig and switches on Audience
                // Network or Unity instead. Later calls such as startWithAds and showAdsByConfig
                // therefore pick the other network. This is possible because initAds also sets up
                // Audience Network when facebookFallback is set.
                LevelConfig.admobEnabled = false;
                LevelConfig.admobAllowed = false;


                if (LevelConfig.facebookFallback) {
                    LevelConfig.facebookEnabled = true;
                } else {
                    LevelConfig.unityEnabled = true;
                }

            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                // show runs before the dialog is dismissed, so the rewarded ad opens while the
                // loading dialog is still up.
                ad.show(activity);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        };

        // The two branches differ only in the integer fourth argument: 1 when isConnectionIssue is
        // true, 2 otherwise.
        if (isConnectionIssue) {
            RewardedAd.load(context, LevelConfig.rewardedId,
                    new AdRequest.Builder().build(), 1, adLoadCallback);
        } else {
            RewardedAd.load(context, LevelConfig.rewardedId,
                    new AdRequest.Builder().build(), 2, adLoadCallback);

        }

    }

    public void showUnityAdThenStart(Intent intent) {
        // Does not wait for the Unity ad. Whether an ad is shown or only a load is requested, the
        // dialog is dismissed and the intent started within this same call. When nothing is ready,
        // this call only prepares an ad for a later call.
        showLoadingDialog();
        // Show Unity ad
        if (UnityAds.isReady(LevelConfig.unityPlacementId)) {

            UnityAds.show(activity, LevelConfig.unityPlacementId);

        } else {

            UnityAds.load(LevelConfig.unityPlacementId);
            UnityAds.load(LevelConfig.unityPlacementId);
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        activity.startActivity(intent);
    }


    /**
     * Same as showUnityAdThenStart, then finishes the host right after starting the intent.
     */
    public void showUnityAdThenStartAndFinish(Intent intent) {
        showLoadingDialog();
        // Show Unity ad
        if (UnityAds.isReady(LevelConfig.unityPlacementId)) {

            UnityAds.show(activity, LevelConfig.unityPlacementId);

        } else {

            UnityAds.load(LevelConfig.unityPlacementId);
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * Unity-only variant with no navigation. The dialog is dismissed within this same call whether
     * or not an ad was shown.
     */
    public void showUnityAd() {
        showLoadingDialog();
        // Show Unity ad
        if (UnityAds.isReady(LevelConfig.unityPlacementId)) {

            UnityAds.show(activity, LevelConfig.unityPlacementId);

        } else {

            UnityAds.load(LevelConfig.unityPlacementId);
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }


    // Initialize all AD SDKs in here

    public void initAds() {

        // Unity Ads is initialised whatever the flags say.
        initUnityAds();

        if (LevelConfig.admobInitEnabled) {
            MobileAds.initialize(context);
        }

        // The non-short-circuit | evaluates both booleans and gives the same result as ||.
        // facebookFallback is included because showRewardedAd can turn facebookEnabled on at
        // runtime, and that network has to be ready by then.
        if (LevelConfig.facebookEnabled | LevelConfig.facebookFallback) {

            AudienceNetworkAds.initialize(context);
            interstitialAd = new InterstitialAd(context, LevelConfig.facebookInterstitialId);

        }

    }

    /**
     * nativeMode values: "n" collapses the template and puts a unified ad in the layout, "nb"
     * fills the template, "mix" uses a coin flip (0 gives the template, 1 gives the unified ad),
     * and "none" collapses the template. Any other value does nothing. nativeMode must not be
     * null, because switching on a null String throws NullPointerException.
     */
    public void showRandomNativeAd(RelativeLayout nativeAd, TemplateView nativeAdsTemplate) {

        Random rand = new Random();
        int value = rand.nextInt(2);


        switch (LevelConfig.nativeMode) {
            case "n": {
                hideTemplateView(nativeAdsTemplate);
                loadNativeAds(nativeAd);
            }
            break;
            case "nb": {
                loadTemplateNative(nativeAdsTemplate);
            }
            break;
            case "mix": {
                if (value == 0) {
                    loadTemplateNative(nativeAdsTemplate);
                } else {
                    hideTemplateView(nativeAdsTemplate);
                    loadNativeAds(nativeAd);
                }
            }
            break;
            case "none": {
                hideTemplateView(nativeAdsTemplate);
            }
        }

    }

    /**
     * Audience Network counterpart of showRandomNativeAd: "n" loads a full native ad, "nb" loads a
     * native banner, and "mix" picks one by mixer. There is no "none" case, so "none" and unknown
     * modes leave the layout and template untouched.
     */
    public void showMixedNativeAd(RelativeLayout nativeAd) {
        Random random = new Random();
        int mixer = random.nextInt(2);


        switch (LevelConfig.nativeMode) {

            case "n": {
                loadFacebookNativeAd(context, nativeAd);
            }
            break;
            case "nb": {
                loadFacebookNativeBanner(nativeAd);
            }
            break;
            case "mix": {
                if (mixer == 0) {
                    loadFacebookNativeBanner(nativeAd);
                } else {
                    loadFacebookNativeAd(context, nativeAd);
                }
            }
            break;
        }
    }

    /**
     * Collapses the template by giving it zero height rather than changing its visibility.
     * getLayoutParams must return non-null, so the template has to be laid out inside a parent
     * already.
     */
    void hideTemplateView(TemplateView template) {
        ViewGroup.LayoutParams params = template.getLayoutParams();
        params.height = 0;
        template.setLayoutParams(params);
    }

    public void loadAdMobBanner(RelativeLayout bannerAd) {


        // The standard 320x50 banner is added to the container at once, before its request
        // completes, and the container background is set to appcolor in the same call.
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.BaseAdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(LevelConfig.admobBannerId);
        adView.loadAd(adRequest);
        bannerAd.addView(adView);
        bannerAd.setBackgroundColor(context.getResources().getColor(R.color.appcolor));
    }

    public void showBackAds(RelativeLayout banner, TemplateView template) {
        // Checks Audience Network first, then AdMob, then Unity, which is the reverse of the order
        // in showAdsByConfig and startWithAds. When no flag is set, nothing loads and the template
        // keeps its height.
        if (LevelConfig.facebookEnabled) {

            loadFacebookNativeBanner(banner);
            hideTemplateView(template);
        } else if (LevelConfig.admobEnabled) {

            showBannerConfigAds(banner, template);
        } else if (LevelConfig.unityEnabled) {

            hideTemplateView(template);
            loadUnityBanner(banner);
        }
    }

    public void showBannerConfigAds(RelativeLayout banner, TemplateView template) {
        // config tag
        // b = Admob banner
        // nb = Admob native banner
        // none = no ad
        if (LevelConfig.bannerMode.equals("b")) {
            loadAdMobBanner(banner);
            hideTemplateView(template);
        } else if (LevelConfig.bannerMode.equals("nb")) {
            loadTemplateNative(template);
        } else if (LevelConfig.bannerMode.equals("none")) {
            hideTemplateView(template);
        }
    }


    /**
     * The context parameter shadows the field. On load, the rendered view replaces the container's
     * contents at full width and 600 pixels high, since LayoutParams sizes are in pixels. On error
     * with backups on, an AdMob unified ad takes the same container.
     */
    public void loadFacebookNativeAd(Context context, RelativeLayout nativeAd) {
        final NativeAd facebookNativeAd = new NativeAd(context, LevelConfig.facebookNativeId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                if (LevelConfig.backupAdsEnabled) {
                    loadNativeAds(nativeAd);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = com.facebook.ads.NativeAdView.render(context, facebookNativeAd);

                nativeAd.removeAllViews();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 600);

                nativeAd.addView(adView, layoutParams);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };


        // Request an ad
        facebookNativeAd.loadAd(
                facebookNativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    public void loadFacebookNativeBanner(RelativeLayout nativeAd) {
        // Built on activity rather than on context. Unlike loadFacebookNativeAd, the container is
        // not cleared before adding, so repeated loads add more views.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, LevelConfig.facebookNativeBannerId);
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                if (LevelConfig.backupAdsEnabled) {
                    loadNativeAds(nativeAd);
                }


            }

            @Override
            public void onAdLoaded(Ad ad) {


                nativeAd.addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100,
                        new NativeAdViewAttributes(activity)
                                .setBackgroundColor(Color.TRANSPARENT)
                                .setTitleTextColor(Color.WHITE)
                                .setDescriptionTextColor(Color.LTGRAY)
                                .setButtonColor(Color.WHITE)
                                .setButtonBorderColor(Color.WHITE)
                                .setButtonTextColor(Color.BLACK)));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        };
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }
    public void startWithAds(Intent intent) {
        // Checks AdMob first, then Audience Network, then Unity; with none enabled the intent
        // starts at once. Each ad branch starts the intent itself once its own flow ends, so
        // callers must not start it again.
        if (LevelConfig.admobEnabled) {

            loadOpenAdAndStart(intent);


        } else if (LevelConfig.facebookEnabled) {

            showInterstitialThenStart(intent);

        } else if (LevelConfig.unityEnabled) {

            showUnityAdThenStart(intent);

        } else {
            activity.startActivity(intent);

        }
    }

    void loadOpenAdAndStart(Intent intent) {
        showLoadingDialog();

        AdRequest adRequest = new AdRequest.Builder().build();

        AppOpenAd.load(context, LevelConfig.appOpenId, adRequest,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // A failed load still navigates, so the user is never left on the current
                        // screen waiting for an ad.
                        activity.startActivity(intent);

                        // Logged under the tag ADS.
                        Log.i("ADS", loadAdError.getMessage());
                        openAd = null;
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {

                        openAd = ad;

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // startActivity is called before show, so navigation is not held back
                        // until the ad closes.
                        activity.startActivity(intent);

                        openAd.show(activity);


                    }

                });
    }

    void loadOpenAdStartAndFinish(Intent intent) {
        showLoadingDialog();

        AdRequest adRequest = new AdRequest.Builder().build();

        AppOpenAd.load(context, LevelConfig.appOpenId, adRequest,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        activity.startActivity(intent);

                        Log.i("ADS", loadAdError.getMessage());
                        openAd = null;
                        // On failure the host is still finished after starting the intent,
                        // matching the success path.
                        activity.finish();
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {

                        openAd = ad;

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        activity.startActivity(intent);

                        openAd.show(activity);
                        // finish runs right after show in the same callback, without waiting for
                        // the ad to close.
                        activity.finish();


                    }

                });
    }

    /**
     * Ad-only app-open path with no navigation. It serves showOpenAd and the interstitial fallback
     * in showInterstitial.
     */
    void loadOpenAd() {
        showLoadingDialog();

        AdRequest adRequest = new AdRequest.Builder().build();

        AppOpenAd.load(context, LevelConfig.appOpenId, adRequest,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        Log.i("ADS", loadAdError.getMessage());
                        openAd = null;
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {

                        openAd = ad;

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        openAd.show(activity);

                        Log.i("ADS", "onAdLoaded");

                    }

                });
    }

    public void startWithAdsAndFinish(Intent intent) {
        // Same priority as startWithAds. Every branch eventually starts the intent and finishes
        // the host: at once in the Unity and no-ad branches, and inside the load or dismissal
        // callbacks for AdMob and Audience Network.
        if (LevelConfig.admobEnabled) {

            loadOpenAdStartAndFinish(intent);

        } else if (LevelConfig.facebookEnabled) {

            showInterstitialThenStartAndFinish(intent);

        } else if (LevelConfig.unityEnabled) {

            showUnityAdThenStartAndFinish(intent);

        } else {
            activity.startActivity(intent);
            activity.finish();

        }
    }

    public void showOpenAd() {
        // Picks an ad without navigation: an app-open ad for AdMob, an interstitial for Audience
        // Network, or a Unity ad. With none of the three flags set, nothing happens and no loading
        // dialog appears.
        if (LevelConfig.admobEnabled) {

            loadOpenAd();

        } else if (LevelConfig.facebookEnabled) {

            showInterstitial();

        } else if (LevelConfig.unityEnabled) {

            showUnityAd();
        }


    }
}
