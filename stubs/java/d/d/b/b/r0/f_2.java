package d.d.b.b.r0;

/**
 * Stand-in for the ExoPlayer track selection array (not served by any registry): only passed to x.b_2.D, so it holds
 * nothing.
 */
public class f_2 {
}
