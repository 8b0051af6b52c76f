/*
 * Counts one page per item of the given list and inflates the same page layout for each. Binding
 * does nothing, because a page carries no per-item view state.
 */
package app.videocall.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;

import app.videocall.common.model.JapaneseVideoItem;

import java.util.List;

/**
 * One full-screen page per feed item. Pages hold only an empty PlayerView: the swipe activity
 * attaches its single player to the visible page itself.
 */
public class JapaneseVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<? extends JapaneseVideoItem> items;

    public JapaneseVideoAdapter(Context context, List<? extends JapaneseVideoItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough when the
        // page needs no fields.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_swipe_video, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The list is used only for this count, so page positions match the list's indices one for
        // one.
        return items.size();
    }
}
