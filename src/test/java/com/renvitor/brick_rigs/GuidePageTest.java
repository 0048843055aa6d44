/*
 * Opens the guide page (dfk2) on a chosen entry. The page takes its entry from the static
 * dfk3.itemList by the idguide extra, so openEntry fills that list before starting the screen, and
 * a null list makes the page close.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.levels.LevelConfig;

public class GuidePageTest extends AppTestBase {
    private dfk2 openEntry(int index, String image) {
        GuideListTest.addEntries(3);
        LevelConfig.entryList.get(index).setImage(image);
        // A copy of the entries, so dfk3.itemList holds guide items only, without ads.
        dfk3.itemList = new ArrayList<>(LevelConfig.entryList);
        return start(dfk2.class, new Intent(RuntimeEnvironment.getApplication(), dfk2.class).putExtra("idguide", index));
    }

    @Test
    public void showsTheChosenEntrysTextAndPicture() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        String base = serve(404);
        // HttpServer routes a request to the longest matching context, so requests for the picture
        // reach this counting handler and not the catch-all one.
        server.createContext("/entry1.png", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        dfk2 page = openEntry(1, base + "/entry1.png");
        assertEquals("Text 1", ((TextView) page.findViewById(R.id.guide)).getText().toString());
        // The picture is fetched in the background, so the test waits for the hit.
        waitFor(() -> hits.get() > 0);
        assertTrue("the picture was fetched", hits.get() > 0);
    }

    @Test
    public void restoredWithoutTheListCloses() {
        dfk3.itemList = null;
        assertTrue(start(dfk2.class).isFinishing());
    }

    @Test
    public void counterValueChoosesTheAdSlots() {
        LevelConfig.nativeCount = 0;
        dfk2 page = openEntry(0, null);
        assertEquals(0, page.findViewById(R.id.nativebanneradmbguide).getLayoutParams().height);
        assertEquals(0, page.findViewById(R.id.nativebanneradmbmiddle).getLayoutParams().height);

        LevelConfig.nativeCount = 1;
        LevelConfig.admobEnabled = true;
        LevelConfig.nativeMode = "nb";
        LevelConfig.admobNativeId = "native";
        // openEntry runs a second time and appends three more entries, but index 0 is still "Entry
        // 0".
        page = openEntry(0, null);
        assertEquals(0, page.findViewById(R.id.nativebanneradmbguide).getLayoutParams().height);
        TemplateView middle = page.findViewById(R.id.nativebanneradmbmiddle);
        // With a count of 1 and nativeMode "nb" the ad goes into the middle slot while the guide
        // slot stays collapsed.
        assertEquals(1, middle.getChildCount());
    }
}
