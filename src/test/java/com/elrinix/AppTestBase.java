/*
 * Gives every test class a local HTTP server on the port named in the app's server_url, serving
 * files under stubs/server by request path. Each test starts with cleared records and default
 * answers in @Before. Tests then adjust serverDown, bodies or hold, and read served. idleUntil
 * lets Volley's background answers reach the app by idling the main looper, and nextStarted reads
 * the Intents that activities started.
 */
package com.elrinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's screens under Robolectric with the stand-in server of stubs/server served on
 * localhost:8080 (the setting server_url), and records the paths that it served.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Request URIs in arrival order, query included. Synchronized because the server adds from its
     * own thread while the test thread reads.
     */
    public static final List<String> served = Collections.synchronizedList(new ArrayList<>());
    /** While true the server answers 503, as a server that gives no data. */
    public static volatile boolean serverDown;
    /** Answers given in place of the files of stubs/server, by path. */
    public static final Map<String, String> bodies = new ConcurrentHashMap<>();
    /** While set, each answer waits until it is counted down (10 s at most). */
    public static volatile CountDownLatch hold;
    public static HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Robolectric creates manifest providers only when asked; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Reset before the early return below, so every test starts from the default answers even
        // when the server is kept.
        serverDown = false;
        served.clear();
        bodies.clear();
        hold = null;
        // The server is static and started once per JVM; later tests reuse it.
        if (server != null) {
            return;
        }
        try {
            // If the port is already taken, server stays null, so every later test tries the bind
            // again.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        } catch (BindException e) {
            return; // already served (build/start.sh's server)
        }
        server.createContext("/", exchange -> {
            // Example: a request for /videos.json maps to stubs/server/videos.json.
            Path file = Paths.get("stubs/server", exchange.getRequestURI().getPath()).normalize();
            served.add(exchange.getRequestURI().toString());
            // Read once into a local, so a test that clears hold mid-request does not change which
            // latch this answer waits on.
            CountDownLatch gate = hold;
            if (gate != null) {
                try {
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            String given = bodies.get(exchange.getRequestURI().getPath());
            // A body in bodies wins even while serverDown. Otherwise a down server or a missing
            // file gives an empty body.
            byte[] body = given != null ? given.getBytes() : serverDown || !Files.isRegularFile(file) ? new byte[0] : Files.readAllBytes(file);
            // An empty body becomes 503 when down and 404 otherwise, with length -1 meaning no
            // body is sent. Any other body is 200 with its exact length.
            exchange.sendResponseHeaders(body.length == 0 ? (serverDown ? 503 : 404) : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Idles the main looper, where background work posts its results, until done or 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs whatever Volley has posted to the main looper so far; the sleep then gives its
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
