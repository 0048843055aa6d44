/*
 * Checks the splash screen (dfk7), which reacts to connectivity broadcasts: when offline it shows
 * a snackbar, when online it requests settings, and its JSON helpers copy server data into
 * LevelConfig. The tests trigger it by sending CONNECTIVITY_ACTION and wait on the main looper for
 * background results. They call applyAdConfig and applyMoreItems directly, and applyGuide through
 * reflection.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.levels.LevelConfig;

public class SplashTest extends AppTestBase {
    /**
     * Snackbars are added to the window's view tree, so the text and action views are looked up
     * from the decor view by their Material ids.
     */
    private static TextView snackbarView(dfk7 splash, int id) {
        return splash.getWindow().getDecorView().findViewById(id);
    }

    private static void connectivityChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void offlineShowsNotConnected() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network report DISCONNECTED on Wi-Fi, so the splash sees no connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        dfk7 splash = start(dfk7.class);
        connectivityChanged();
        idle();
        assertEquals("You are not connected to the internet", snackbarView(splash, R.id.snackbar_text).getText().toString());
    }

    @Test
    public void onlineSettingsRequestFailsIntoMaintenanceAndMail() {
        LevelConfig.contactMailUser = "support";
        dfk7 splash = start(dfk7.class);
        connectivityChanged();
        // The request runs in the background, so the test waits until its result has posted the
        // first toast.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("application under maintenance ", ShadowToast.getTextOfLatestToast());
        // A failed settings request is expected to switch maintenanceMode on and show a snackbar
        // with a Contact us action.
        assertTrue(LevelConfig.maintenanceMode);
        assertEquals("This app is suspended for maintenance.", snackbarView(splash, R.id.snackbar_text).getText().toString());
        TextView action = snackbarView(splash, R.id.snackbar_action);
        assertEquals("Contact us", action.getText().toString());

        action.performClick();
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail address is contactMailUser plus @gmail.com, inside an ACTION_CHOOSER intent.
        assertEquals("mailto:support@gmail.com", mail.getDataString());
    }

    @Test
    public void repeatedBroadcastsOpenTheStartScreenOnceAndAClosedSplashStopsListening() throws Exception {
        LevelConfig.appAvailable = true;
        // The controller is kept so the splash can be destroyed at the end.
        ActivityController<dfk7> controller = Robolectric.buildActivity(dfk7.class).setup();
        dfk7 splash = controller.get();
        connectivityChanged();
        // Two broadcasts in a row must still open dfk1 only once.
        connectivityChanged();
        waitFor(splash::isFinishing);
        // Real sleep followed by idle gives a late second result time to post, so a duplicate
        // start would be caught.
        Thread.sleep(300);
        idle();
        int opened = 0;
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            opened += dfk1.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, opened);

        // Destroying the splash must unregister its receiver, leaving none for
        // CONNECTIVITY_ACTION.
        controller.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void aGuideFetchedAgainReplacesTheEntries() throws Exception {
        // Guide JSON shape: video is a string, guide rows are [title, text, image] arrays, and
        // more rows are [shown flag, title, package id, icon] arrays.
        JSONObject guide = new JSONObject().put("video", "video.mp4")
                .put("guide", new JSONArray().put(new JSONArray().put("Title").put("Text").put("image")))
                .put("more", new JSONArray().put(new JSONArray().put(true).put("More").put("com.example.more").put("icon")));
        Method applyGuide = dfk7.class.getDeclaredMethod("applyGuide", JSONObject.class);
        applyGuide.setAccessible(true);
        dfk7 splash = start(dfk7.class);
        applyGuide.invoke(splash, guide);
        applyGuide.invoke(splash, guide);
        // Applying the same guide twice leaves one entry and one item, so each call replaces the
        // lists instead of appending to them.
        assertEquals(1, LevelConfig.entryList.size());
        assertEquals(1, LevelConfig.itemList.size());
    }

    /**
     * Builds an ad config as the server would send it, with admob and fan switching the two
     * networks; every other flag and id is fixed so one test can check where each value lands.
     */
    private static JSONObject adConfig(boolean admob, boolean fan) throws Exception {
        return new JSONObject().put("med", false).put("NativeCount", 2).put("showOnlyOpen", true)
                .put("anticipatefantrouble", true).put("onBackOpenAds", true).put("admbNbOrB", "b")
                .put("intersAds", true).put("nbOrnAds", "mix").put("admob", admob).put("fan", fan).put("unity", false)
                .put("adsadmb", new JSONObject().put("admb_openad", "open").put("admb_banner", "banner")
                        .put("admb_inters", "inters").put("admb_native", "native").put("admb_native2", "native2"))
                .put("adsfan", new JSONObject().put("fan_banner", "fb").put("fan_inters", "fi")
                        .put("fan_native", "fn").put("fan_native_banner", "fnb"))
                .put("adsunity", new JSONObject().put("unity_id", "s12s").put("unity_inters", "Interstitial"));
    }

    @Test
    public void adConfigLandsUnderTheNamesTheScreensRead() throws Exception {
        dfk7 splash = start(dfk7.class);
        splash.applyAdConfig(adConfig(true, false));
        assertTrue(LevelConfig.admobEnabled && LevelConfig.navigationAdsEnabled && LevelConfig.backAdsEnabled
                && LevelConfig.backupAdsEnabled && LevelConfig.secondaryNetworkEnabled);
        // Each server id must end up in the field the screens read; for example, admb_inters goes
        // to rewardedId and fan_native_banner goes to facebookNativeBannerId.
        assertEquals("b mix open banner inters native fn fnb fb fi",
                String.join(" ", LevelConfig.bannerMode, LevelConfig.nativeMode, LevelConfig.appOpenId,
                        LevelConfig.admobBannerId, LevelConfig.rewardedId, LevelConfig.admobNativeId,
                        LevelConfig.facebookNativeId, LevelConfig.facebookNativeBannerId,
                        LevelConfig.facebookBannerId, LevelConfig.facebookInterstitialId));
        assertFalse(LevelConfig.unityEnabled);
        assertEquals("s12s", LevelConfig.unityGameId);
        assertEquals("Interstitial", LevelConfig.unityPlacementId);

        splash.applyAdConfig(adConfig(false, false));
        assertTrue("both networks off: Unity takes over", LevelConfig.unityEnabled);
        // With both networks off Unity is switched on, and the test expects the game id to be
        // stored as "12", where the first call kept "s12s".
        assertEquals("12", LevelConfig.unityGameId);
    }

    @Test
    public void moreItemsSkipHiddenEntries() throws Exception {
        dfk7 splash = start(dfk7.class);
        splash.applyMoreItems(new JSONObject().put("more", new JSONArray()
                .put(new JSONArray().put(true).put("Shown").put("com.example.shown").put("icon"))
                .put(new JSONArray().put(false).put("Hidden").put("com.example.hidden").put("icon"))));
        // The row flagged false is dropped, and the kept item's description holds its package id.
        assertEquals(1, LevelConfig.itemList.size());
        assertEquals("com.example.shown", LevelConfig.itemList.get(0).getDescription());
    }
}
