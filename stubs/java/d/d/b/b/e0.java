/*
 * Unlike the library player, e0 calls no listener method but t and c, so timeline, track, loading
 * and repeat-mode events never arrive.
 */
package d.d.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ExoPlayer SimpleExoPlayer (not served by any registry): C(source) reads the
 * source's Uri to the end on a background thread and tells its listeners the states that a real
 * player would go through (2 buffering, 3 ready, 4 ended, 1 idle). Nothing is decoded or drawn.
 */
public class e0 implements x {

    public Context context;
    public DefaultTrackSelector trackSelector;
    // Copy-on-write so that a listener may add or remove listeners, or stop the player, while
    // being told.
    public List<x.b_2> listeners = new CopyOnWriteArrayList<>();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean playWhenReady;
    public int repeatMode;
    public float volume = 1f;
    public int playbackState = 1;
    // Raised by each C(), H() and a(), so that the result of an older read is dropped.
    public int generation;

    public e0(Context context, DefaultTrackSelector trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
    }

    public void C(final d.d.b.b.p0.f_2 source) {
        final int readGeneration = ++generation;
        setState(2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                v error = null;
                try {
                    readToEnd(source);
                } catch (IOException | RuntimeException e) {
                    error = new v(e);
                }
                final v failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (readGeneration != generation) {
                            return;
                        }
                        if (failure != null) {
                            for (x.b_2 listener : listeners) {
                                listener.c(failure);
                            }
                            setState(1);
                            return;
                        }
                        setState(3);
                        endIfPlaying();
                    }
                });
            }
        }, "e0-source-reader").start();
    }

    public void readToEnd(d.d.b.b.p0.f_2 source) throws IOException {
        InputStream in = source.dataSourceFactory.open(source.uri);
        try {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // Only reading matters; the bytes are not decoded.
            }
        } finally {
            in.close();
        }
    }

    /**
     * Changing playWhenReady alone reaches no listener here, since setState skips an unchanged
     * state; the library player reports the new value to every listener through the state
     * callback.
     */
    public void f0(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        endIfPlaying();
    }

    public boolean X() {
        return playWhenReady;
    }

    /**
     * The library player tells its listeners of a new repeat mode; here nobody is told.
     */
    public void k0(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void b0(x.b_2 listener) {
        listeners.add(listener);
    }

    public void d0(x.b_2 listener) {
        listeners.remove(listener);
    }

    public void G(float volume) {
        this.volume = volume;
    }

    public float B() {
        return volume;
    }

    public void H() {
        generation++;
        setState(1);
    }

    // Listeners are forgotten first, so a released player tells nobody that it stopped.
    public void a() {
        listeners.clear();
        H();
    }

    // A ready source that plays once (repeat mode 0) has nothing to show, so it ends at once;
    // with repeat on it stays ready.
    public void endIfPlaying() {
        if (playbackState == 3 && playWhenReady && repeatMode == 0) {
            setState(4);
        }
    }

    public void setState(int state) {
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        for (x.b_2 listener : listeners) {
            listener.t(playWhenReady, state);
        }
    }
}
