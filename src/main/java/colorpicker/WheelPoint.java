/*
 * Records one drawn circle: its centre and its colour.
 */
package colorpicker;

/**
 * Where a wheel drew a circle, and its colour as hue, saturation and value.
 */
public class WheelPoint
{
    public float x;
    public float y;
    public final float[] hsv = new float[3];

    public WheelPoint(float x, float y, float[] hsv)
    {
        set(x, y, hsv);
    }

    public void set(float x, float y, float[] hsv)
    {
        this.x = x;
        this.y = y;
        // Copies exactly three values, so the point keeps its colour if the caller later reuses
        // its array.
        System.arraycopy(hsv, 0, this.hsv, 0, 3);
    }
}
