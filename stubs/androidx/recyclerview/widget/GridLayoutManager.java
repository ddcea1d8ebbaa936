package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx.recyclerview's GridLayoutManager, which is not served here: it holds the
 * column count that RecyclerView lays its items out in.
 */
public class GridLayoutManager
{
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount)
    {
        this.spanCount = spanCount;
    }
}
