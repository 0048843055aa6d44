/*
 * Clicks the three start buttons of dfk6 and checks which screen follows: dfk4 normally, and dfk1
 * with a toast under maintenanceMode.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.levels.LevelConfig;

public class LevelChoiceTest extends AppTestBase {
    @Test
    public void eachStartOpensTheMainScreen() {
        dfk6 levels = start(dfk6.class);
        // assertStarted consumes each start, so each round of the loop checks only its own click.
        for (int id : new int[]{R.id.start1, R.id.start2, R.id.start3}) {
            click(levels, id);
            assertStarted(levels, dfk4.class);
        }
    }

    @Test
    public void maintenanceSendsBackToStart() {
        LevelConfig.maintenanceMode = true;
        dfk6 levels = start(dfk6.class);
        click(levels, R.id.start2);
        assertEquals("application under maintenance", ShadowToast.getTextOfLatestToast());
        assertStarted(levels, dfk1.class);
    }

    @Test
    public void failedInterstitialWithoutBackupStillOpensTheMainScreen() {
        LevelConfig.navigationAdsEnabled = true;
        LevelConfig.facebookEnabled = true;
        // The empty interstitial id is expected to make the ad fail; with backupAdsEnabled left
        // false, the dialog must still close and dfk4 must still open.
        LevelConfig.facebookInterstitialId = "";
        dfk6 levels = start(dfk6.class);
        click(levels, R.id.start1);
        assertFalse(latestDialog().isShowing());
        assertStarted(levels, dfk4.class);
    }
}
