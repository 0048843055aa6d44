/*
 * Drives AdManager on a Robolectric activity with LevelConfig flags set per test. It then runs the
 * main looper and checks the flags the manager rewrites, the views it puts into ad slots, whether
 * its loading dialog closes and which screen it starts. JUnit builds a new test instance for each
 * test, so each test gets its own host activity.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.levels.AdManager;
import app.levels.LevelConfig;

public class AdManagerTest extends AppTestBase {
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private AdManager adManager() {
        return new AdManager(host, host);
    }

    @Test
    public void failedRewardedAdTurnsAdmobOffAndSwitchesNetwork() {
        LevelConfig.admobEnabled = true;
        adManager().showRewardedAd(true);
        // The loading dialog is up right after the call and closes only after queued main-looper
        // work has run.
        assertTrue(latestDialog().isShowing());
        idle();
        assertFalse(latestDialog().isShowing());
        // After the failure admob is off; with facebookFallback false the test expects Unity, not
        // Audience Network, to take over.
        assertFalse(LevelConfig.admobEnabled);
        assertTrue(LevelConfig.unityEnabled);
        assertFalse(LevelConfig.facebookEnabled);

        // With facebookFallback set, the same failure is expected to switch to Audience Network
        // instead.
        LevelConfig.admobEnabled = true;
        LevelConfig.facebookFallback = true;
        adManager().showRewardedAd(false);
        idle();
        assertTrue(LevelConfig.facebookEnabled);
    }

    @Test
    public void audienceNetworkErrorsUseTheAdmobBackupOnlyWhenEnabled() {
        LevelConfig.facebookEnabled = true;
        LevelConfig.admobBannerId = "banner";
        RelativeLayout slot = new RelativeLayout(host);
        adManager().loadFacebookBanner(slot);
        idle();
        // With backupAdsEnabled false, an Audience Network error leaves the slot empty.
        assertEquals(0, slot.getChildCount());

        LevelConfig.backupAdsEnabled = true;
        LevelConfig.appOpenId = "open";
        adManager().loadFacebookBanner(slot);
        idle();
        // With the backup on, an AdMob banner view fills the slot instead.
        assertTrue(slot.getChildAt(0) instanceof BaseAdView);

        adManager().startWithAds(new Intent(host, dfk4.class));
        idle();
        assertFalse(latestDialog().isShowing());
        assertStarted(host, dfk4.class);
    }

    @Test
    public void aSecondFlowBeforeTheFirstEndsLeavesNoDialogOpen() {
        LevelConfig.admobEnabled = true;
        LevelConfig.appOpenId = "open";
        AdManager ads = adManager();
        ads.startWithAds(new Intent(host, dfk4.class));
        // The first flow's dialog is kept so the test can check that it closes too, and not only
        // the most recent one.
        Dialog first = latestDialog();
        ads.startWithAds(new Intent(host, dfk4.class));
        idle();
        assertFalse(first.isShowing());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void nativeAndBannerSlotsFollowTheirModes() {
        LevelConfig.admobEnabled = true;
        LevelConfig.admobNativeId = "native";
        LevelConfig.admobBannerId = "banner";
        LevelConfig.nativeMode = "n";
        LevelConfig.bannerMode = "b";
        RelativeLayout nativeSlot = new RelativeLayout(host);
        TemplateView template = new TemplateView(host);
        nativeSlot.addView(template);
        adManager().showAdsByConfig(nativeSlot, template);
        idle();
        // nativeMode "n" collapses the template to height 0 and puts an AdMob NativeAdView at the
        // front of the slot.
        assertEquals(0, template.getLayoutParams().height);
        NativeAdView ad = (NativeAdView) nativeSlot.getChildAt(0);
        assertEquals("Ad native #1", ((TextView) ad.getHeadlineView()).getText().toString());

        RelativeLayout bannerSlot = new RelativeLayout(host);
        TemplateView bannerTemplate = new TemplateView(host);
        bannerSlot.addView(bannerTemplate);
        adManager().showBackAds(bannerSlot, bannerTemplate);
        // The banner comes after the template at index 1, and it is checked without idling, so
        // showBackAds adds it during the call itself.
        assertTrue(bannerSlot.getChildAt(1) instanceof BaseAdView);
        assertEquals(0, bannerTemplate.getLayoutParams().height);
    }
}
