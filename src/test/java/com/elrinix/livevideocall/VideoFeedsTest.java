/*
 * Checks the two video grids on IA_MainActivity and the two swipe feeds they open, with the items
 * prepared in the static lists IA_MainActivity.feedItems and dashboardItems. Tests either clear
 * these lists so the grids load from the server, or fill them with local items whose URLs carry an
 * item query, so the served request log shows which item was fetched. The swipe tests wait on
 * visible state, such as the thumbnail hiding, then scroll or send touch events and read the
 * feed's index, counters and player.
 */
package com.elrinix.livevideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrinix.AppTestBase;
import com.elrinix.livevideocall.ui.IA_MainActivity;
import com.elrinix.livevideocall.ui.JapaneseSwipeVideoActivity;
import com.elrinix.livevideocall.ui.PopularSwipeVideoActivity;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;

import app.videocall.common.model.JapaneseVideoItem;
import app.videocall.common.model.PopularVideoItem;

import d.d.b.b.e0;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The video lists and the two swipe feeds, over the stand-in server's videos.
 */
public class VideoFeedsTest extends AppTestBase {

    /**
     * The path stays the same while the item query changes per test item, so each request in
     * served names exactly one item.
     */
    static final String CLIP = "http://localhost:8080/media/clip1.mp4?item=";

    @Test
    public void videoListsShowBothGridsAndOpenTheMatchingFeed() {
        // Both static lists are cleared so the grids fill from the server and not from an earlier
        // test.
        IA_MainActivity.feedItems.clear();
        IA_MainActivity.dashboardItems.clear();
        IA_MainActivity lists = Robolectric.buildActivity(IA_MainActivity.class).setup().visible().get();
        // Both grids use the id rv_popular, so each is found through its own container first.
        RecyclerView feedGrid = lists.findViewById(R.id.fl_popular).findViewById(R.id.rv_popular);
        RecyclerView dashboardGrid = lists.findViewById(R.id.fl_popular_alt).findViewById(R.id.rv_popular);
        // More than one attached row means the adapters have their data; both then report six
        // items.
        idleUntil(() -> feedGrid.getChildCount() > 1 && dashboardGrid.getChildCount() > 1);
        assertEquals(6, feedGrid.getAdapter().getItemCount());
        assertEquals(6, dashboardGrid.getAdapter().getItemCount());

        // Tapping position 1 of the feed grid opens the Japanese feed with that position under
        // "poss123", while the other grid passes "posss12" to the popular feed, so the two keys
        // must not be swapped.
        feedGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent feed = nextStarted(lists);
        assertEquals(JapaneseSwipeVideoActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals(1, feed.getIntExtra("poss123", -1));
        dashboardGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent dashboard = nextStarted(lists);
        assertEquals(PopularSwipeVideoActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals(1, dashboard.getIntExtra("posss12", -1));
    }

    @Test
    public void swipeFeedsPlayTheItemAtTheStartPositionAndATapPauses() {
        IA_MainActivity.feedItems.clear();
        IA_MainActivity.dashboardItems.clear();
        // Four local items per list are set up before launch; the served log then shows item feed2
        // or dashboard3, so each feed plays from these items.
        for (int i = 0; i < 4; i++) {
            JapaneseVideoItem feedItem = new JapaneseVideoItem();
            PopularVideoItem dashboardItem = new PopularVideoItem();
            feedItem.videoUrl = CLIP + "feed" + i;
            dashboardItem.videoUrl = CLIP + "dashboard" + i;
            // Both items share one thumbnail through a chained assignment.
            feedItem.thumbnailUrl = dashboardItem.thumbnailUrl = "http://localhost:8080/thumbs/red.png";
            IA_MainActivity.feedItems.add(feedItem);
            IA_MainActivity.dashboardItems.add(dashboardItem);
        }
        JapaneseSwipeVideoActivity feed = Robolectric.buildActivity(JapaneseSwipeVideoActivity.class,
                new Intent().putExtra("poss123", 2)).setup().visible().get();
        // The thumbnail going away marks that the start item is under way; the progress bar is
        // hidden by then too.
        idleUntil(() -> feed.videoImage.getVisibility() == View.GONE);
        assertEquals(2, feed.currentIndex);
        assertTrue(served.contains("/media/clip1.mp4?item=feed2"));
        assertEquals(View.GONE, feed.progressBar.getVisibility());
        // X() reads true at this point; a tap on the current page's player view flips it, and a
        // second tap flips it back.
        assertTrue(feed.player.X());
        tap(feed.layoutManager.findViewByPosition(2).findViewById(R.id.playerview));
        assertFalse(feed.player.X());
        tap(feed.layoutManager.findViewByPosition(2).findViewById(R.id.playerview));
        assertTrue(feed.player.X());

        PopularSwipeVideoActivity dashboard = Robolectric.buildActivity(PopularSwipeVideoActivity.class,
                new Intent().putExtra("posss12", 3)).setup().visible().get();
        idleUntil(() -> dashboard.videoImage.getVisibility() == View.GONE);
        assertTrue(served.contains("/media/clip1.mp4?item=dashboard3"));
    }

    @Test
    public void swipeIndexFollowsTheScrollOffsetAndEveryFourthChangeShowsAnInterstitial() {
        // Six items and no start extra, so the feed opens at index 0.
        fillFeed(6);
        JapaneseSwipeVideoActivity feed = Robolectric.buildActivity(JapaneseSwipeVideoActivity.class).setup().visible().get();
        idleUntil(() -> feed.currentIndex == 0);
        for (int page = 1; page <= 3; page++) {
            final int target = page;
            feed.recyclerView.scrollToPosition(target);
            idleUntil(() -> feed.currentIndex == target);
            // swipeCount runs one ahead of the page: page 1 expects 2 and page 3 expects 4, which
            // is the change that brings interstitialCount to 1.
            assertEquals(target + 1, feed.swipeCount);
            // The fourth change shows the interstitial; with none loaded it goes on at once.
            assertEquals(target == 3 ? 1 : 0, feed.interstitialCount);
        }
        // Each change loads its item once.
        idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("e0-source-reader")));
        // Items 0 to 3 were each shown once, so each must have been requested exactly once; a
        // second request would mean a page change loaded the item again.
        for (int item = 0; item <= 3; item++) {
            assertEquals(1, Collections.frequency(served, "/media/clip1.mp4?item=" + item));
        }

        // Offline, a two-page jump to index 5 still moves the index and raises swipeCount from 4
        // to 5 by one, shows the connection toast and keeps the same player object.
        ConnectivityManager cm = (ConnectivityManager) feed.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        e0 playing = feed.player;
        feed.recyclerView.scrollToPosition(5);
        idleUntil(() -> feed.currentIndex == 5);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(5, feed.swipeCount);
        assertSame(playing, feed.player);
    }

    @Test
    public void draggingAFeedPastItsLastPageLeavesTapsWorking() {
        // Two items, starting on the last one, so a further drag has nowhere to go.
        fillFeed(2);
        JapaneseSwipeVideoActivity feed = Robolectric.buildActivity(JapaneseSwipeVideoActivity.class,
                new Intent().putExtra("poss123", 1)).setup().visible().get();
        idleUntil(() -> feed.videoImage.getVisibility() == View.GONE);
        // A finger drags up past the last page, then lifts.
        long down = SystemClock.uptimeMillis();
        feed.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Seven moves from y 350 down to 50 in 50 px steps, each stamped 50 ms after the one
        // before, make one continuous upward drag from the down point at 400.
        for (int y = 350; y >= 50; y -= 50) {
            feed.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        feed.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 100, 50, 0));
        shadowOf(getMainLooper()).idle();
        // The index stays on the last item, and the player view still answers a tap afterward.
        assertEquals(1, feed.currentIndex);
        tap(feed.layoutManager.findViewByPosition(1).findViewById(R.id.playerview));
        assertFalse(feed.player.X());
    }

    /**
     * Replaces the static feed list with count items whose URLs end in their index, so item i is
     * requested as ?item=i.
     */
    static void fillFeed(int count) {
        IA_MainActivity.feedItems.clear();
        for (int i = 0; i < count; i++) {
            JapaneseVideoItem item = new JapaneseVideoItem();
            item.videoUrl = CLIP + i;
            item.thumbnailUrl = "http://localhost:8080/thumbs/blue.png";
            IA_MainActivity.feedItems.add(item);
        }
    }

    /**
     * Sends a down and an up 20 ms apart at a single point inside the view: a short tap with no
     * movement.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
