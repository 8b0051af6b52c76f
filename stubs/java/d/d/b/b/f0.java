package d.d.b.b;

/**
 * Stand-in for the ExoPlayer timeline (not served by any registry): only passed to x.b_2.w, so it holds nothing.
 */
public class f0 {
}
