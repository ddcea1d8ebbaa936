/*
 * Wheel contract: settings go in, draw paints them, and getPoints returns the drawn circles.
 */
package app.colorwheel;

import colorpicker.WheelPoint;

import java.util.List;

public interface Wheel
{
    WheelSettings getSettings();
    void setSettings(WheelSettings settings);
    List<WheelPoint> getPoints();
    void draw();
}
