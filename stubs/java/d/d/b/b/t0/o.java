/*
 * Unlike the library source, open always reads the whole resource from its first byte: no range,
 * position or length is requested.
 */
package d.d.b.b.t0;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the ExoPlayer HTTP data-source factory (not served by any registry): the HTTP settings (user agent,
 * listener, connect and read timeouts in ms, cross-protocol redirects), and open(Uri) that opens
 * an http or https address with them.
 */
public class o {

    public String userAgent;
    public t listener;
    public int connectTimeoutMs;
    public int readTimeoutMs;
    public boolean allowCrossProtocolRedirects;

    public o(String userAgent, t listener, int connectTimeoutMs, int readTimeoutMs, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    public InputStream open(Uri uri) throws IOException {
        URL url = new URL(uri.toString());
        for (int redirects = 0; redirects <= 20; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            // HttpURLConnection follows redirects within one protocol only; http<->https ones come
            // back as 3xx and are followed below when allowed.
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code == 300 || code == 301 || code == 302 || code == 303 || code == 307 || code == 308) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (location == null) {
                    throw new IOException("Redirect without a Location from " + url);
                }
                URL next = new URL(url, location);
                String protocol = next.getProtocol();
                if (!"http".equals(protocol) && !"https".equals(protocol)) {
                    throw new IOException("Redirect to an unsupported protocol: " + next);
                }
                if (!allowCrossProtocolRedirects && !protocol.equals(url.getProtocol())) {
                    throw new IOException("Cross-protocol redirect not allowed: " + next);
                }
                url = next;
                continue;
            }
            if (code < 200 || code > 299) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " from " + url);
            }
            return connection.getInputStream();
        }
        throw new IOException("Too many redirects from " + uri);
    }
}
