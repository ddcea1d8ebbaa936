/*
 * A Robolectric test of RoundRectDrawable, built through an empty anonymous subclass. It checks
 * the padding for a corner of 10 with shadow sizes 2 and 4, then checks that drawing records one
 * rounded rectangle over the full bounds.
 */
package app.cardview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class RoundRectDrawableTest {
    @Test
    public void paddingCoversTheLargestShadowAndTheCornerAndTheCardIsDrawn() {
        RoundRectDrawable card = new RoundRectDrawable() {
        };
        card.setCornerRadius(10);
        card.setShadowSize(2, 4);
        Rect padding = new Rect();
        assertTrue(card.getPadding(padding));
        // Both 7 and 9 exceed the larger shadow size of 4, and top and bottom get more padding
        // than left and right.
        assertEquals(new Rect(7, 9, 7, 9), padding);

        Canvas canvas = new Canvas(Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888));
        card.setBounds(0, 0, 50, 40);
        card.draw(canvas);
        ShadowCanvas.RoundRectPaintHistoryEvent drawn = shadowOf(canvas).getLastDrawnRoundRect();
        // The drawn rectangle fills the bounds exactly; the shadows don't shrink it.
        assertEquals(new RectF(0, 0, 50, 40), drawn.rect);
        assertEquals(10, drawn.rx, 0);
    }
}
