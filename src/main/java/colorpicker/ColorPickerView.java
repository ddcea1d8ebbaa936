/*
 * A colour picker view. It draws a Wheel into an offscreen bitmap whenever its size or settings
 * change, then copies that bitmap on each draw. Lifting the finger picks the wheel point nearest
 * to it, applies the view's alpha, adds the colour to a history, notifies every listener and rings
 * the point. The setters may run before the view has a size: they store values, and drawing waits
 * for onSizeChanged.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.colorwheel.ScaledWheel;
import app.colorwheel.UniformWheel;
import app.colorwheel.Wheel;
import app.colorwheel.WheelSettings;
import graphics.AppGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour wheel: a touch selects the colour of the nearest circle that the wheel drew.
 */
public class ColorPickerView extends View
{
    /**
     * FLOWER maps to ScaledWheel and CIRCLE to UniformWheel; ScaledWheel is also the default.
     */
    public enum WheelType
    {
        FLOWER, CIRCLE
    }

    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    /**
     * Grows with every pick and is never cleared, so the same colour picked twice appears twice.
     */
    private final List<Integer> pickedColors = new ArrayList<>();
    private final Paint markPaint;
    private Wheel wheel = new ScaledWheel();
    private Bitmap wheelBitmap;
    private int density = 10;
    private int selectedColor;
    private float brightness = 1;
    private float alpha = 1;
    /**
     * The point ringed on screen. It is null until a pick, and becomes null again after each
     * redraw of the wheel, because a redraw makes new points.
     */
    private WheelPoint mark;

    public ColorPickerView(Context context)
    {
        super(context);
        markPaint = AppGraph.getInstance().newPaint();
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3);
    }

    /**
     * Only the colour's value and alpha shape the wheel; its hue and saturation last only as the
     * selected colour until the first pick. For example, 0x80808080 gives a brightness and an
     * alpha of about 0.5 each.
     */
    public void setInitialColor(int color)
    {
        selectedColor = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        brightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        updateWheel();
    }

    public void setWheelType(WheelType wheelType)
    {
        wheel = wheelType == WheelType.FLOWER ? new ScaledWheel() : new UniformWheel();
        updateWheel();
    }

    /**
     * The number of rings.
     */
    public void setDensity(int density)
    {
        this.density = density;
        updateWheel();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener)
    {
        listeners.add(listener);
    }

    public int getSelectedColor()
    {
        return selectedColor;
    }

    /**
     * The colours picked so far, in the order they were picked.
     */
    public Integer[] getAllColors()
    {
        return pickedColors.toArray(new Integer[0]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The wheels centre their rings on half the canvas width, on both axes, so the view is square.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Height is honoured only when the parent limits it, so an unbounded height still gives a
        // square as wide as the width.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        updateWheel();
    }

    private void updateWheel()
    {
        int size = Math.min(getWidth(), getHeight());
        // Before layout the size is zero and no bitmap can be made, so drawing waits for
        // onSizeChanged.
        if (size == 0) {
            return;
        }
        wheelBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        WheelSettings settings = new WheelSettings();
        settings.canvas = new Canvas(wheelBitmap);
        settings.ringCount = density;
        // Rings sit two circle radii apart, with room left for ScaledWheel's larger outer circles.
        settings.circleRadius = size / 4f / density;
        // Example: a 400 px view at density 10 gets a circle radius of 10, a max radius of 180 and
        // a stroke of 2.
        settings.maxRadius = size / 2f - 2 * settings.circleRadius;
        settings.strokeWidth = settings.circleRadius / 5;
        settings.brightness = brightness;
        settings.alpha = alpha;
        wheel.setSettings(settings);
        wheel.draw();
        mark = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (wheelBitmap != null) {
            canvas.drawBitmap(wheelBitmap, 0, 0, null);
        }
        if (mark != null) {
            canvas.drawCircle(mark.x, mark.y, wheel.getSettings().circleRadius, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // DOWN and MOVE are consumed so the rest of the gesture keeps coming here; only UP picks.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float nearestDistance = Float.MAX_VALUE;
        // Scans every point; on a tie the earlier point wins, since only a strictly smaller
        // distance replaces it.
        for (WheelPoint point : wheel.getPoints()) {
            float distance = (float) Math.hypot(point.x - event.getX(), point.y - event.getY());
            if (distance < nearestDistance) {
                nearestDistance = distance;
                mark = point;
            }
        }
        // A wheel without points leaves mark unchanged. Before any pick mark is null, so the touch
        // selects nothing.
        if (mark != null) {
            // Joins the wheel point's hue, saturation and value with the view's own alpha; alpha
            // 0.5 rounds 127.5 up to 128.
            selectedColor = Color.HSVToColor(Math.round(alpha * 255), mark.hsv);
            pickedColors.add(selectedColor);
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(selectedColor);
            }
            invalidate();
        }
        return true;
    }
}
