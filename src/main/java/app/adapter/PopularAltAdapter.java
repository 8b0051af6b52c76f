/*
 * Reuses the whole grid of PopularAdapter and overrides only buildIntent, so taps open the
 * dashboard feed under its own extra key.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;

import com.elrinix.livevideocall.ui.PopularSwipeVideoActivity;

import app.videocall.common.model.PopularVideoItem;

import java.util.List;

/**
 * The same grid over dashboardItems, opening the dashboard's swipe feed.
 */
public class PopularAltAdapter extends PopularAdapter {

    public PopularAltAdapter(Activity activity, List<PopularVideoItem> items) {
        super(activity, items);
    }

    @Override
    public Intent buildIntent(int position) {
        return new Intent(activity, PopularSwipeVideoActivity.class).putExtra("posss12", position);
    }
}
