/*
 * Shows the list of more-apps entries it is given, one cell per entry, loading each icon from its
 * URL with Picasso. A tap first asks for the store app through a market: URI for the entry's
 * package. When no app handles that scheme, it falls back to the store's web page. The list is
 * held by reference, so the activity that fills it refreshes the grid with notifyDataSetChanged.
 */
package app.core.common.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrinix.livevideocall.MoreApp.IA_MoreAppActivity;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Icon and name of each more-apps entry; a tap opens the entry's store page.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

    public Context context;
    public List<IA_MoreAppActivity.AppEntry> appList;

    public MoreAppsAdapter(Context context, List<IA_MoreAppActivity.AppEntry> appList) {
        this.context = context;
        this.appList = appList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_app_icon);
            name = view.findViewById(R.id.tv_app_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured by the listener below, so a tap opens the entry bound here even if the list
        // changes before the tap.
        final IA_MoreAppActivity.AppEntry app = appList.get(position);
        holder.name.setText(app.name);
        Picasso.get().load(app.icon).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // startActivity throws ActivityNotFoundException when nothing on the device
                    // handles this Intent, and the catch below relies on that.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)));
                } catch (ActivityNotFoundException unused) {
                    // No store app on the device, so the browser gets the web page instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName)));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }
}
