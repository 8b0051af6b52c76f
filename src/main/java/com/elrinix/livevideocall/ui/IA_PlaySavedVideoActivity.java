/*
 * Plays one saved video from a folder under the public Downloads directory and offers buttons to
 * share it. onCreate shows a banner and then calls setupViews. setupViews reads the "pos" extra,
 * fills videoFiles through loadVideoFiles, and closes the screen when the folder is empty.
 * Otherwise it plays the chosen file through a FileProvider content URI. Each share button
 * rebuilds that URI from videoFiles and position, so both fields must stay set while the screen is
 * open. Three of the four buttons first check through isAppInstalled that their target package
 * exists, and send only to that package.
 */
package com.elrinix.livevideocall.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.github.clans.fab.FloatingActionButton;

import app.videocall.common.ads.AdsManager;
import app.ads.NativeAdHelper;

import java.io.File;
import java.util.ArrayList;

public class IA_PlaySavedVideoActivity extends AppCompatActivity {

    public ImageView closeButton;
    public int position;
    public VideoView videoView;
    public ArrayList<File> videoFiles = new ArrayList<>();

    /**
     * Static entry point that only delegates to isPackageInstalled on the given activity, so the
     * listeners can call it with the outer instance.
     */
    public static boolean isAppInstalled(IA_PlaySavedVideoActivity activity, String packageName) {
        return activity.isPackageInstalled(packageName);
    }

    /**
     * Presence is judged by whether getPackageInfo succeeds. The GET_ACTIVITIES flag only adds
     * detail to the returned info, which is thrown away.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is the platform's signal that no package with this name is
            // installed, so it maps directly to false.
            return false;
        }
    }

    /**
     * Builds the path as external storage root, then "Download", then the folder_name string, and
     * lists it. For example "<root>/Download/<folder_name>".
     */
    public void loadVideoFiles() {
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + this.getString(R.string.folder_name);
        File[] listFiles = new File(absolutePath).listFiles();
        // listFiles is null when the folder does not exist yet or cannot be read.
        if (listFiles == null) {
            return;
        }
        // Every entry is appended in listFiles order, with no filtering or sorting and no clearing
        // first. A second call would therefore duplicate the whole list.
        for (int i = 0; i < listFiles.length; i++) {
            this.videoFiles.add(listFiles[i]);
        }
    }

    public final void setupViews() {
        // Defaults to 0, the first listed file, when the extra is absent. The index selects the
        // intended file only if the sender counted over the same listing order.
        this.position = getIntent().getIntExtra("pos", 0);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run before any videoFiles.get call, since everything below indexes into the list
        // this fills.
        loadVideoFiles();
        // Nothing saved yet: there is no file to play or share.
        if (this.videoFiles.isEmpty()) {
            finish();
            return;
        }
        this.videoView = ((VideoView) findViewById(R.id.simpleVideoView));
        FloatingActionButton iv_send = findViewById(R.id.iv_send);
        FloatingActionButton iv_whatsapp = findViewById(R.id.iv_whatsapp);
        FloatingActionButton iv_facebook = findViewById(R.id.iv_facebook);
        FloatingActionButton iv_insta = findViewById(R.id.iv_insta);

        // The file is served through the FileProvider authority from NativeAdHelper, not as a file
        // path. That authority's configured paths must cover the Downloads subfolder.
        Uri videoUri = FileProvider.getUriForFile(this, NativeAdHelper.providerAuthority, this.videoFiles.get(this.position).getAbsoluteFile());
        // The VideoView receives the content URI, not a file path, so playback goes through the
        // same provider the share intents use.
        this.videoView.setVideoURI(videoUri);
        this.videoView.start();
        this.videoView.setMediaController(new MediaController(this));

        iv_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Rebuilt on every click from the current videoFiles and position, so the shared
                // file always matches the one that is playing.
                Uri videoUri = FileProvider.getUriForFile(IA_PlaySavedVideoActivity.this, NativeAdHelper.providerAuthority, IA_PlaySavedVideoActivity.this.videoFiles.get(IA_PlaySavedVideoActivity.this.position));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                // Without read permission the receiving app cannot open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A wildcard type lets any app that accepts ACTION_SEND appear in the chooser,
                // regardless of the file's format.
                intent.setType("*/*");
                IA_PlaySavedVideoActivity.this.startActivity(Intent.createChooser(intent, "Share With"));
            }
        });

        iv_whatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Checked before building the intent. Without the package, setPackage would leave
                // the chooser with no target, so a toast is shown instead.
                if (!IA_PlaySavedVideoActivity.isAppInstalled(IA_PlaySavedVideoActivity.this, "com.whatsapp")) {
                    Toast.makeText(IA_PlaySavedVideoActivity.this, "Whatsapp is not Install", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri videoUri = FileProvider.getUriForFile(IA_PlaySavedVideoActivity.this, NativeAdHelper.providerAuthority, IA_PlaySavedVideoActivity.this.videoFiles.get(IA_PlaySavedVideoActivity.this.position));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // setPackage limits the chooser to this single package, which is why the install
                // check above is needed.
                intent.setPackage("com.whatsapp");
                intent.setType("*/*");
                IA_PlaySavedVideoActivity.this.startActivity(Intent.createChooser(intent, "Share With"));
            }
        });

        iv_facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!IA_PlaySavedVideoActivity.isAppInstalled(IA_PlaySavedVideoActivity.this, "com.facebook.katana")) {
                    Toast.makeText(IA_PlaySavedVideoActivity.this, "Facebook is not Install", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri videoUri = FileProvider.getUriForFile(IA_PlaySavedVideoActivity.this, NativeAdHelper.providerAuthority, IA_PlaySavedVideoActivity.this.videoFiles.get(IA_PlaySavedVideoActivity.this.position));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setPackage("com.facebook.katana");
                intent.setType("*/*");
                IA_PlaySavedVideoActivity.this.startActivity(Intent.createChooser(intent, "Share With"));
            }
        });

        iv_insta.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!IA_PlaySavedVideoActivity.isAppInstalled(IA_PlaySavedVideoActivity.this, "com.instagram.android")) {
                    Toast.makeText(IA_PlaySavedVideoActivity.this, "Instagram is not Install", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri videoUri = FileProvider.getUriForFile(IA_PlaySavedVideoActivity.this, NativeAdHelper.providerAuthority, IA_PlaySavedVideoActivity.this.videoFiles.get(IA_PlaySavedVideoActivity.this.position));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setPackage("com.instagram.android");
                intent.setType("*/*");
                IA_PlaySavedVideoActivity.this.startActivity(Intent.createChooser(intent, "Share With"));
            }
        });
    }

    /**
     * The layout must be set before setupViews looks up its views. The banner is requested first,
     * so it is requested even when setupViews immediately finishes on an empty folder.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_saved_video);
        LinearLayout bannerContainer = findViewById(R.id.banner_containervideo);
        AdsManager.getInstance().showBannerAd(IA_PlaySavedVideoActivity.this,bannerContainer);
        setupViews();
    }
}
