/*
 * Holds the app-wide settings as mutable public static fields with no locking, so every reader
 * sees whatever the last writer stored. The initial values are what a screen sees before the
 * splash has filled anything. It also keeps the guide entries and the more-apps list the screens
 * render, one-element arrays of raw resource ids, and two helpers that pick from them with one
 * shared Random.
 */
package app.levels;

import com.renvitor.brick_rigs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import models.GuideItem;
import models.MoreItem;

/**
 * The app's settings: the splash (dfk7) fills them from the server, the screens and AdManager
 * read them.
 */
public class LevelConfig {
    // Hidden addresses of the guide (A) and of the settings (B); see HexAesDecoder.
    public static String encryptedPayloadA = "";
    public static String encryptedPayloadB = "";

    public static String privacyUrl = "";
    public static String contactMailUser = "";
    public static String videoUrl = "";
    public static String newAppLink = "";
    public static String packageLastPart = "";
    public static String packageFirstPart = "";
    public static String packageSecondPart = "";

    public static boolean loadingFlag;
    public static boolean appAvailable;
    public static boolean published;
    public static boolean listedOnStore;
    public static boolean adsOffWhenOnline;
    public static boolean maintenanceMode;
    public static boolean mediationEnabled;
    public static int latestVersionCode;
    public static int nativeCount;

    public static boolean admobEnabled;
    public static boolean admobAllowed;
    public static boolean admobInitEnabled = true;
    public static boolean facebookEnabled;
    public static boolean facebookFallback;
    public static boolean unityEnabled;
    public static boolean bannerNetworkEnabled;
    public static boolean secondaryNetworkEnabled;
    public static boolean backAdsEnabled;
    public static boolean backupAdsEnabled;
    public static boolean navigationAdsEnabled;
    public static boolean homePlayEnabled = true;
    public static boolean menuPlayEnabled = true;
    public static boolean storeLinksEnabled = true;
    /**
     * SplashTest expects the server values under admbNbOrB and nbOrnAds, such as "b" and "mix", to
     * land in these two; "none" stays until a config arrives.
     */
    public static String bannerMode = "none";
    public static String nativeMode = "none";

    public static String appOpenId = "";
    public static String admobBannerId = "";
    /**
     * SplashTest expects the server's admb_inters value to be stored here.
     */
    public static String rewardedId = "";
    public static String admobNativeId = "";
    public static String admobNativeId2 = "";
    public static String facebookBannerId = "";
    public static String facebookInterstitialId = "";
    public static String facebookNativeId = "";
    public static String facebookNativeBannerId = "";
    public static String unityGameId = "";
    public static String unityPlacementId = "";

    /**
     * Filled from the guide and more-apps JSON; SplashTest expects a second fetch to replace the
     * entries rather than append to them.
     */
    public static List<GuideItem> entryList = new ArrayList<>();
    public static List<MoreItem> itemList = new ArrayList<>();

    public static int[] sceneRawIds = {R.raw.scene_start};
    public static int[] pageRawIds = {R.raw.page_privacy};
    public static int[] vehicleRawIds = {R.raw.vehicle_videos};
    public static int[] playRawIds = {R.raw.play_button};
    public static int[] tutorialRawIds = {R.raw.tutorial_tips};
    public static int[] stageRawIds = {R.raw.stage_settings};
    public static int[] levelRawIds = {R.raw.level_loading};

    private static final Random random = new Random();

    /**
     * Returns one element chosen uniformly. ids must not be empty, since Random.nextInt(0) throws
     * IllegalArgumentException. With the one-element arrays above it always returns that element,
     * so randomResId(sceneRawIds) gives R.raw.scene_start.
     */
    public static int randomResId(int[] ids) {
        return ids[random.nextInt(ids.length)];
    }

    // The picture of a random guide entry, null when there is none.
    public static String randomEntryImage() {
        if (entryList.isEmpty()) {
            return null;
        }
        // The chosen entry's image can itself be null when it was never set.
        return entryList.get(random.nextInt(entryList.size())).getImage();
    }
}
