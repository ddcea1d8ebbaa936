/*
 * Robolectric tests for both wheels. The draw helper draws into a 200 px canvas and checks that
 * points and drawn circles match one for one, in order. assertCircle then checks one point's
 * place, colour and drawn radius.
 */
package app.colorwheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import colorpicker.WheelPoint;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty drawing history.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));

    /**
     * Four rings 30 apart around (100, 100), circles of radius 10 with a stroke of 1.
     */
    private List<WheelPoint> draw(Wheel wheel) {
        WheelSettings settings = new WheelSettings();
        settings.canvas = canvas;
        settings.ringCount = 4;
        settings.maxRadius = 90;
        settings.circleRadius = 10;
        settings.strokeWidth = 1;
        settings.brightness = 1;
        settings.alpha = 1;
        wheel.setSettings(settings);
        wheel.draw();
        List<WheelPoint> points = wheel.getPoints();
        assertEquals(points.size(), shadowOf(canvas).getCirclePaintHistoryCount());
        for (int i = 0; i < points.size(); i++) {
            assertEquals(points.get(i).x, shadowOf(canvas).getDrawnCircle(i).centerX, 0.001);
            assertEquals(points.get(i).y, shadowOf(canvas).getDrawnCircle(i).centerY, 0.001);
        }
        return points;
    }

    private void assertCircle(List<WheelPoint> points, int index, double angle, int ring, float drawnRadius) {
        WheelPoint point = points.get(index);
        // Ring r sits 30r from (100, 100), that is 90 / (4 - 1) per ring. Hue is the angle in
        // degrees and saturation is r / 3, so the outer ring is fully saturated.
        assertEquals(100 + ring * 30 * Math.cos(angle), point.x, 0.01);
        assertEquals(100 + ring * 30 * Math.sin(angle), point.y, 0.01);
        assertEquals(Math.toDegrees(angle), point.hsv[0], 0.01);
        assertEquals(ring / 3f, point.hsv[1], 0.01);
        assertEquals(drawnRadius, shadowOf(canvas).getDrawnCircle(index).radius, 0.01);
    }

    @Test
    public void scaledWheelCapsEachRingAndGrowsItsCirclesOutward() {
        ScaledWheel wheel = new ScaledWheel();
        List<WheelPoint> points = draw(wheel);
        // The centre circle plus eight circles on each of rings 1 to 3.
        assertEquals(1 + 3 * 8, points.size());
        // The drawn radii 9, 6, 9 and 12 differ from the circle radius of 10. Ring 2 starts at
        // PI/8, half of its PI/4 step.
        assertCircle(points, 0, Math.PI, 0, 9);
        assertCircle(points, 1, 0, 1, 6);
        assertCircle(points, 9, Math.PI / 8, 2, 9);
        assertCircle(points, 17, 0, 3, 12);

        wheel.setSettings(new WheelSettings());
        // New settings drop the points of the last draw.
        assertTrue(wheel.getPoints().isEmpty());
    }

    @Test
    public void uniformWheelFitsAsManyEqualCirclesAsEachRingHolds() {
        List<WheelPoint> points = draw(new UniformWheel());
        // Rings at radii 30, 60 and 90 hold 9, 18 and 28 equal circles.
        assertEquals(1 + 9 + 18 + 28, points.size());
        assertCircle(points, 1, 0, 1, 9);
        // Ring 2 again starts half a step on: its step is PI/9, so its first circle is at PI/18.
        assertCircle(points, 10, Math.PI / 18, 2, 9);
        assertCircle(points, 28, 0, 3, 9);
    }
}
