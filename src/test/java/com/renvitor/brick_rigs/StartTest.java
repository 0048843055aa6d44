/*
 * Tests the dfk1 screen's buttons and back dialog using helpers from AppTestBase. Each test first
 * sets static LevelConfig fields and then calls start, so those fields are in place before dfk1 is
 * created. The start button is checked under three setups: no ads, navigation ads with AdMob, and
 * the Unity loading flag. The privacy button is checked against pages that the test registers on
 * the local HTTP server. Each test then taps views and asserts which activity was started and
 * whether dfk1 is finishing.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.levels.LevelConfig;

public class StartTest extends AppTestBase {
    @Test
    public void startOpensTheMenu() {
        dfk1 first = start(dfk1.class);
        click(first, R.id.start);
        assertStarted(first, dfk5.class);
        // With no ad flags set, dfk1 stays open after launching dfk5; both ad paths below expect
        // it to finish instead.
        assertFalse(first.isFinishing());
    }

    @Test
    public void startWithNavigationAdsShowsAnAdThenTheMenu() {
        LevelConfig.navigationAdsEnabled = true;
        LevelConfig.admobEnabled = true;
        LevelConfig.rewardedId = "rewarded";
        LevelConfig.appOpenId = "open";
        dfk1 first = start(dfk1.class);
        click(first, R.id.start);
        // Navigation ads with AdMob show a loading dialog, and it must already be dismissed when
        // dfk5 has been started.
        assertFalse("loading dialog dismissed", latestDialog().isShowing());
        assertStarted(first, dfk5.class);
        assertTrue(first.isFinishing());
    }

    @Test
    public void loadingFlagTakesTheUnityPath() {
        LevelConfig.loadingFlag = true;
        LevelConfig.unityGameId = "game";
        LevelConfig.unityPlacementId = "Interstitial";
        dfk1 first = start(dfk1.class);
        click(first, R.id.start);
        // The Unity path ends the same way as the AdMob one: dfk5 started and dfk1 finishing.
        assertStarted(first, dfk5.class);
        assertTrue(first.isFinishing());
    }

    @Test
    public void privacyOpensOnlyWhenThePageAnswers200() throws Exception {
        AtomicInteger misses = new AtomicInteger();
        AtomicBoolean answeredInTime = new AtomicBoolean();
        CountDownLatch answer = new CountDownLatch(1);
        // serve(404) gives the server's base URL; the two paths below are registered on the same
        // server.
        String base = serve(404);
        server.createContext("/gone", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            misses.incrementAndGet();
        });
        // This handler holds its 200 until the test counts the latch down, which happens only
        // after the tap returns; if the tap waited for the page, await would time out after 5
        // seconds and answeredInTime would stay false.
        server.createContext("/privacy", exchange -> {
            try {
                answeredInTime.set(answer.await(5, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        LevelConfig.privacyUrl = base + "/gone";
        dfk1 first = start(dfk1.class);
        click(first, R.id.privacy);
        // The count rises only after the 404 has been sent, so by the time the assertion runs, the
        // check of the unreachable page has been answered.
        waitFor(() -> misses.get() > 0);
        assertNull("unreachable page: nothing opens", shadowOf(first).getNextStartedActivity());

        LevelConfig.privacyUrl = base + "/privacy";
        click(first, R.id.privacy);
        answer.countDown();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertTrue("the tap returned before the page answered", answeredInTime.get());
        Intent view = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LevelConfig.privacyUrl, view.getDataString());
    }

    @Test
    public void backDialogRateOpensTheStoreAndFinishes() {
        dfk1 first = start(dfk1.class);
        first.onBackPressed();
        idle();
        assertTrue(latestDialog().isShowing());
        clickInDialog(R.id.rate_me);
        // rate_me opens the store page for this package, closes the dialog and finishes dfk1.
        assertEquals("market://details?id=com.renvitor.brick_rigs", shadowOf(first).getNextStartedActivity().getDataString());
        assertFalse(latestDialog().isShowing());
        assertTrue(first.isFinishing());
    }

    @Test
    public void backDialogNoFinishes() {
        dfk1 first = start(dfk1.class);
        first.onBackPressed();
        idle();
        clickInDialog(R.id.rate_no);
        // rate_no starts nothing, yet dfk1 still finishes.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertTrue(first.isFinishing());
    }
}
