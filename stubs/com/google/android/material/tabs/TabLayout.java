package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Material's TabLayout, which is not served here: a row of tabs, one per page of the
 * pager given to setupWithViewPager; a tap on a tab tells the listeners added with
 * addOnTabSelectedListener through onTabSelected.
 */
public class TabLayout extends LinearLayout
{
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();

    public TabLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener)
    {
        listeners.add(listener);
    }

    public void setupWithViewPager(ViewPager viewPager)
    {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final Tab tab = new Tab(i, new FrameLayout(getContext()));
            tab.view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    for (OnTabSelectedListener listener : listeners) {
                        listener.onTabSelected(tab);
                    }
                }
            });
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
    }

    public int getTabCount()
    {
        return tabs.size();
    }

    public Tab getTabAt(int index)
    {
        return tabs.get(index);
    }

    public static class Tab
    {
        private final int position;
        final FrameLayout view;

        Tab(int position, FrameLayout view)
        {
            this.position = position;
            this.view = view;
        }

        /**
         * The tab's position.
         */
        public int getPosition()
        {
            return position;
        }

        public void setCustomView(View customView)
        {
            view.removeAllViews();
            view.addView(customView);
        }
    }

    public interface OnTabSelectedListener
    {
        void onTabSelected(TabLayout.Tab tab);

        void onTabUnselected(TabLayout.Tab tab);

        void onTabReselected(TabLayout.Tab tab);
    }
}
