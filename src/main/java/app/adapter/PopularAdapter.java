/*
 * Binds each item's thumbnail into a grid cell with Picasso and turns a tap into an Intent for the
 * swipe feed at the tapped position. The adapter keeps the caller's list by reference, so a caller
 * that fills that list in place only needs notifyDataSetChanged. buildIntent is the one point a
 * subclass changes to send the tap to another screen under another extra key.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrinix.livevideocall.ui.JapaneseSwipeVideoActivity;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.squareup.picasso.Picasso;

import app.videocall.common.model.JapaneseVideoItem;

import java.util.List;

/**
 * Thumbnail grid over feedItems; a tap opens the swipe feed at that item.
 */
public class PopularAdapter extends RecyclerView.Adapter<PopularAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Read on every bind and count, so its order fixes which position each cell and each tap
     * refers to.
     */
    public List<? extends JapaneseVideoItem> items;

    public PopularAdapter(Activity activity, List<? extends JapaneseVideoItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_thumbnail);
        }
    }

    /**
     * The swipe feed reads the position from its own list, so the list and the key must match it.
     */
    public Intent buildIntent(int position) {
        return new Intent(activity, JapaneseSwipeVideoActivity.class).putExtra("poss123", position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to itself.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_video_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Picasso.get().load(items.get(position).thumbnailUrl).into(holder.thumbnail);
        // Set again on every bind, so a recycled holder's old listener is replaced rather than
        // stacked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The holder's current position, since the list may have been reshuffled since bind.
                activity.startActivity(buildIntent(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
