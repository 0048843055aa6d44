/*
 * Tests the dfk9 video screen: playing a served clip to its end, closing after an HTTP error,
 * fullscreen with back handling, and the tips, play and finished buttons. Media comes from the
 * local test server, and the asynchronous tests poll isFinishing with waitFor.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.levels.LevelConfig;

public class VideoTest extends AppTestBase {
    @Test
    public void playsTheVideoToItsEndThenCloses() throws Exception {
        // Builds a minimal PCM WAV: a 44-byte header, then 1600 mono 16-bit samples at 8000 Hz,
        // which is 0.2 s of audio. The byte rate is 8000 × 2 = 16000, the block align is 2, the
        // data size is 1600 × 2 = 3200, and the RIFF size is 36 + 3200 = 3236.
        int samples = 1600;
        byte[] wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes())
                .putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes())
                .putInt(samples * 2).array();
        String base = serve(404);
        server.createContext("/clip.wav", exchange -> {
            exchange.sendResponseHeaders(200, wav.length);
            exchange.getResponseBody().write(wav);
            exchange.close();
        });
        LevelConfig.videoUrl = base + "/clip.wav";
        dfk9 video = start(dfk9.class);
        waitFor(video::isFinishing);
        // Reaching the end of the clip shows the "End" toast before the screen finishes.
        assertEquals("End", ShadowToast.getTextOfLatestToast());
        assertTrue(video.isFinishing());
    }

    @Test
    public void anHttpErrorClosesThePlayer() throws Exception {
        // No handler serves this path, so loading fails.
        LevelConfig.videoUrl = serve(404) + "/video.mp4";
        dfk9 video = start(dfk9.class);
        // The spinner is visible while loading; after the failed request the player finishes.
        assertEquals(View.VISIBLE, video.findViewById(R.id.spinnerVideoDetails).getVisibility());
        waitFor(video::isFinishing);
        assertTrue(video.isFinishing());
    }

    @Test
    public void fullscreenTogglesAndBackLeavesItFirst() {
        dfk9 video = start(dfk9.class);
        click(video, R.id.exo_fullscreen_icon);
        // Fullscreen switches to landscape and stretches the player to full height.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.findViewById(R.id.videoFullScreenPlayer).getLayoutParams().height);

        // The first back only leaves fullscreen (portrait, still open); the second one finishes.
        video.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        assertFalse(video.isFinishing());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    @Test
    public void tipsPlayAndTheTwoTexts() {
        dfk9 video = start(dfk9.class);
        click(video, R.id.tips);
        // tips starts dfk3, play starts dfk8, and finished shows a toast and then finishes.
        assertStarted(video, dfk3.class);
        click(video, R.id.play);
        assertStarted(video, dfk8.class);
        click(video, R.id.finished);
        assertEquals("Hope You Understand The Video", ShadowToast.getTextOfLatestToast());
        assertTrue(video.isFinishing());
    }
}
