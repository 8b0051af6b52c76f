/*
 * A post-call screen: a five-second countdown reveals the continue button, and continuing shows an
 * interstitial ad, then opens the between screen for the next call once the ad finishes. The home
 * image and back press both open the start screen and close this one.
 */
package com.elrinix.videocall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.elrinix.livevideocall.ui.IA_startvideomainActivity;

import app.videocall.common.ads.AdsManager;

public class PPP_CallResultActivity extends Activity {
    public TextView timerText;
    public Button continueButton;
    public ImageView homeButton ;


    /**
     * Replaces the default back action without calling super: opens the start screen, then
     * finishes.
     */
    public void onBackPressed() {
        Intent intent = new Intent(PPP_CallResultActivity.this, IA_startvideomainActivity.class);
        startActivity(intent);
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callresult);
        continueButton=(Button) findViewById(R.id.button1);
        // Preloads the interstitial that the continue button shows later.
        AdsManager.getInstance().loadInterstitialAd(this);


        homeButton = (ImageView) findViewById(R.id.imageView4);
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    Intent intent = new Intent(PPP_CallResultActivity.this, IA_startvideomainActivity.class);
                    startActivity(intent);
                    finish();
            }
        });

        timerText = (TextView) findViewById(R.id.timer);

        // Not kept in a field, so nothing cancels it. The fixed "00 : 0" prefix fits because the
        // seconds never exceed 4, giving "00 : 04".
        new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                timerText.setText("Time remaining:  00 : 0" + millisUntilFinished / 1000);


            }


            public void onFinish() {
                // The continue button is made visible only here, after the countdown.
                continueButton.setVisibility(View.VISIBLE);

            }
        }.start();
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Navigation waits for onAdFinished; this screen finishes only when the next one
                // opens.
                AdsManager.getInstance().showInterstitialAd(PPP_CallResultActivity.this, new AdsManager.InterstitialCallback() {
                    public void onAdFinished() {
                        Intent intent = new Intent(PPP_CallResultActivity.this, PPP_BetweenActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
    }


}
