/*
 * Checks that SDKLaunchActivity shows each splash image in turn, then starts the game activity and
 * finishes. The fade animation is stepped by hand, and the shown image is recognised by its
 * top-left pixel colour.
 */
package com.oblelio.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SDKLaunchActivityTest {

    private static int shownColour(SDKLaunchActivity splash) {
        // Reads pixel (0, 0) of the bitmap currently in the splash ImageView.
        return ((BitmapDrawable) splash.splashImage.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Plays the splash animation frame by frame, 50 ms apart, up to the given time. */
    private static long play(Animation fade, long from, long to) {
        // The same Transformation is reused for every frame. Stepping at 50 ms makes any listener
        // attached to the animation fire as real frames would.
        Transformation frame = new Transformation();
        for (long t = from; t <= to; t += 50) {
            fade.getTransformation(t, frame);
        }
        // Returns the time just after the last frame, so the next call continues from there.
        return to + 50;
    }

    @Test
    public void showsEachSplashImageInTurnThenStartsTheGame() {
        // The test, not Robolectric's frames, moves the animation on.
        ShadowChoreographer.setPaused(true);
        SDKLaunchActivity splash = Robolectric.buildActivity(SDKLaunchActivity.class).setup().get();
        Animation fade = splash.splashImage.getAnimation();
        // Before any frame has played, the first image is showing.
        assertEquals(0xFF0D47A1, shownColour(splash));

        long start = SystemClock.uptimeMillis();
        // Two fade lengths plus 100 ms is past the first image's turn, so the second image must be
        // showing and the game not yet started.
        long next = play(fade, start, start + SDKLaunchActivity.FADE_MS * 2 + 100);
        assertEquals(0xFF00897B, shownColour(splash));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // By five fade lengths the sequence has ended.
        play(fade, next, start + SDKLaunchActivity.FADE_MS * 5);
        // Runs the work posted to the main thread, including the start of the game activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.oblelio.example.GameActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
