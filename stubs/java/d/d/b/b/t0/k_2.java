package d.d.b.b.t0;

/**
 * Stand-in for the ExoPlayer default bandwidth meter (not served by any registry): a bandwidth meter that callers also
 * cast to the transfer listener t, so it is both.
 */
public class k_2 implements d_2, t {
}
