/*
 * Opens the cant-play screen and expects its toast text, trailing space included. It then waits
 * until the Lottie animation has a composition, because Lottie loads it off the main thread.
 */
package com.renvitor.brick_rigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CantPlayTest extends AppTestBase {
    @Test
    public void showsTheLoadingAnimationAndTheToast() {
        dfk8 cantPlay = start(dfk8.class);
        assertEquals("Cant Play! Check Settings ", ShadowToast.getTextOfLatestToast());
        LottieAnimationView loading = cantPlay.findViewById(R.id.loading);
        waitFor(() -> loading.getComposition() != null);
        assertNotNull(loading.getComposition());
    }
}
