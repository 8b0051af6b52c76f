package d.d.b.b.t0;

/**
 * Stand-in for the ExoPlayer bandwidth meter (not served by any registry): the track selector takes one; nothing is
 * measured.
 */
public interface d_2 {
}
