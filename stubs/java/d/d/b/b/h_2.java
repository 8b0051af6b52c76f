package d.d.b.b;

/**
 * Stand-in for the ExoPlayer playback parameters (not served by any registry): only passed to x.b_2.i, so it holds
 * nothing.
 */
public class h_2 {
}
