/*
 * Exercises the call flow: the wait screen PPP_BetweenActivity, which asks for permissions, loads
 * a URL list and after a countdown starts PPP_DisplayActivity with one URL; then the call screen
 * itself, which ends in PPP_CallResultActivity. Time moves forward only when the main looper is
 * advanced with idleFor, and the server's answers are shaped through the bodies, hold and
 * serverDown fields. Each wait-screen test first takes the permission-request intent that setup
 * starts, so the next intent it reads is one the screen itself started. Two camera infos are
 * registered before each test so the call screen has a front and a back camera to switch between.
 */
package com.elrinix.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elrinix.AppTestBase;
import com.elrinix.livevideocall.ui.IA_startvideomainActivity;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/**
 * The call wait screen, the call screen and the call result.
 */
public class CallScreensTest extends AppTestBase {

    /**
     * The single call URL, passed both as the "Random" extra and as the only entry of a replaced
     * URL list.
     */
    static final String CLIP = "http://localhost:8080/media/clip2.mp4";

    /**
     * Registers a back camera as id 0 and a front one as id 1 before each test, giving the call
     * screen's camera switch both facings.
     */
    @Before
    public void twoCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    /**
     * Moves the main looper clock forward by ms and runs the tasks that fall due, which is how the
     * countdowns are stepped.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void callWaitAsksPermissionsLoadsTheUrlsAndCallsOneAfterTheCountdown() {
        PPP_BetweenActivity wait = Robolectric.buildActivity(PPP_BetweenActivity.class).setup().get();
        // Setup asks for permissions with request code 4, and Robolectric records the request as a
        // started intent, which is consumed here.
        assertEquals(4, shadowOf(wait).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(wait).getAction());
        idleUntil(() -> wait.dataLoaded);
        assertTrue(served.contains("/urls.json"));
        // The default list holds 48 URLs.
        assertEquals(48, wait.urls.size());
        // At 5000 ms the timer reads 00:00, yet nothing has started; the call starts within the
        // following second, carrying a URL from the list under "Random", and the wait screen
        // finishes.
        idleFor(5000);
        assertEquals("00:00", wait.timerText.getText().toString());
        assertNull(nextStarted(wait));
        idleFor(1000);
        Intent call = nextStarted(wait);
        assertEquals(PPP_DisplayActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(wait.urls.contains(call.getStringExtra("Random")));
        assertTrue(wait.isFinishing());
    }

    @Test
    public void callWaitCallsAShortListThatArrivesAfterTheCountdown() {
        // A one-URL body replaces the list, and the latch holds that answer back until it is
        // counted down further on.
        bodies.put("/urls.json", "{\"data\":[\"" + CLIP + "\"]}");
        hold = new CountDownLatch(1);
        PPP_BetweenActivity wait = Robolectric.buildActivity(PPP_BetweenActivity.class).setup().get();
        nextStarted(wait); // the permission request
        idleUntil(() -> served.contains("/urls.json"));
        // After 6000 ms the countdown is over with no data, and the test expects no call yet; the
        // call starts only once the late list arrives and one more second passes.
        idleFor(6000);
        assertEquals("00:00", wait.timerText.getText().toString());
        assertNull(nextStarted(wait));
        hold.countDown();
        idleUntil(() -> wait.dataLoaded);
        idleFor(1000);
        assertEquals(CLIP, nextStarted(wait).getStringExtra("Random"));
        // A one-entry list gives maxIndex 0, so the only URL is the one chosen.
        assertEquals(0, wait.maxIndex);
    }

    @Test
    public void callWaitDestroyedDuringTheCountdownStartsNothing() {
        ActivityController<PPP_BetweenActivity> controller = Robolectric.buildActivity(PPP_BetweenActivity.class).setup();
        PPP_BetweenActivity wait = controller.get();
        nextStarted(wait); // the permission request
        idleUntil(() -> wait.dataLoaded);
        // Destroying the screen after the data loads but before the countdown ends must stop the
        // call: even 7000 ms later nothing has started.
        controller.pause().stop().destroy();
        idleFor(7000);
        assertNull(nextStarted(wait));
    }

    @Test
    public void callWaitWithNoAnswerStartsNothingAndBackGoesHome() throws InterruptedException {
        serverDown = true;
        PPP_BetweenActivity wait = Robolectric.buildActivity(PPP_BetweenActivity.class).setup().get();
        nextStarted(wait); // the permission request
        idleUntil(() -> served.contains("/urls.json"));
        // The short sleep lets the failed request come back from its background thread before the
        // looper is advanced.
        Thread.sleep(200);
        idleFor(7000);
        assertFalse(wait.dataLoaded);
        assertNull(nextStarted(wait));
        // Even without data, back still leads home.
        wait.onBackPressed();
        assertEquals(IA_startvideomainActivity.class.getName(), nextStarted(wait).getComponent().getClassName());
    }

    @Test
    public void callWaitPermissionResultWarnsOnlyWhenBothAreDenied() {
        PPP_BetweenActivity wait = Robolectric.buildActivity(PPP_BetweenActivity.class).setup().get();
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int denied = PackageManager.PERMISSION_DENIED;
        // Results of 0 are grants, so no toast appears.
        wait.onRequestPermissionsResult(4, both, new int[] {0, 0});
        assertNull(ShadowToast.getLatestToast());
        // Both denied gives the settings toast.
        wait.onRequestPermissionsResult(4, both, new int[] {denied, denied});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        // Clearing the toast record means the next null check sees only toasts raised after this
        // point.
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With only one of the two denied, no toast appears.
        wait.onRequestPermissionsResult(4, both, new int[] {0, denied});
        assertNull(ShadowToast.getLatestToast());
        // checkPermissions turns true once both permissions are granted through the application
        // shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(wait.checkPermissions());
    }

    @Test
    public void callScreenTogglesSoundCameraAndPreviewAndEndsInTheResult() {
        PPP_DisplayActivity call = Robolectric.buildActivity(PPP_DisplayActivity.class,
                new Intent().putExtra("Random", CLIP)).setup().get();
        // The first click gives B() 0 and the silent drawable; the second gives 1 again.
        call.speakerButton.performClick();
        assertEquals(0f, call.player.B(), 0f);
        assertEquals(R.drawable.silent, shadowOf(call.speakerButton.getDrawable()).getCreatedFromResId());
        call.speakerButton.performClick();
        assertEquals(1f, call.player.B(), 0f);
        // A single click on the unmute button shows the mute drawable.
        call.unmuteButton.performClick();
        assertEquals(R.drawable.mute, shadowOf(call.unmuteButton.getDrawable()).getCreatedFromResId());

        // frontCamera starts true, and each click on the swipe button flips it.
        assertTrue(call.frontCamera);
        call.swipeButton.performClick();
        assertFalse(call.frontCamera);
        call.swipeButton.performClick();
        assertTrue(call.frontCamera);

        // Hiding the preview empties its container and shows the camera-on button; that button
        // puts the same preview view back and hides itself.
        call.visibleButton.performClick();
        assertEquals(0, call.cameraContainer.getChildCount());
        assertEquals(View.VISIBLE, call.cameraOnButton.getVisibility());
        call.cameraOnButton.performClick();
        assertEquals(call.cameraPreview, call.cameraContainer.getChildAt(0));
        assertEquals(View.GONE, call.cameraOnButton.getVisibility());

        // A one-slot array lets the lambda pass the started intent out, because lambdas can only
        // capture effectively final locals. The wait lasts until the clip has been requested and
        // the screen has moved on to the result.
        Intent[] result = new Intent[1];
        idleUntil(() -> (result[0] = nextStarted(call)) != null);
        assertTrue(served.contains("/media/clip2.mp4"));
        assertEquals(PPP_CallResultActivity.class.getName(), result[0].getComponent().getClassName());
        // After the call the screen finishes and the player has no listeners left.
        assertTrue(call.isFinishing());
        assertTrue(call.player.listeners.isEmpty());
    }

    @Test
    public void callScreenPausesTheVideoWithTheScreenAndReleasesItOnBack() {
        ActivityController<PPP_DisplayActivity> controller = Robolectric.buildActivity(PPP_DisplayActivity.class,
                new Intent().putExtra("Random", CLIP)).setup();
        PPP_DisplayActivity call = controller.get();
        // Pause makes X() false, and resume makes it true again.
        controller.pause();
        assertFalse(call.player.X());
        controller.resume();
        assertTrue(call.player.X());
        // Back finishes the call and leaves the player without listeners.
        call.onBackPressed();
        assertTrue(call.isFinishing());
        assertTrue(call.player.listeners.isEmpty());
    }

    @Test
    @Config(qualifiers = "w1050dp-h1800dp-mdpi")
    public void callScreenPreviewIsThirtyPercentWideAndDisconnectEndsTheCall() {
        PPP_DisplayActivity call = Robolectric.buildActivity(PPP_DisplayActivity.class,
                new Intent().putExtra("Random", CLIP)).setup().get();
        // At mdpi one dp is one pixel, so the 1050 dp wide screen is 1050 px, and thirty percent
        // of that gives the 315 px width.
        ViewGroup.LayoutParams params = call.cameraContainer.getLayoutParams();
        assertEquals(315, params.width);
        assertEquals(471, params.height);

        // Disconnect finishes the call and opens the result screen at once.
        call.disconnectButton.performClick();
        assertTrue(call.isFinishing());
        assertEquals(PPP_CallResultActivity.class.getName(), nextStarted(call).getComponent().getClassName());
    }

    @Test
    public void callResultShowsContinueAfterFiveSecondsAndGoesHome() {
        PPP_CallResultActivity result = Robolectric.buildActivity(PPP_CallResultActivity.class).setup().get();
        // The continue button starts invisible; after one second the timer shows the remaining
        // time, and at five seconds the button appears.
        assertEquals(View.INVISIBLE, result.continueButton.getVisibility());
        idleFor(1000);
        // The expected prefix keeps the two spaces after the colon.
        assertTrue(result.timerText.getText().toString().startsWith("Time remaining:  00 : 0"));
        idleFor(4000);
        assertEquals(View.VISIBLE, result.continueButton.getVisibility());
        // Continue goes back to the wait screen for another call, and home returns to the home
        // screen.
        result.continueButton.performClick();
        assertEquals(PPP_BetweenActivity.class.getName(), nextStarted(result).getComponent().getClassName());
        result.homeButton.performClick();
        assertEquals(IA_startvideomainActivity.class.getName(), nextStarted(result).getComponent().getClassName());
    }
}
