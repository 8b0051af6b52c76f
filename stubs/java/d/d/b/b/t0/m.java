package d.d.b.b.t0;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the ExoPlayer default data-source factory (not served by any registry): open(Uri) opens http and https
 * through the HTTP settings o, and content, file and android.resource through the
 * ContentResolver.
 */
public class m {

    public Context context;
    public t listener;
    public o http;

    public m(Context context, t listener, o http) {
        this.context = context;
        this.listener = listener;
        this.http = http;
    }

    // The defaults are those the app's own o calls use: 8000 ms timeouts, cross-protocol
    // redirects allowed.
    public m(Context context, String userAgent, t listener) {
        // The library defaults refuse cross-protocol redirects; these allow them.
        this(context, listener, new o(userAgent, listener, 8000, 8000, true));
    }

    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return http.open(uri);
        }
        // Asset and scheme-less Uris, which the library opens, fail here.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("Nothing to read at " + uri);
        }
        return in;
    }
}
