package com.google.android.exoplayer2.source;

/**
 * Stand-in for the ExoPlayer TrackGroupArray (not served by any registry): only passed to
 * x.b_2.D, so it holds nothing.
 */
public class TrackGroupArray {
}
