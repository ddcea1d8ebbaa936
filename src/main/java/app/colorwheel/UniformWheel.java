/*
 * Draws the colour wheel as concentric rings of equal-size circles, each ring holding as many as
 * maxCircleCount allows at its radius, and stores each circle's centre and HSV colour in points.
 */
package app.colorwheel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import colorpicker.WheelPoint;
import graphics.AppGraph;

/**
 * 统一轮
 * <p/>
 * 所有圆使用相同的半径
 */
public class UniformWheel extends BaseWheel
{

    private Paint paint;
    private float[] hsvBuffer;

    public UniformWheel()
    {
        paint = AppGraph.getInstance().newPaint();
        hsvBuffer = new float[3];
    }

    @Override
    public void draw()
    {
        int index;

        float x;
        float y;
        double angle;

        // 读取设置
        Canvas canvas = settings.canvas;
        int pointsCount = points.size();
        float centerX = canvas.getWidth() / 2.0f;

        int ringCount = settings.ringCount;
        float maxRadius = settings.maxRadius;

        index = 0;
        for (int i = 0; i < ringCount; i++) {
            // Ring radii are spread evenly from 0 to maxRadius, so ring 0 sits at the centre and
            // holds one circle; ringCount 5 with maxRadius 100 gives 0, 25, 50, 75 and 100.
            float r = (float) i / (ringCount - 1) * maxRadius;
            float circleRadius = settings.circleRadius;

            int pIn = maxCircleCount(r, circleRadius);
            for (int j = 0; j < pIn; j++) {
                angle = j * 2 * Math.PI / pIn + Math.PI / pIn * ((i + 1) % 2);
                x = (float) (r * Math.cos(angle)) + centerX;
                y = (float) (r * Math.sin(angle)) + centerX;

                // Hue is the angle in degrees and saturation is the ring's fraction of maxRadius,
                // so the centre circle is grey at the set brightness and the outer ring is fully
                // saturated.
                hsvBuffer[0] = (float) (180 * angle / Math.PI); // 色调
                hsvBuffer[1] = r / maxRadius;  // 饱和度
                hsvBuffer[2] = settings.brightness;

                paint.setColor(Color.HSVToColor(hsvBuffer));
                // Alpha is set after setColor because HSVToColor returns an opaque colour, and
                // setColor would overwrite an earlier alpha.
                paint.setAlpha(computeAlpha());
                canvas.drawCircle(
                    x, y,
                    circleRadius - settings.strokeWidth,
                    paint);

                // Existing point objects are reused in order. Entries past index, left by an
                // earlier draw with more circles, are dropped after the loops.
                if (index < pointsCount) {
                    points.get(index).set(x, y, hsvBuffer);
                } else {
                    points.add(new WheelPoint(x, y, hsvBuffer));
                }
                index++;
            }
        }
        points.subList(index, points.size()).clear();
    }
}
