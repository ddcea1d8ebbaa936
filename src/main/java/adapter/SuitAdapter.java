/*
 * Adds nothing to BackgroundAdapter; it only gives the suits list a type of its own.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.ImageItem;

/**
 * The suits list works as the backgrounds list does.
 */
public class SuitAdapter extends BackgroundAdapter {
    public SuitAdapter(Context context, ArrayList<ImageItem> items) {
        super(context, items);
    }
}
