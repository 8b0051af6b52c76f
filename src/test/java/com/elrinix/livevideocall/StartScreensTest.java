/*
 * Drives the app's opening screens under Robolectric and checks where each one leads: the splash
 * screen to the more-apps list, that list to lets-start, lets-start to home, and the exit dialog
 * to the thanks screen. Each test builds activities, clicks their views or calls their callbacks
 * directly, and reads the next started intent through nextStarted to see which screen or store
 * link follows. IA_MoreAppActivity.appList is static and outlives a single activity, so tests that
 * depend on it clear it first. Network state is switched through the ConnectivityManager shadow.
 */
package com.elrinix.livevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrinix.AppTestBase;
import com.elrinix.livevideocall.MoreApp.IA_MoreAppActivity;
import com.elrinix.livevideocall.MoreApp.IA_ThanksActivity;
import com.elrinix.livevideocall.ui.IA_AlbumActivity;
import com.elrinix.livevideocall.ui.IA_MainActivity;
import com.elrinix.livevideocall.ui.IA_SplashActivity;
import com.elrinix.livevideocall.ui.IA_letsstartActivity;
import com.elrinix.livevideocall.ui.IA_startvideomainActivity;
import com.elrinix.videocall.PPP_BetweenActivity;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.facebook.ads.AdView;
import com.hsalf.smileyrating.SmileyRating;

import app.core.common.ads.MoreAppsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Splash, more apps, lets-start, the exit dialog, thanks and home, joined as the app joins them.
 */
public class StartScreensTest extends AppTestBase {

    /**
     * Prefix of the Play Store app link the screens open; tests append a package name and compare
     * the result to the started intent's data string.
     */
    static final String MARKET = "market://details?id=";

    @Test
    public void splashGoesOnOfflineAndOffersAnUpdateForAnotherVersion() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the current network info so the second half of the test can go back online after
        // the offline path.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the splash screen is made to see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        IA_SplashActivity splash = Robolectric.buildActivity(IA_SplashActivity.class).setup().get();
        // The offline path finishes on its own after setup, so the test waits for that instead of
        // advancing a fixed time.
        idleUntil(() -> splash.isFinishing());
        assertEquals(IA_MoreAppActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Left uncreated so that no background check starts; onPostExecute is then called straight
        // from the test with a version string that differs.
        IA_SplashActivity outdated = Robolectric.buildActivity(IA_SplashActivity.class).get();
        outdated.new VersionCheckTask().onPostExecute("2.0");
        // The latest dialog is the update prompt; cancel declines it, and the splash screen
        // carries on to the more-apps screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertEquals(IA_MoreAppActivity.class.getName(), nextStarted(outdated).getComponent().getClassName());
    }

    @Test
    public void splashWaitsFourSecondsOnTheSameVersionAndUpdateOpensTheStore() {
        // Not created, so only the version given here is checked, against the one onCreate sets.
        IA_SplashActivity splash = Robolectric.buildActivity(IA_SplashActivity.class).get();
        splash.currentVersion = "1.1";
        // Capturing the latest dialog first lets the test prove that a matching version opens
        // none, because the latest dialog stays the same object.
        Dialog before = ShadowDialog.getLatestDialog();
        splash.new VersionCheckTask().onPostExecute("1.1");
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Advancing 3900 ms and then 100 ms pins the delay: nothing starts before 4000 ms, and the
        // more-apps screen starts once that time is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(IA_MoreAppActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // The test expects "1.1.0" to count as a different version from "1.1", so the comparison
        // is not numeric, and the update prompt appears.
        splash.new VersionCheckTask().onPostExecute("1.1.0");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        // Yes opens the store page for the app's own package.
        assertEquals(MARKET + splash.getPackageName(), nextStarted(splash).getDataString());
    }

    @Test
    public void moreAppsListsTheServersAppsAndGoesOn() {
        // appList is static and is filled from the server, so clearing it keeps entries from
        // earlier tests out of the row count.
        IA_MoreAppActivity.appList.clear();
        // visible() attaches the window, so the RecyclerView lays out its rows and getChildCount
        // reflects them.
        IA_MoreAppActivity screen = Robolectric.buildActivity(IA_MoreAppActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_more_apps);
        // Rows arrive after a background load, hence the wait; four attached rows are enough to
        // pick the second one.
        idleUntil(() -> list.getChildCount() == 4);
        TextView name = list.getChildAt(1).findViewById(R.id.tv_app_name);
        // Row 1 shows the name of entry 1 in the static list, so the adapter binds straight from
        // appList.
        assertEquals(IA_MoreAppActivity.appList.get(1).name, name.getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(MARKET + IA_MoreAppActivity.appList.get(1).packageName, nextStarted(screen).getDataString());
        screen.findViewById(R.id.btn_lets_start).performClick();
        assertEquals(IA_letsstartActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void moreAppsLoadErrorStillGoesOn() {
        IA_MoreAppActivity.appList.clear();
        // With the server flag down the load fails; the error toast signals that the failure was
        // handled, and the list stays empty.
        serverDown = true;
        IA_MoreAppActivity screen = Robolectric.buildActivity(IA_MoreAppActivity.class).setup().get();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(0, IA_MoreAppActivity.appList.size());
        // The lets-start button works even though no apps were loaded.
        screen.findViewById(R.id.btn_lets_start).performClick();
        assertEquals(IA_letsstartActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void letsStartTogglesPicturesStartsHomeAndBackAsksToExit() {
        IA_letsstartActivity screen = Robolectric.buildActivity(IA_letsstartActivity.class).setup().get();
        // The lets-start adapter holds a list equal to the more-apps list.
        assertEquals(IA_MoreAppActivity.appList, ((MoreAppsAdapter) screen.postsRecyclerView.getAdapter()).appList);
        // The two pictures act as a pair: selecting one shows its selected drawable and sets the
        // other back to normal, which the test checks through the resource each drawable was
        // created from.
        screen.maleImage.performClick();
        assertEquals(R.drawable.male_selected_cayuga, shadowOf(screen.maleImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.female_normal_cayuga, shadowOf(screen.femaleImage.getDrawable()).getCreatedFromResId());
        screen.femaleImage.performClick();
        assertEquals(R.drawable.male_normal, shadowOf(screen.maleImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.female_selected, shadowOf(screen.femaleImage.getDrawable()).getCreatedFromResId());
        // The start button has an animation attached once setup is done.
        assertNotNull(screen.loginButton.getAnimation());

        // Back opens the exit dialog and does not finish the screen.
        screen.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!screen.isFinishing());
        // The start button opens home and finishes lets-start.
        screen.loginButton.performClick();
        assertEquals(IA_startvideomainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitDialogRatesGreatExitsToThanksAndRateOpensTheStore() {
        // Both screens are expected to show the same exit dialog, so one loop checks it on each.
        for (Class<? extends Activity> type : new Class[] {IA_letsstartActivity.class, IA_startvideomainActivity.class}) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            screen.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The rating starts at GREAT before any touch.
            assertEquals(SmileyRating.h_2.GREAT, ((SmileyRating) dialog.findViewById(R.id.smile_rating)).getRating());
            // Rate opens the store and leaves the dialog usable, so exit can still be clicked on
            // it afterward.
            dialog.findViewById(R.id.btn_rate).performClick();
            assertEquals(MARKET + screen.getPackageName(), nextStarted(screen).getDataString());
            // Exit starts the thanks screen, finishes the current screen and dismisses the dialog.
            dialog.findViewById(R.id.btn_exit).performClick();
            assertEquals(IA_ThanksActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
            assertTrue(!dialog.isShowing());
        }
    }

    @Test
    public void thanksShowsItsText() {
        IA_ThanksActivity screen = Robolectric.buildActivity(IA_ThanksActivity.class).setup().get();
        // The text is searched across every TextView in the window, so the view that holds it does
        // not matter.
        assertTrue(textsOf(screen.getWindow().getDecorView()).contains("Thank you"));
    }

    @Test
    public void homeOpensEachScreenAndSharesTheStoreLink() {
        IA_startvideomainActivity home = Robolectric.buildActivity(IA_startvideomainActivity.class).setup().get();
        // Setup places a banner ad view as the first child of the container.
        assertTrue(((ViewGroup) home.findViewById(R.id.banner_container17)).getChildAt(0) instanceof AdView);
        home.privateVideoLayout.performClick();
        assertEquals(IA_MainActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.startVideoLayout.performClick();
        assertEquals(PPP_BetweenActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.myVideoImage.performClick();
        assertEquals(IA_AlbumActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // Share starts a chooser that wraps the real intent in EXTRA_INTENT, and that intent's
        // text must carry the app name and the Play Store web link for this package.
        home.shareImage.performClick();
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(home.getString(R.string.app_name)));
        assertTrue(text.contains("play.google.com/store/apps/details?id=" + home.getPackageName()));
        home.moreAppsImage.performClick();
        // More apps opens a developer page whose address ends in the account name from resources.
        assertTrue(nextStarted(home).getDataString().endsWith("developer?id=" + home.getString(R.string.account_name)));
    }

    /**
     * Collects the text of every TextView under a view, depth first, each followed by a newline; a
     * TextView is not searched further, and other leaf views add nothing. For a group holding a
     * TextView "A" and a nested group with a TextView "B", the result is "A\nB\n".
     */
    static String textsOf(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(textsOf(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
