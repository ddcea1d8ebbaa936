package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Stand-in for androidx.recyclerview's RecyclerView, which is not served here: a framework
 * GridView that shows its Adapter's items in the GridLayoutManager's column count.
 */
public class RecyclerView extends GridView
{
    public RecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * A size hint only: the grid measures its items the same way either way.
     */
    public void setHasFixedSize(boolean hasFixedSize)
    {
    }

    public void setLayoutManager(GridLayoutManager layoutManager)
    {
        setNumColumns(layoutManager.spanCount);
    }

    @SuppressWarnings("unchecked")
    public <VH extends ViewHolder> void setAdapter(final Adapter<VH> adapter)
    {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount()
            {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position)
            {
                return null;
            }

            @Override
            public long getItemId(int position)
            {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                VH holder = convertView == null
                    ? adapter.onCreateViewHolder(parent, 0) : (VH) convertView.getTag();
                holder.itemView.setTag(holder);
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        });
    }

    public abstract static class Adapter<VH extends ViewHolder>
    {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder
    {
        public final View itemView;

        public ViewHolder(View itemView)
        {
            this.itemView = itemView;
        }
    }
}
