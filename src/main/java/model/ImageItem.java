/*
 * An immutable pair of drawable resource ids for one list entry.
 */
package model;

/**
 * A list entry: the thumbnail that the list shows and the image that a pick applies.
 */
public class ImageItem {
    private final int thumbRes;
    private final int imageRes;

    public ImageItem(int thumbRes, int imageRes) {
        this.thumbRes = thumbRes;
        this.imageRes = imageRes;
    }

    public int getThumbRes() {
        return thumbRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
