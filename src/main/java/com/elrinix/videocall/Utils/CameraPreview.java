/*
 * Registers itself as its own SurfaceHolder callback and points the given camera at its surface
 * once the surface exists. setCamera can also be called directly to swap cameras, and
 * surfaceCreated reruns it with whichever camera is held at that moment.
 */
package com.elrinix.videocall.Utils;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The caller's own camera preview in the call screen. The activity opens and releases the camera;
 * this view only shows it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /**
     * Called after a camera switch or a resume. If the surface is not there yet, surfaceCreated
     * attaches this new camera once it is.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            // A failed setPreviewDisplay is only logged and startPreview is not reached, so the
            // view stays blank.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setCamera(camera);
    }

    /**
     * Size and format changes do not restart the preview.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Nothing to stop here: the activity releases the camera in onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
