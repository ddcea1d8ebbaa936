/*
 * Shared base for the wheels: it holds the settings, created on first read if none was set, and
 * the WheelPoint list that draw refills; setting new settings empties that list.
 */
package app.colorwheel;

import colorpicker.WheelPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheel implements Wheel
{
    protected WheelSettings settings;
    protected List<WheelPoint> points = new ArrayList<>();

    /**
     * 在给定圆周长处圆的最大数目
     */
    protected int maxCircleCount(float radius, float circleRadius)
    {
        // If circleRadius exceeds radius, or radius is 0, asin yields NaN, the cast gives 0 and
        // the result is 1.
        return Math.max(1,
            (int) (3.063052912151454 / Math.asin(circleRadius / radius) + 0.5));
    }

    @Override
    public WheelSettings getSettings()
    {
        if (settings == null) {
            settings = new WheelSettings();
        }
        return settings;
    }

    @Override
    public void setSettings(WheelSettings settings)
    {
        this.settings = settings;
        points.clear();
    }

    @Override
    public List<WheelPoint> getPoints()
    {
        return points;
    }

    /**
     * 计算当前透明度值 0-255
     */
    protected int computeAlpha()
    {
        return Math.round(settings.alpha * 255);
    }
}
