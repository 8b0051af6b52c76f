/*
 * Narrows the constructor to dashboard items and otherwise keeps every behaviour of
 * JapaneseVideoAdapter unchanged.
 */
package app.videocall.common.adapter;

import android.content.Context;

import app.videocall.common.model.PopularVideoItem;

import java.util.List;

/**
 * The dashboard's swipe pages; same pages as the feed's.
 */
public class PopularVideoAdapter extends JapaneseVideoAdapter {

    public PopularVideoAdapter(Context context, List<PopularVideoItem> items) {
        super(context, items);
    }
}
