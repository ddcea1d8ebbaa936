/*
 * Feeds a sideways list of image entries. Each row is an ImageView showing the entry's thumbnail,
 * and the entry whose position was last passed to setSelectedPosition gets a blue background.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import learning.womensareephotosuit.apps.R;
import model.ImageItem;

/**
 * Shows each entry's thumbnail and marks the entry at the selected position.
 */
public class BackgroundAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ImageItem> items;
    /**
     * -1 matches no position, so nothing is marked until a position is set.
     */
    private int selectedPosition = -1;

    public BackgroundAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only stores the position, so the mark moves at the next getView calls; nothing here asks the
     * list to redraw.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its old settings, so every property is set again on each call. The
        // background in particular must go back to transparent, or a reused row would stay blue.
        ImageView view = convertView == null ? new ImageView(context) : (ImageView) convertView;
        view.setAdjustViewBounds(true);
        view.setPadding(8, 8, 8, 8);
        view.setImageResource(items.get(position).getThumbRes());
        view.setBackgroundColor(position == selectedPosition ? context.getColor(R.color.blue) : Color.TRANSPARENT);
        return view;
    }
}
