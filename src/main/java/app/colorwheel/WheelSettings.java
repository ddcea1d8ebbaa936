/*
 * A plain mutable holder that ColorPickerView and the tests fill field by field before handing it
 * to a wheel.
 */
package app.colorwheel;

import android.graphics.Canvas;

/**
 * What a wheel reads when it draws.
 */
public class WheelSettings
{
    public Canvas canvas;
    public int ringCount;
    public float strokeWidth;
    public float maxRadius;
    public float circleRadius;
    public float brightness;
    public float alpha;
}
