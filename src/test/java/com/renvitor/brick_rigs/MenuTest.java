/*
 * Checks the menu screen (dfk5): its settings and play buttons, the menuPlayEnabled switch that
 * stops play from opening anything, and the two buttons of the exit dialog shown on back.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import app.levels.LevelConfig;

public class MenuTest extends AppTestBase {
    @Test
    public void settingsOpensLevelChoiceAndPlayOpensCantPlay() {
        dfk5 menu = start(dfk5.class);
        click(menu, R.id.settings);
        assertStarted(menu, dfk6.class);
        click(menu, R.id.play);
        assertStarted(menu, dfk8.class);

        LevelConfig.menuPlayEnabled = false;
        click(menu, R.id.play);
        // Once the flag is cleared the click starts nothing, so the queue of started intents stays
        // empty.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void exitDialogFirstButtonOnlyCloses() {
        dfk5 menu = start(dfk5.class);
        menu.onBackPressed();
        idle();
        clickInDialog(R.id.rate_me);
        assertFalse(latestDialog().isShowing());
        assertFalse(menu.isFinishing());

        // A second back press opens the dialog again, and its rate_no button finishes the screen.
        menu.onBackPressed();
        idle();
        clickInDialog(R.id.rate_no);
        assertTrue(menu.isFinishing());
    }
}
