package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.viewpager's ViewPager, which is not served here: it shows its adapter's
 * current page, keeps the pages within the offscreen limit made, removes the others, and tells
 * its page listeners which page was selected.
 */
public class ViewPager extends FrameLayout
{
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private Object[] pages = new Object[0];
    private int currentItem;
    private int offscreenPageLimit = 1;

    public ViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener)
    {
        listeners.add(listener);
    }

    public PagerAdapter getAdapter()
    {
        return adapter;
    }

    public void setAdapter(PagerAdapter adapter)
    {
        if (this.adapter != null) {
            for (int i = 0; i < pages.length; i++) {
                if (pages[i] != null) {
                    this.adapter.destroyItem(this, i, pages[i]);
                }
            }
        }
        this.adapter = adapter;
        pages = new Object[adapter.getCount()];
        currentItem = 0;
        populate();
    }

    public void setCurrentItem(int item)
    {
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public void setOffscreenPageLimit(int limit)
    {
        offscreenPageLimit = limit;
        if (adapter != null) {
            populate();
        }
    }

    private void populate()
    {
        for (int i = 0; i < pages.length; i++) {
            boolean keep = Math.abs(i - currentItem) <= offscreenPageLimit;
            if (keep && pages[i] == null) {
                pages[i] = adapter.instantiateItem(this, i);
            } else if (!keep && pages[i] != null) {
                adapter.destroyItem(this, i, pages[i]);
                pages[i] = null;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.isViewFromObject(child, pages[currentItem]) ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener
    {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
