/*
 * Checks the guide list screen (dfk3). Entries come from LevelConfig.entryList, and the screen
 * publishes its mixed rows of entries and native ads in the static dfk3.itemList, which the tests
 * scan for ad positions.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.levels.LevelConfig;
import models.GuideItem;

public class GuideListTest extends AppTestBase {
    /**
     * Appends count entries titled "Entry i" with description "Text i" and no image; it adds to
     * whatever the list already holds.
     */
    static void addEntries(int count) {
        for (int i = 0; i < count; i++) {
            GuideItem item = new GuideItem();
            item.setTitle("Entry " + i);
            item.setDescription("Text " + i);
            LevelConfig.entryList.add(item);
        }
    }

    private static List<Integer> adRows(Class<?> type) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < dfk3.itemList.size(); i++) {
            if (type.isInstance(dfk3.itemList.get(i))) {
                rows.add(i);
            }
        }
        return rows;
    }

    @Test
    public void tapOpensThatEntryAndVideosOpensThePlayer() {
        addEntries(3);
        dfk3 list = start(dfk3.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        MainTest.layOut(rows);
        assertEquals(3, rows.getChildCount());
        // The third row is tapped, and the guide page it starts gets that row's index, 2, as the
        // idguide extra.
        rows.getChildAt(2).performClick();
        Intent page = assertStarted(list, dfk2.class);
        assertEquals(2, page.getIntExtra("idguide", -1));
        click(list, R.id.videos);
        assertStarted(list, dfk9.class);
    }

    @Test
    public void admobAdsAreSpreadEvenly() {
        addEntries(10);
        LevelConfig.admobEnabled = true;
        LevelConfig.admobNativeId = "native";
        start(dfk3.class);
        // Ten entries with AdMob give ads at rows 1 and 7: an entry, an ad, five entries, an ad,
        // four entries, twelve rows in all.
        assertEquals(List.of(1, 7), adRows(com.google.android.gms.ads.nativead.NativeAd.class));
        assertEquals(12, dfk3.itemList.size());
    }

    @Test
    public void audienceNetworkAdsGoToEveryThirdRow() {
        addEntries(6);
        LevelConfig.facebookEnabled = true;
        LevelConfig.facebookNativeId = "native";
        start(dfk3.class);
        // Six entries with Audience Network give ads at rows 1, 4 and 7: an entry, an ad, two
        // entries, an ad, two entries, an ad, one entry.
        assertEquals(List.of(1, 4, 7), adRows(NativeAd.class));
    }

    @Test
    public void emptyGuideWithAdsStaysEmpty() {
        LevelConfig.admobEnabled = true;
        LevelConfig.admobNativeId = "native";
        dfk3 list = start(dfk3.class);
        assertTrue(dfk3.itemList.isEmpty());
        assertFalse(list.isFinishing());
    }
}
