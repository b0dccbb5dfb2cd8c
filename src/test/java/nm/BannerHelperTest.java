/*
 * Checks that BannerHelper.roundCorners with radius 20 keeps a 100 by 60 bitmap's size, makes its
 * four corner pixels fully transparent, and leaves the centre and the edge midpoints red.
 */
package nm;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerHelperTest {

    @Test
    public void roundCornersClearsOnlyTheCorners() {
        Bitmap source = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);

        Bitmap rounded = BannerHelper.roundCorners(source, 20);

        assertEquals(100, rounded.getWidth());
        assertEquals(60, rounded.getHeight());
        // The extreme corner pixels lie outside a 20-pixel arc, so their alpha must be 0.
        int[][] corners = {{0, 0}, {99, 0}, {0, 59}, {99, 59}};
        for (int[] p : corners) {
            assertEquals(0, Color.alpha(rounded.getPixel(p[0], p[1])));
        }
        // Edge midpoints sit on the straight sides, so rounding the corners must leave them
        // exactly red.
        int[][] kept = {{50, 30}, {50, 0}, {50, 59}, {0, 30}, {99, 30}};
        for (int[] p : kept) {
            assertEquals(Color.RED, rounded.getPixel(p[0], p[1]));
        }
    }
}
