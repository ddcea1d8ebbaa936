/*
 * Fills a RecyclerView with sticker drawables from a list of resource ids and reports taps. Each
 * bound row shows one id, and its click listener passes that id to the StickerListener given at
 * construction.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import learning.womensareephotosuit.apps.R;

/**
 * Shows each sticker; a tap hands the listener that sticker's drawable id.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    private final Context context;
    private final StickerListener listener;
    private final ArrayList<Integer> stickerIds;

    public interface StickerListener {
        /**
         * Receives a drawable resource id taken from the list, not a list position.
         */
        void onStickerSelected(int stickerRes);
    }

    public StickerAdapter(Context context, StickerListener listener, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.listener = listener;
        this.stickerIds = stickerIds;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new StickerHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
    }

    /**
     * The root view of item_sticker must be an ImageView, since binding casts itemView to one.
     */
    @Override
    public void onBindViewHolder(StickerHolder holder, final int position) {
        ((ImageView) holder.itemView).setImageResource(stickerIds.get(position));
        // The position is the one captured at bind time; the id is read from the list when the tap
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStickerSelected(stickerIds.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerIds.size();
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        StickerHolder(View itemView) {
            super(itemView);
        }
    }
}
