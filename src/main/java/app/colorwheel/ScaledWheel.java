/*
 * Draws a colour wheel as concentric rings of filled circles whose radius changes with the ring
 * index. Each circle is coloured by hue from its angle and saturation from its distance, and each
 * circle's centre and HSV values are recorded in points.
 */
package app.colorwheel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import colorpicker.WheelPoint;
import graphics.AppGraph;

/**
 * 等比例轮
 * <p/>
 * 圆的半径随环的序号变化
 */
public class ScaledWheel extends BaseWheel
{
    private Paint paint;
    private float[] hsvBuffer;

    /**
     * 圆半径随环变化的系数
     */
    private float spacing;

    public ScaledWheel()
    {
        paint = AppGraph.getInstance().newPaint();

        hsvBuffer = new float[3];
        spacing = 1.2f;
    }

    @Override
    public void draw()
    {
        int index;

        float x;
        float y;
        double angle;
        float ringRadius;

        // 读取设置
        Canvas canvas = settings.canvas;
        int pointsCount = points.size();
        float centerX = canvas.getWidth() / 2.0f;

        int ringCount = settings.ringCount;
        float strokeWidth = settings.strokeWidth;
        float maxRadius = settings.maxRadius;
        float circleRadius = settings.circleRadius;

        index = 0;
        for (int i = 0; i < ringCount; i++) {
            float r = (float) i / (ringCount - 1) * maxRadius;
            // Ring 0 keeps the base radius. Other rings add an offset that runs from negative on
            // inner rings to positive on outer ones; with ringCount 4 and circleRadius 10, ring 1
            // adds (1 - 2) / 4 * 12 = -3 and ring 3 adds +3.
            ringRadius = i == 0 ? 0 :
                (i - ringCount / 2.0f) / ringCount * (spacing * circleRadius);
            // 半径不小于笔画宽度 + 1.5
            ringRadius = Math.max(strokeWidth + 1.5f, circleRadius + ringRadius);

            // The per-ring count is also capped at twice ringCount, however many circles would
            // fit.
            int pIn = Math.min(
                maxCircleCount(r, ringRadius),
                ringCount * 2);
            for (int j = 0; j < pIn; j++) {
                // (i + 1) % 2 is 1 on even rings, which shifts them by half the angular step so
                // circles on neighbouring rings are staggered.
                angle = j * 2 * Math.PI / pIn + Math.PI / pIn * ((i + 1) % 2);
                x = (float) (r * Math.cos(angle)) + centerX;
                y = (float) (r * Math.sin(angle)) + centerX;

                hsvBuffer[0] = (float) (180 * angle / Math.PI); // 色调
                hsvBuffer[1] = r / maxRadius;  // 饱和度
                hsvBuffer[2] = settings.brightness;

                // 获得最终颜色并填充圆圈
                paint.setColor(Color.HSVToColor(hsvBuffer));

                paint.setAlpha(computeAlpha());
                // Because of the floor applied to ringRadius above, the filled radius is at least
                // 1.5.
                canvas.drawCircle(x, y, ringRadius - strokeWidth, paint);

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
