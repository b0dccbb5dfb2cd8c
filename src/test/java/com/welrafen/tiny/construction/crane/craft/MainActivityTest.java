/*
 * Robolectric tests that launch MainActivity on a paused choreographer and step the main looper in
 * 16 ms frames, so the banner's animations move with simulated time rather than wall time. They
 * check when the banner appears, its padding, its fade and its hiding, and that it shows only
 * once. They also check the page a banner tap opens for each language, and that the toast appears
 * only from the third launch on. Each test's locale changes are undone afterwards.
 */
package com.welrafen.tiny.construction.crane.craft;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * One frame is about 16 ms, roughly 60 fps; advance rounds any ms up to whole frames of this
     * size.
     */
    private static final long FRAME_MS = 16;

    private final Locale startLocale = Locale.getDefault();

    @Before
    public void runAnimationsFrameByFrame() {
        // With the choreographer paused, frames fire only as the looper clock moves, so each
        // advance call drives the animations.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME_MS));
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
    }

    private static Activity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper for about ms milliseconds, one frame at a time. */
    private static void advance(long ms) {
        // The loop runs while t < ms, so advance(900) runs 57 frames, which is 912 ms.
        for (long t = 0; t < ms; t += FRAME_MS) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
        }
    }

    private static ImageView banner(Activity activity) {
        // The first ImageView child of the content root is taken as the banner; null means it has
        // not been added yet.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) {
                return (ImageView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bannerFadesInOnceAndHides() {
        Activity activity = launch();
        // At about 0.9 s there is no banner yet; after the next advance, at about 1.1 s, it exists
        // and is still fading in.
        advance(900);
        assertNull(banner(activity));

        advance(200);
        ImageView view = banner(activity);
        assertNotNull(view);
        int width = activity.getDisplay().getWidth();
        int height = activity.getDisplay().getHeight();
        // Padding is a twentieth of the display size, so a display 1080 pixels wide gives 54
        // pixels of left padding.
        assertEquals(width / 20, view.getPaddingLeft());
        assertEquals(height / 20, view.getPaddingTop());
        assertTrue(view.getAlpha() < 0.5f);

        // At about 2.2 s the fade has finished and the centre pixel draws fully opaque.
        advance(1100);
        assertEquals(1f, view.getAlpha(), 0f);
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        assertEquals(255, Color.alpha(drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2)));

        // At about 5.6 s (912 + 208 + 1104 + 3408 ms) the banner must be GONE.
        advance(3400);
        assertEquals(View.GONE, view.getVisibility());

        // A later launch in the same test gets no banner at all, because the banner shows only
        // once.
        Activity second = launch();
        advance(1500);
        assertNull(banner(second));
    }

    @Test
    public void bannerTapOpensThePageOfTheLanguage() {
        Activity activity = launch();
        advance(1100);
        String[][] pages = {
                {"be", "https://downloads-ru.example/"},
                {"zh", "https://downloads-zh.example/"},
                {"fr", "https://downloads.example/"},
        };
        for (String[] page : pages) {
            // Only the default locale changes between taps: be expects the ru page, zh its own
            // page, and fr the generic page.
            Locale.setDefault(new Locale(page[0]));
            banner(activity).performClick();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(page[1], started.getDataString());
        }
    }

    @Test
    public void toastShowsFromTheThirdLaunchOn() {
        // Two launches show no toast, the third shows a long one, and a fourth launch under a
        // Russian locale must show different text.
        Locale.setDefault(Locale.ENGLISH);
        launch();
        launch();
        assertNull(ShadowToast.getLatestToast());

        launch();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        String english = ShadowToast.getTextOfLatestToast();

        Locale.setDefault(new Locale("ru"));
        launch();
        assertNotEquals(english, ShadowToast.getTextOfLatestToast());
    }
}
