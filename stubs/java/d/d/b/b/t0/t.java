package d.d.b.b.t0;

/**
 * Stand-in for the ExoPlayer transfer listener (not served by any registry): the data-source factories take one; nothing
 * is reported to it.
 */
public interface t {
}
