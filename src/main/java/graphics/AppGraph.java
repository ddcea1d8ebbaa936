/*
 * A single process-wide instance that returns a new anti-aliased Paint on every call, so each
 * caller can change its paint without affecting others.
 */
package graphics;

import android.graphics.Paint;

/**
 * Makes the paints that the colour wheels draw with.
 */
public class AppGraph
{
    private static final AppGraph INSTANCE = new AppGraph();

    public static AppGraph getInstance()
    {
        return INSTANCE;
    }

    public Paint newPaint()
    {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
