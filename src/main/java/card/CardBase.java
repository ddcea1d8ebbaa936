/*
 * A base drawable for cards. It fills its whole bounds with one rounded rectangle in a single
 * colour, and passes alpha and the colour filter straight to its one paint. cornerRadius starts at
 * zero, so the card has square corners until a subclass sets it.
 */
package card;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card: a rounded rectangle drawn within the bounds, with the shadow sizes that the card's
 * padding is worked out from.
 */
public abstract class CardBase extends Drawable
{
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float cornerRadius;
    protected float shadowSize;
    protected float maxShadowSize;

    /**
     * A null background draws the card white.
     */
    protected CardBase(ColorStateList background)
    {
        // Only the list's default colour is used, so view state changes never change the card's
        // colour.
        paint.setColor(background == null ? Color.WHITE : background.getDefaultColor());
    }

    @Override
    public void draw(Canvas canvas)
    {
        canvas.drawRoundRect(new RectF(getBounds()), cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity()
    {
        // Always reports translucent, whatever the paint's colour and alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
