/*
 * Full-screen vertical feed that plays one video at a time from the static
 * IA_MainActivity.feedItems list, the same list handed to the adapter. A PagerSnapHelper makes the
 * RecyclerView settle on whole pages. The scroll listener turns the scroll offset into a page
 * index and, on each change, goes through reloadVideo, which releases the old player and builds a
 * new one for that index. Every fourth index change made while online first shows an interstitial
 * and reloads in its callback. Each new player gets this activity through b0, and of the x.b_2
 * callbacks only t() has a body: it shows and hides the progress bar and the thumbnail.
 */
package com.elrinix.livevideocall.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import app.videocall.common.adapter.JapaneseVideoAdapter;
import app.videocall.common.ads.AdsManager;
import app.videocall.common.model.JapaneseVideoItem;
import d.d.b.b.e0;
import d.d.b.b.f0;
import d.d.b.b.h_2;
import d.d.b.b.j_2;
import d.d.b.b.k0.c_2;
import d.d.b.b.r0.f_2;
import d.d.b.b.t0.m;
import d.d.b.b.t0.o;
import d.d.b.b.u0.a0;
import d.d.b.b.v;
import d.d.b.b.x;
import com.squareup.picasso.Picasso;

public class JapaneseSwipeVideoActivity extends AppCompatActivity implements x.b_2 {
    /**
     * Set to this in onCreate; playVideo and the gesture detector both use it, so neither may run
     * before onCreate.
     */
    public Context context;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Current player, replaced by each playVideo call; null until the first video is built, which
     * is why every lifecycle method checks it.
     */
    public e0 player;

    /**
     * Static, so it is shared by all instances of this class and overwritten by each onCreate from
     * the "poss123" extra.
     */
    public static int startPosition;
    /**
     * -1 matches no page. The first onScrolled call computes an index of zero or more and
     * therefore always counts as a change that plays a video.
     */
    public int currentIndex = -1;

    /**
     * swipeCount counts index changes, and interstitialCount every fourth one made online.
     */
    public int interstitialCount = 0;
    public int swipeCount = 0;

    public ImageView videoImage;
    public LinearLayoutManager layoutManager;
    public JapaneseVideoAdapter videoAdapter;

    /**
     * True only when an active network exists and reports connected; a null NetworkInfo, meaning
     * no active network, gives false.
     */
    public final boolean hasNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    /**
     * Releasing must come first because playVideo overwrites the player field; in the other order
     * the old reference would be lost and the new player released instead. Each page change also
     * refreshes the feed banner in banner_container7.
     */
    public final void reloadVideo() {
        releasePlayer();

        LinearLayout adContainer = findViewById(R.id.banner_container7);
        AdsManager.getInstance().showFeedBannerAd(this, adContainer);



        playVideo(currentIndex);
    }
    /**
     * Leaves the field pointing at the released instance; playVideo replaces it right afterwards
     * when called through reloadVideo.
     */
    public void releasePlayer() {
        if (player != null) {
            // Receives the same activity that playVideo passed to b0.
            player.d0(this);

            player.a();
        }

    }

    /**
     * Builds a new player for the item at index in IA_MainActivity.feedItems, so adapter positions
     * and indexes refer to the same items. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void playVideo(int index) {


        JapaneseVideoItem item = IA_MainActivity.feedItems.get(index);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();

        e0 newPlayer = j_2.a(context, trackSelector);
        c_2 defaultExtractorsFactory=new c_2();
        o mediaDataSourceFactory = new o(a0.y(context, "applicationInfo.getAppName()"),null,8000,8000,true);

        // The item's videoUrl is parsed into a Uri and combined with the data-source and extractor
        // factories built just above.
        d.d.b.b.p0.f_2 videoSource = new d.d.b.b.p0.f_2(Uri.parse(item.videoUrl),new m(context,null,mediaDataSourceFactory),defaultExtractorsFactory,null,null);
// Prepare the player with the source.
        videoImage.setVisibility(View.VISIBLE);
        // The thumbnail is shown and loaded with Picasso before the source is passed to C. t()
        // hides it again when state 3 arrives, so it covers the view until then.
        Picasso.get().load(item.thumbnailUrl).into(videoImage);
        newPlayer.C(videoSource);
        newPlayer.k0(2);
        newPlayer.b0(this);

        // The result of layoutManager.findViewByPosition(index) is dereferenced directly, so it must not be null.
        PlayerView playerView = (PlayerView) layoutManager.findViewByPosition(index).findViewById(R.id.playerview);
        playerView.setPlayer(newPlayer);
        newPlayer.f0(true);
        // The field is assigned only after setup, so until this line it still refers to the
        // previous, released player.
        player = newPlayer;
        // onTouch returns true, so every touch on the player view is consumed and fed to the
        // gesture detector. Of its handlers, only the single-tap one has an effect.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    super.onFling(e1, e2, velocityX, velocityY);
                    float diff = Math.abs(e1.getX() - e2.getX());
                    if (diff > 100) {
                        if (diff < 1000) {
                        } else if (diff == 1000) {

                        } else {

                        }
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                }
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    super.onSingleTapUp(e);
                    // Passes true to player.f0 when newPlayer.X() returns false, and false when it
                    // returns true; the tap is always reported as handled.
                    if (!newPlayer.X()){
                        player.f0(true);
                    }else {
                        player.f0(false);
                    }
                    return true;
                }
            });
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.feed_swipe_video);
        context = this;

        // Loaded once, before any swipe can reach showInterstitialAd.
        AdsManager.getInstance().loadInterstitialAd(this);
        // Read before initViews, which scrolls to this position as its last step.
        startPosition = getIntent().getIntExtra("poss123", 0);
        initViews();

        Toast.makeText(this, "Swap buttom to top", Toast.LENGTH_SHORT).show();
    }

    public final void initViews() {

        progressBar = (ProgressBar) findViewById(R.id.p_bar);
        videoImage = (ImageView) findViewById(R.id.video_image);
        recyclerView = (RecyclerView) findViewById(R.id.recylerview);

        // Vertical, matching the vertical scroll offset used to find the current index.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // Each drag or fling settles on one full item, so once scrolling stops, offset divided by
        // height lands on a whole page index.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        videoAdapter = new JapaneseVideoAdapter(this, IA_MainActivity.feedItems);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Integer division floors the offset to a page. With a height of 1920, an offset
                // of 3840 gives 2 and an offset of 2000 gives 1. onScrolled fires repeatedly
                // during a drag, so the index can change mid-scroll, not only when a snap ends.
                int position = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();

                if (position != currentIndex) {
                    currentIndex = position;
                    // Counts every change, online or not. Changes 1 to 3 reload at once. Change 4,
                    // if online, shows an interstitial and reloads in its callback, raising
                    // interstitialCount from 0 to 1; change 8 does the same. If change 4 happens
                    // offline, no ad is shown and the next one comes at change 8.
                    swipeCount++;
                    // Without a network, the index still advances and the swipe is still counted, but
                    // no video loads.
                    if (!hasNetworkConnection()) {
                        Toast.makeText(JapaneseSwipeVideoActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    } else if (swipeCount % 4 == 0){
                        // The parity of interstitialCount picks a branch; each branch calls
                        // showInterstitialAd with a callback that runs reloadVideo.
                        if (interstitialCount % 2 == 0){
                            AdsManager.getInstance().showInterstitialAd(JapaneseSwipeVideoActivity.this, new AdsManager.InterstitialCallback() {
                                @Override
                                public void onAdFinished() {
                                    reloadVideo();
                                }
                            });
                        }else{
                            AdsManager.getInstance().showInterstitialAd(JapaneseSwipeVideoActivity.this, new AdsManager.InterstitialCallback() {
                                @Override
                                public void onAdFinished() {
                                    reloadVideo();
                                }
                            });
                        }

                        interstitialCount++;
                    }else {
                        // Changes that are not a multiple of four reload immediately, with no ad.
                        reloadVideo();
                    }

                }
            }
        });
        // Runs after the scroll listener is attached, so the scroll reaches onScrolled.
        // RecyclerView also reports a zero-distance onScrolled after layout, which is how index 0
        // plays when no scrolling happens.
        recyclerView.scrollToPosition(startPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.a();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes false to f0, as onStop does; skipped when no video has been built yet.
        if (player != null) {
            player.f0(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.f0(false);
        }
    }

    /**
     * Of the x.b_2 callbacks below, only t() has a body; the rest ignore their arguments.
     */
    @Override
    public void k() {

    }

    @Override
    public void q(boolean isLoading) {

    }

    @Override
    public void t(boolean playWhenReady, int playbackState) {
        // State 2 shows the progress bar. State 3 hides both the bar and the thumbnail that
        // playVideo made visible. Any other state leaves both views unchanged, and playWhenReady
        // is not read.
        if (playbackState == 2) {
            progressBar.setVisibility(View.VISIBLE);

        } else if (playbackState == 3) {
            progressBar.setVisibility(View.GONE);
            videoImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void c(v error) {

    }

    @Override
    public void w(f0 timeline, Object manifest, int reason) {

    }

    @Override
    public void D(TrackGroupArray trackGroups, f_2 trackSelections) {

    }

    @Override
    public void d(boolean isLoading) {

    }

    @Override
    public void I0(int reason) {

    }

    @Override
    public void f(int repeatMode) {

    }

    @Override
    public void i(h_2 playbackParameters) {

    }
}
