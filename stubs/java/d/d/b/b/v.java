package d.d.b.b;

/**
 * Stand-in for the ExoPlayer playback exception (not served by any registry): what e0 tells its listeners (x.b_2.c) when
 * the source can't be opened or read. The cause is the IO failure.
 */
public class v extends Exception {

    /**
     * No error type is kept, unlike the library exception.
     */
    public v(Throwable cause) {
        super(cause);
    }
}
