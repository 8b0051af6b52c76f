/*
 * Selects no tracks and only stores its argument, unlike ExoPlayer's, which picks tracks.
 */
package com.google.android.exoplayer2.trackselection;

import d.d.b.b.t0.d_2;

/**
 * Stand-in for the ExoPlayer DefaultTrackSelector (not served by any registry): the player takes
 * one; no tracks are selected, it only keeps the bandwidth meter it was given.
 */
public class DefaultTrackSelector {

    public d_2 bandwidthMeter;

    public DefaultTrackSelector() {
    }

    public DefaultTrackSelector(d_2 bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }
}
