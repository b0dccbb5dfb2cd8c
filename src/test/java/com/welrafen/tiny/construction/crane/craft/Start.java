/*
 * Runs the app's launcher Activity in Robolectric as a manual harness and prints what it shows. It
 * finds the launcher through the package manager's launch intent and pauses the choreographer. It
 * then launches the Activity as many times as the launches system property asks, resetting the
 * recorded toast before each launch. For every launch it steps the looper in half-second blocks
 * for about six seconds, printing the state of the first content child, then finishes that
 * Activity.
 */
package com.welrafen.tiny.construction.crane.craft;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here: launches the launcher Activity that the manifest
 * names, -Dlaunches times (1 unless given) with the same preferences, and runs the main looper
 * past the banner, printing what the screen shows every half second. It is left out of the test
 * run; start it with: mvn test -Dtest=Start -Dlaunches=3
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName takes the component name from the launch intent, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));

        // Integer.getInteger gives 1 when the property is unset or not a number, and the property
        // is read again on each pass.
        for (int n = 1; n <= Integer.getInteger("launches", 1); n++) {
            // The reset stops a toast from an earlier launch being reported as shown for this one.
            ShadowToast.reset();
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("launch " + n + ": " + launcher.getSimpleName() + " started, toast "
                    + (ShadowToast.getLatestToast() == null ? "not shown" : "shown"));
            ViewGroup content = activity.findViewById(android.R.id.content);
            for (int halfSeconds = 1; halfSeconds <= 12; halfSeconds++) {
                // 500/16 is 31 frames, which is 496 ms, so twelve blocks cover 5952 ms and each
                // labelled time runs slightly ahead of the clock.
                for (int frame = 0; frame < 500 / 16; frame++) {
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
                }
                // Child 0 is taken to be the banner, so anything else added first would be
                // reported in its place.
                View banner = content.getChildCount() == 0 ? null : content.getChildAt(0);
                System.out.println("  " + halfSeconds / 2.0 + " s: " + (banner == null ? "no banner"
                        : banner.getVisibility() != View.VISIBLE ? "banner hidden"
                        : "banner " + banner.getWidth() + "x" + banner.getHeight()
                                + " at alpha " + banner.getAlpha()));
            }
            activity.finish();
        }
    }
}
