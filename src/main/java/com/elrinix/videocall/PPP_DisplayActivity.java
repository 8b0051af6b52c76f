/*
 * Plays a remote video as the other side of a call while a small box shows the device camera, with
 * buttons to switch cameras, hide the preview, swap icons, change the volume and disconnect.
 * onCreate reads the URL from the "Random" extra, builds the player in initPlayer and opens a
 * camera. onPause releases the camera and onResume reopens it on the side tracked by frontCamera.
 * The fields camera, cameraPreview and frontCamera are shared by the switch button, openCamera and
 * the lifecycle methods, and each new Camera is handed to cameraPreview. The end of playback leads
 * to the call result screen.
 */
package com.elrinix.videocall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.elrinix.videocall.Utils.CameraPreview;

import d.d.b.b.e0;
import d.d.b.b.f0;
import d.d.b.b.h_2;
import d.d.b.b.j_2;
import d.d.b.b.k0.c_2;
import d.d.b.b.r0.f_2;
import d.d.b.b.t0.d_2;
import d.d.b.b.t0.k_2;
import d.d.b.b.t0.m;
import d.d.b.b.t0.t;
import d.d.b.b.u0.a0;
import d.d.b.b.v;
import d.d.b.b.x;
import app.videocall.common.ads.AdsManager;

public class PPP_DisplayActivity extends Activity {

    /**
     * Created in onCreate and shared by the track selector and the media source factory, which
     * receives it cast to t.
     */
    public d_2 bandwidthMeter;
    public m mediaSourceFactory;
    public e0 player;
    public PlayerView videoView;
    public DefaultTrackSelector trackSelector;
    /**
     * Set true in onCreate and passed to the player at start and on every resume; onPause passes
     * false without changing this field.
     */
    public boolean playWhenReady;
    /**
     * Starts true; findFrontCameraId and findBackCameraId change it only when they find a match.
     */
    public boolean frontCamera = true;

    public String randomUrl;
    public Camera camera;
    public LinearLayout cameraContainer;
    public CameraPreview cameraPreview;
    public ImageView swipeButton, unmuteButton, blockButton, visibleButton, cameraOnButton, disconnectButton, speakerButton;
    public Context context;
    /**
     * Flips with the mute button and picks its icon.
     */
    public Boolean muted = false;
    public Boolean silenced = false;

    /**
     * Read from the player when silencing, so unsilencing puts back the earlier value.
     */
    public float savedVolume;

    /**
     * The box is 30% of the screen width, with height three halves of that: on a 1080 px screen
     * width is 324 and height 162 * 3 = 486. Halving first truncates, so 325 also gives 486.
     */
    public final void resizePreview() {
        ViewGroup.LayoutParams params = cameraContainer.getLayoutParams();
        int w = this.getResources().getDisplayMetrics().widthPixels;
        int width = (int) (w * 0.3);
        int height = (width / 2) * 3;
        params.width = width;
        params.height = height;

        cameraContainer.setLayoutParams(params);

    }
    /**
     * Returns the first front-facing camera id, or -1 when there is none.
     */
    public final int findFrontCameraId() {

        int cameraId = -1;

        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;

                frontCamera = true;
                break;

            }
        }

        return cameraId;

    }

    /**
     * Returns the first back-facing camera id, or -1 when there is none.
     */
    public final int findBackCameraId() {

        int cameraId = -1;

        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;

                frontCamera = false;
                break;

            }
        }

        return cameraId;

    }

    /**
     * Needs bandwidthMeter, mediaSourceFactory, playWhenReady and randomUrl set first, which
     * onCreate does before calling it.
     */
    public final void initPlayer() {
        videoView = findViewById(R.id.video_view);
        videoView.requestFocus();
        trackSelector = new DefaultTrackSelector(bandwidthMeter);
        player = j_2.a(this, trackSelector);
        videoView.setPlayer(player);

        player.f0(playWhenReady);


        // Only t reacts to events; the other callbacks are empty.
        player.b0(new x.b_2() {
            @Override
            public void D(TrackGroupArray trackGroupArray, f_2 trackSelections) {

            }

            @Override
            public void I0(int reason) {

            }

            @Override
            public void c(v error) {

            }

            @Override
            public void d(boolean isLoading) {

            }

            @Override
            public void f(int reason) {

            }

            @Override
            public void i(h_2 playbackParameters) {

            }

            @Override
            public void k() {

            }

            @Override
            public void q(boolean isShuffled) {

            }

            @Override
            public void t(boolean playWhenReady, int playbackState) {
                // 4: playback has ended
                if (playbackState == 4) {
                    // Starts the result screen first, then ends this one.
                    startActivity(new Intent(PPP_DisplayActivity.this, PPP_CallResultActivity.class));

                    player.H();
                    player.a();
                    finish();
                }
            }

            @Override
            public void w(f0 timeline, Object manifest, int reason) {

            }
        });

        // Built from the URL the between screen picked.
        d.d.b.b.p0.f_2 mediaSource = new d.d.b.b.p0.f_2(
                Uri.parse(randomUrl), mediaSourceFactory, new c_2(),
                null, null);
        player.C(mediaSource);

    }
    /**
     * Does nothing when camera is null, so a second call adds nothing; nulling the field is what
     * tells onResume to reopen.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
    /**
     * Opens the side opposite to frontCamera: when it is true a back camera is sought, and finding
     * one sets it false, so repeated switch presses alternate. With no camera on that side, camera
     * stays null and frontCamera is unchanged.
     */
    public void openCamera() {
        if (frontCamera) {
            int cameraId = findBackCameraId();
            if (cameraId >= 0) {
                //open the backFacingCamera
                camera = Camera.open(cameraId);
                // Rotates the preview 90 degrees.
                camera.setDisplayOrientation(90);
                cameraPreview.setCamera(camera);

            }
        } else {
            int cameraId = findFrontCameraId();
            if (cameraId >= 0) {
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
                cameraPreview.setCamera(camera);

            }
        }
    }


    /**
     * Player cleanup runs after super, then finish is called.
     */
    public void onBackPressed() {
        super.onBackPressed();
        player.H();
        player.a();
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        context = this;
        Intent intent = getIntent();
        randomUrl = intent.getStringExtra("Random");
        bandwidthMeter = new k_2();
        mediaSourceFactory = new m(this,
                a0.y(this, "mediaPlayerSample"), (t) bandwidthMeter);
        playWhenReady = true;

        AdsManager.getInstance().loadInterstitialAd(this);
        AdsManager.getInstance().showBannerAd(this,(LinearLayout) findViewById(R.id.banner_containervplayer));

        // initPlayer runs here because it needs the URL, meter and factory set above.
        initPlayer();
        // Opens camera id 1 directly, not through the find methods; this instance goes to the
        // preview below.
        camera = Camera.open(1);
        camera.setDisplayOrientation(90);


        cameraContainer = (LinearLayout) findViewById(R.id.cPreview);
        // cameraContainer must be found before resizePreview reads its layout params.
        resizePreview();
        cameraPreview = new CameraPreview(context, camera);
        cameraContainer.addView(cameraPreview);
        swipeButton = (ImageView) findViewById(R.id.swipe);
        swipeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Switching needs more than one camera; with one, the button does nothing.
                if (Camera.getNumberOfCameras() > 1) {
                    //release the old camera instance
                    //switch camera, from the front and the back and vice versa
                    releaseCamera();
                    openCamera();

                }
            }
        });
        // Runs after the preview is added to its container.
        camera.startPreview();


        unmuteButton = (ImageView) findViewById(R.id.unmute);


        blockButton = (ImageView) findViewById(R.id.block);

        visibleButton = (ImageView) findViewById(R.id.visible);
        cameraOnButton = (ImageView) findViewById(R.id.unvisible);

        disconnectButton = (ImageView) findViewById(R.id.disconect);
        speakerButton = (ImageView) findViewById(R.id.speaker);

        // Hiding removes the preview view but leaves the camera open; the two buttons swap
        // visibility so only one shows at a time.
        visibleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cameraContainer.removeView(cameraPreview);
                cameraOnButton.setVisibility(View.VISIBLE);
                visibleButton.setVisibility(View.GONE);
            }
        });


        cameraOnButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cameraContainer.addView(cameraPreview);
                visibleButton.setVisibility(View.VISIBLE);

                cameraOnButton.setVisibility(View.GONE);

            }
        });


        unmuteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (muted) {
                    muted = false;
                    unmuteButton.setImageResource(R.drawable.unmute);

                } else {
                    muted = true;
                    unmuteButton.setImageResource(R.drawable.mute);


                }

            }
        });


        blockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        disconnectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (player != null) {
                    AdsManager.getInstance().showInterstitialAd(PPP_DisplayActivity.this, new AdsManager.InterstitialCallback() {
                        public void onAdFinished() {
                            player.H();
                            player.a();
                            finish();

                        }
                    });
                }

                AdsManager.getInstance().showInterstitialAd(PPP_DisplayActivity.this, new AdsManager.InterstitialCallback() {
                    public void onAdFinished() {
                        startActivity(new Intent(PPP_DisplayActivity.this, PPP_CallResultActivity.class));

                    }
                });
            }
        });


        speakerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The value is saved before the volume is set to 0, so the next press restores the
                // level from before silencing.
                if (silenced) {
                    silenced = false;
                    player.G(savedVolume);
                    speakerButton.setImageResource(R.drawable.speaker);

                } else {
                    silenced = true;
                    savedVolume = player.B();

                    player.G(0);
                    speakerButton.setImageResource(R.drawable.silent);


                }

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause and reopened in onResume; the call video
        // pauses with it.
        releaseCamera();
        player.f0(false);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reopens the side chosen before pausing, then hands the new instance to the preview, and
        // plays the call video on.
        player.f0(playWhenReady);
        // Only reopens a camera that onPause released.
        if (camera == null) {
            camera = Camera.open(frontCamera ? findFrontCameraId() : findBackCameraId());
            camera.setDisplayOrientation(90);
            cameraPreview.setCamera(camera);
        }
    }
}
