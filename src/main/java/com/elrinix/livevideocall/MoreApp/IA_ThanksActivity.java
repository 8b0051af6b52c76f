/*
 * Only sets its layout; it reads no extras and starts nothing, so what the layout shows is the
 * whole screen.
 */
package com.elrinix.livevideocall.MoreApp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;

/**
 * Shown after Exit in the start screen's exit dialog.
 */
public class IA_ThanksActivity extends AppCompatActivity {

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thanks);
    }
}
