/*
 * Drives the album, the saved-video player and the exit dialog under Robolectric, writing real
 * files into the Downloads folder the activities read. Each test builds activities directly, then
 * checks started Intents, toasts and view state in place of real playback or sharing.
 */
package com.elrinix.livevideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.elrinix.AppTestBase;
import com.elrinix.livevideocall.MoreApp.IA_MoreAppActivity;
import com.elrinix.livevideocall.ui.IA_AlbumActivity;
import com.elrinix.livevideocall.ui.IA_PlaySavedVideoActivity;
import com.elrinix.livevideocall.ui.IA_letsstartActivity;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;

import app.ads.NativeAdHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The album, the saved-video player and the native ad binding.
 */
public class SavedVideosTest extends AppTestBase {

    /**
     * Writes each name as a small file into the app's folder and returns listFiles. Tests can then
     * compare against the same order the album gets instead of assuming name order.
     */
    static File[] saveVideos(String... names) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/" + app.getString(R.string.folder_name));
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(name.getBytes());
            }
        }
        return dir.listFiles();
    }

    @Test
    public void albumListsTheSavedFilesAndATapPlaysOne() throws IOException {
        // Built before saveVideos runs in this test, so the list is empty and the empty view
        // shows.
        IA_AlbumActivity empty = Robolectric.buildActivity(IA_AlbumActivity.class).setup().get();
        assertEquals(0, empty.videoList.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());

        File[] files = saveVideos("first.mp4", "second.mp4", "third.mp4");
        IA_AlbumActivity album = Robolectric.buildActivity(IA_AlbumActivity.class).setup().get();
        assertEquals(3, album.videoList.getAdapter().getCount());
        // Compared with files[2] rather than third.mp4 because listFiles does not promise name
        // order.
        assertEquals(files[2].getName(), album.videoList.getAdapter().getItem(2));
        shadowOf(album.videoList).performItemClick(2);
        Intent play = nextStarted(album);
        assertEquals(IA_PlaySavedVideoActivity.class.getName(), play.getComponent().getClassName());
        // The tapped index is the extra the player uses to pick the file.
        assertEquals(2, play.getIntExtra("pos", -1));
    }

    @Test
    public void savedVideoPlaysThroughTheFileProviderAndShares() throws IOException {
        // No folder yet: the player closes instead of crashing.
        assertTrue(Robolectric.buildActivity(IA_PlaySavedVideoActivity.class).setup().get().isFinishing());
        File[] files = saveVideos("first.mp4", "second.mp4");
        IA_PlaySavedVideoActivity play = Robolectric.buildActivity(IA_PlaySavedVideoActivity.class,
                new Intent().putExtra("pos", 1)).setup().get();
        // The test builds the content URI itself; the player's VideoView must hold exactly that
        // URI, not a file path.
        Uri uri = FileProvider.getUriForFile(play, NativeAdHelper.providerAuthority, files[1]);
        assertTrue(uri.toString().startsWith("content://" + NativeAdHelper.providerAuthority + "/"));
        assertEquals(uri.toString(), shadowOf(play.videoView).getVideoURIString());

        play.findViewById(R.id.iv_send).performClick();
        // The share Intent is wrapped in a chooser, so the inner Intent is read from EXTRA_INTENT.
        Intent send = nextStarted(play).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        play.findViewById(R.id.iv_whatsapp).performClick();
        // Until the package is known to the package manager, the player only toasts and starts
        // nothing.
        assertEquals("Whatsapp is not Install", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registers the package with Robolectric's package manager, so the player's install check
        // passes on the next tap.
        shadowOf(play.getPackageManager()).installPackage(whatsapp);
        play.findViewById(R.id.iv_whatsapp).performClick();
        Intent toWhatsapp = nextStarted(play).getParcelableExtra(Intent.EXTRA_INTENT);
        // The inner Intent is pinned to that package and carries the same content URI.
        assertEquals("com.whatsapp", toWhatsapp.getPackage());
        assertEquals(uri, toWhatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        play.closeButton.performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    public void nativeAdBindsIntoTheShowingExitDialog() {
        // visible gives the activity a window, which the dialog needs in order to show.
        IA_letsstartActivity start = Robolectric.buildActivity(IA_letsstartActivity.class).setup().visible().get();
        // Back on the start screen shows the exit dialog instead of finishing.
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // As onAdLoaded does, into the layout that is on the dialog's window.
        NativeAdLayout layout = dialog.findViewById(R.id.native_ad_containerdd1);
        // A NativeAd built without loading, bound directly as the load callback would bind it.
        NativeAdHelper.inflateCustomAd(start, new NativeAd(start, IA_MoreAppActivity.nativeAdPlacementId), layout);
        // Lets any binding work posted to the main looper run before the checks.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, layout.getChildCount());
        // isAttachedToWindow proves the ad view landed in the dialog's live window, not in a
        // detached layout.
        assertTrue(layout.getChildAt(0).findViewById(R.id.native_ad_call_to_action).isAttachedToWindow());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
