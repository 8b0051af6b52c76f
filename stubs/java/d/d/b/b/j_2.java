/*
 * Unlike the library factory, no renderers are built here.
 */
package d.d.b.b;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Stand-in for the ExoPlayer player factory (not served by any registry): a(Context, DefaultTrackSelector) makes an e0.
 */
public class j_2 {

    public static e0 a(Context context, DefaultTrackSelector trackSelector) {
        return new e0(context, trackSelector);
    }
}
