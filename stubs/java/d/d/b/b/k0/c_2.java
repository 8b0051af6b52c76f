package d.d.b.b.k0;

/**
 * Stand-in for the ExoPlayer default extractors factory (not served by any registry): the media source takes one, but
 * nothing is extracted, so it holds nothing.
 */
public class c_2 {
}
