/*
 * Checks the main screen (dfk4): the more-apps grid built from LevelConfig.itemList, the rule that
 * play needs both tips and videos opened first, and the privacy, contact and share actions of the
 * options menu.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.levels.LevelConfig;
import models.MoreItem;

public class MainTest extends AppTestBase {
    /**
     * Measures the view and lays it out at exactly 480 by 2000 pixels; without a layout pass, a
     * RecyclerView in a test creates no child rows to click.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    @Test
    public void moreAppsGridOpensTheTappedAppsStorePage() {
        for (String id : new String[]{"com.example.one", "com.example.two"}) {
            MoreItem item = new MoreItem();
            item.setTitle(id);
            // The description holds the package id that the store link is built from.
            item.setDescription(id);
            LevelConfig.itemList.add(item);
        }
        dfk4 main = start(dfk4.class);
        RecyclerView grid = main.findViewById(R.id.recyclerViewMain);
        layOut(grid);
        grid.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.two",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void playOpensOnlyAfterTipsAndVideos() {
        dfk4 main = start(dfk4.class);
        click(main, R.id.play);
        assertEquals("You must finish all the tips and videos", ShadowToast.getTextOfLatestToast());
        click(main, R.id.tips);
        assertStarted(main, dfk3.class);
        click(main, R.id.play);
        // After only tips, play still refuses and shows a second toast.
        assertEquals(2, ShadowToast.shownToastCount());
        click(main, R.id.videos);
        assertStarted(main, dfk9.class);
        click(main, R.id.play);
        // Once both tips and videos have been opened, play starts dfk8.
        assertStarted(main, dfk8.class);
    }

    @Test
    public void optionsMenuPrivacyAndContact() {
        LevelConfig.privacyUrl = "https://example.org/privacy";
        LevelConfig.contactMailUser = "team";
        dfk4 main = start(dfk4.class);
        shadowOf(main).clickMenuItem(R.id.privacy);
        assertEquals(LevelConfig.privacyUrl, shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.contactus);
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The contact address is contactMailUser followed by @gmail.com, wrapped in a chooser
        // intent.
        assertEquals("mailto:team@gmail.com", mail.getDataString());
        shadowOf(main).clickMenuItem(R.id.share);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share sends the store link for the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=com.renvitor.brick_rigs", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
