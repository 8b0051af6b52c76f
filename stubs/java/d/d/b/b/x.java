package d.d.b.b;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Stand-in for the ExoPlayer Player interface (not served by any registry): e0 is one, and b_2 is its event listener
 * with the ten methods that the activities override.
 */
public interface x {

    interface b_2 {
        void k();

        void q(boolean shuffleModeEnabled);

        // playbackState: 1 idle, 2 buffering, 3 ready, 4 ended.
        void t(boolean playWhenReady, int playbackState);

        void c(v error);

        void w(f0 timeline, Object manifest, int reason);

        void D(TrackGroupArray trackGroups, d.d.b.b.r0.f_2 trackSelections);

        void d(boolean isLoading);

        void I0(int reason);

        void f(int repeatMode);

        void i(h_2 playbackParameters);
    }
}
