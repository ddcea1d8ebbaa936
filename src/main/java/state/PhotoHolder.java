/*
 * One static slot shared by every screen; setting a new photo replaces the old one.
 */
package state;

import android.graphics.Bitmap;

/**
 * The photo handed from one screen to the next.
 */
public class PhotoHolder {
    public static Bitmap photo;
}
