package d.d.b.b.p0;

import android.net.Uri;

import d.d.b.b.k0.c_2;
import d.d.b.b.t0.m;

/**
 * Stand-in for the ExoPlayer extractor media source (not served by any registry): the Uri and the data-source factory
 * that e0 opens it with. The extractors factory and the two trailing arguments (null in every
 * caller) are kept but not used.
 */
public class f_2 {

    public Uri uri;
    public m dataSourceFactory;
    public c_2 extractorsFactory;
    public Object eventHandler;
    public Object eventListener;

    public f_2(Uri uri, m dataSourceFactory, c_2 extractorsFactory, Object eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
