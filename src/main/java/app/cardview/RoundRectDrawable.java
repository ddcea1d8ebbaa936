/*
 * Adds shadow and corner settings on top of CardBase. Each setter stores its value and calls
 * invalidateSelf. getPadding turns the max shadow size and corner radius into insets through the
 * two static padding helpers.
 */
package app.cardview;

import android.graphics.Rect;

import card.CardBase;

public class RoundRectDrawable extends CardBase
{

    // 圆角内边距计算用的系数
    static final double COS_45 = Math.cos(Math.toRadians(45));

    /**
     * getPadding reads maxShadowSize and cornerRadius, not shadowSize, so setCardElevation alone
     * leaves its inputs unchanged; this method or setCornerRadius changes them.
     */
    public void setShadowSize(float cardElevation, float maxElevation) {
        shadowSize = cardElevation;
        maxShadowSize = maxElevation;
        invalidateSelf();
    }

    public float getCardElevation() {
        return shadowSize;
    }

    public void setCardElevation(float cardElevation) {
        shadowSize = cardElevation;
        invalidateSelf();
    }

    public static float verticalPadding(float maxShadowSize, float cornerRadius,
                                        boolean addPaddingForCorners) {
        float result = 1.5f * maxShadowSize;
        if (addPaddingForCorners) {
            result += (1 - COS_45) * cornerRadius;
        }
        return result;
    }

    public static float horizontalPadding(float maxShadowSize, float cornerRadius,
                                          boolean addPaddingForCorners) {
        float result = maxShadowSize;
        if (addPaddingForCorners) {
            result += (1 - COS_45) * cornerRadius;
        }
        return result;
    }

    public final void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
    }

    protected RoundRectDrawable() {
        super(null);
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Both values are rounded up. With max shadow 4 and radius 10, (1 - COS_45) * 10 ≈ 2.93 is
        // added to 6 vertically and 4 horizontally, giving 9 and 7.
        int vOffset = (int) Math.ceil(verticalPadding(maxShadowSize, cornerRadius, true));
        int hOffset = (int) Math.ceil(horizontalPadding(maxShadowSize, cornerRadius, true));
        padding.set(hOffset, vOffset, hOffset, vOffset);
        return true;
    }
}
