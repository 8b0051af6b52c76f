/*
 * Full-screen vertical feed that plays one video at a time from the static
 * IA_MainActivity.dashboardItems list, which the adapter also displays. A PagerSnapHelper settles
 * the RecyclerView on whole pages, and the scroll listener derives the page index from the
 * vertical scroll offset. Each index change runs reloadVideo, which releases the current player,
 * refreshes the feed banner and builds a player for that index, while the thumbnail stays on
 * screen until t() sees state 3. Every fourth change made while online shows an interstitial first
 * and reloads from its callback. The activity is passed to b0 on every new player and implements
 * x.b_2, where t() is the only callback with a body.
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

import app.videocall.common.adapter.PopularVideoAdapter;
import app.videocall.common.ads.AdsManager;
import app.videocall.common.model.PopularVideoItem;
import d.d.b.b.e0;
import d.d.b.b.f0;
import d.d.b.b.h_2;
import d.d.b.b.j_2;
import d.d.b.b.r0.f_2;
import d.d.b.b.t0.m;
import d.d.b.b.t0.o;
import d.d.b.b.u0.a0;
import d.d.b.b.v;
import d.d.b.b.x;
import com.squareup.picasso.Picasso;

public class PopularSwipeVideoActivity extends AppCompatActivity implements x.b_2 {
    /**
     * Assigned this in onCreate; playVideo and the gesture detector read it, so both depend on
     * onCreate having run.
     */
    public Context context;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ImageView videoImage;
    public LinearLayoutManager layoutManager;
    /**
     * Static, so every instance of this class shares it; each onCreate overwrites it from the
     * "posss12" extra, defaulting to 0.
     */
    public static int startPosition;
    /**
     * Starts at -1 so that the first computed page index, which is never negative, always counts
     * as a change and starts playback.
     */
    public int currentIndex = -1;

    /**
     * swipeCount counts index changes, and interstitialCount every fourth one made online.
     */
    public int interstitialCount = 0;
    public int swipeCount = 0;

    /**
     * Null until playVideo first builds a player, hence the null checks in the lifecycle methods.
     */
    public e0 player;

    public PopularVideoAdapter videoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.feed_swipe_video);
        context = this;
        // Loaded once here, before any page change can call showInterstitialAd.
        AdsManager.getInstance().loadInterstitialAd(this);
        startPosition = getIntent().getIntExtra("posss12", 0);
        initViews();

        Toast.makeText(this, "Swap buttom to top", Toast.LENGTH_SHORT).show();
    }

    /**
     * False when there is no active network (null NetworkInfo) or when the active one is not
     * connected.
     */
    public final boolean hasNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    /**
     * releasePlayer must run before playVideo, which reassigns the player field; reversed, the new
     * player would be released and the old one dropped. The banner in banner_container7 is
     * refreshed on each page change.
     */
    public final void reloadVideo() {
        releasePlayer();

        LinearLayout adContainer = findViewById(R.id.banner_container7);
        AdsManager.getInstance().showFeedBannerAd(this, adContainer);


        playVideo(currentIndex);
    }
    /**
     * Does not null the field; playVideo replaces it right after when reached through reloadVideo.
     */
    public void releasePlayer() {
        if (player != null) {
            // Takes the same activity instance that playVideo handed to b0.
            player.d0(this);
            player.a();
        }
    }

    /**
     * Looks up index in IA_MainActivity.dashboardItems, the adapter's list, so page positions and
     * items line up; an out-of-range index throws IndexOutOfBoundsException.
     */
    public void playVideo(int index) {

        PopularVideoItem item = IA_MainActivity.dashboardItems.get(index);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();

        e0 newPlayer = j_2.a(context, trackSelector);
        d.d.b.b.k0.c_2 defaultExtractorsFactory=new d.d.b.b.k0.c_2();
        o mediaDataSourceFactory = new o(a0.y(context, "applicationInfo.getAppName()"),null,8000,8000,true);

        // Builds the media source from the item's videoUrl plus the data-source and extractor
        // factories created above.
        d.d.b.b.p0.f_2 videoSource = new d.d.b.b.p0.f_2(Uri.parse(item.videoUrl),new m(context,null,mediaDataSourceFactory),defaultExtractorsFactory,null,null);
// Prepare the player with the source.
        videoImage.setVisibility(View.VISIBLE);
        // The item's thumbnail is loaded into the overlay image with Picasso and stays visible
        // until t() receives state 3.
        Picasso.get().load(item.thumbnailUrl).into(videoImage);
        newPlayer.C(videoSource);
        newPlayer.k0(2);
        newPlayer.b0(this);

        // The result of layoutManager.findViewByPosition(index) is dereferenced directly, so it must not be null.
        PlayerView playerView = (PlayerView) layoutManager.findViewByPosition(index).findViewById(R.id.playerview);
        playerView.setPlayer(newPlayer);
        newPlayer.f0(true);
        // Assigned only once setup is complete; before this line the field still holds the
        // released player.
        player = newPlayer;
        // Returning true from onTouch consumes every touch on the player view. All events go to
        // the gesture detector, whose single-tap handler is the only one with an effect.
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
                    // When newPlayer.X() is false, player.f0 receives true, otherwise false; the
                    // tap always reports itself handled.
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

    public final void initViews() {

        progressBar = (ProgressBar) findViewById(R.id.p_bar);
        videoImage = (ImageView) findViewById(R.id.video_image);
        recyclerView = (RecyclerView) findViewById(R.id.recylerview);


        // Vertical, matching the vertical scroll offset that gives the current index.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // Snaps each drag or fling to a single full item, so the offset-over-height division
        // yields whole pages once scrolling stops.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        // Adapter and playVideo both read dashboardItems, keeping page index and item in step.
        videoAdapter = new PopularVideoAdapter(this, IA_MainActivity.dashboardItems);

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
                // Floors the vertical offset to a page: a height of 1000 with an offset of 2500
                // gives 2. Since onScrolled fires throughout a drag, crossing a page boundary
                // mid-drag already counts as a change.
                int position = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();

                if (position != currentIndex) {
                    currentIndex = position;
                    // Every change is counted, online or not. Changes 1 to 3 reload directly.
                    // Change 4 while online shows an interstitial, reloads in its callback and
                    // moves interstitialCount from 0 to 1. An offline change 4 shows only the
                    // toast, so the next ad waits for change 8.
                    swipeCount++;
                    // Without a network, the index still advances and the swipe still counts, but
                    // no video loads.
                    if (!hasNetworkConnection()) {
                        Toast.makeText(PopularSwipeVideoActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    } else if (swipeCount % 4 == 0){
                        // interstitialCount parity chooses a branch, and each branch hands
                        // showInterstitialAd a callback that calls reloadVideo.
                        if (interstitialCount % 2 == 0){
                            AdsManager.getInstance().showInterstitialAd(PopularSwipeVideoActivity.this, new AdsManager.InterstitialCallback() {
                                @Override
                                public void onAdFinished() {
                                    reloadVideo();
                                }
                            });
                        }else{
                            AdsManager.getInstance().showInterstitialAd(PopularSwipeVideoActivity.this, new AdsManager.InterstitialCallback() {
                                @Override
                                public void onAdFinished() {
                                    reloadVideo();
                                }
                            });
                        }

                        interstitialCount++;
                    }else {
                        // Any change that is not a multiple of four reloads immediately, with no
                        // ad.
                        reloadVideo();
                    }

                }
            }
        });
        // The listener is attached before this scroll, so onScrolled sees it. RecyclerView also
        // calls onScrolled with zero distance after layout, which plays index 0 when no scroll is
        // needed.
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
        if (player != null) {
            // Same f0(false) call as onStop; nothing happens if no player was ever built.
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
     * Only t() among these x.b_2 callbacks does anything; the others ignore their arguments.
     */
    @Override
    public void k() {

    }

    @Override
    public void q(boolean isLoading) {

    }

    @Override
    public void t(boolean playWhenReady, int playbackState) {
        // State 2 shows the progress bar. State 3 hides the bar and the thumbnail overlay. Other
        // states change nothing, and playWhenReady is unused.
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
