/*
 * Home screen that shows banner, native and interstitial ads and sends the user on to other
 * screens. onCreate loads an interstitial once. The private-video, start-video and my-video
 * entries then each call showInterstitialAd and navigate only inside onAdFinished. Share,
 * more-apps and rate fire external intents directly. Back is intercepted to show an exit dialog
 * holding a rating view and a second native ad, and leaving through that dialog goes to
 * IA_ThanksActivity.
 */
package com.elrinix.livevideocall.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.hsalf.smileyrating.SmileyRating;
import com.elrinix.livevideocall.MoreApp.IA_ThanksActivity;
import com.elrinix.videocall.PPP_BetweenActivity;

import app.videocall.common.ads.AdsManager;

public class IA_startvideomainActivity extends AppCompatActivity {

    public RelativeLayout privateVideoLayout;
    public RelativeLayout startVideoLayout;

    public ImageView shareImage;
    public ImageView rateImage;
    public ImageView moreAppsImage;
    public ImageView myVideoImage;

    /**
     * Holds the rating view of the most recently built exit dialog. It is null until
     * showExitDialog first runs and is replaced on every later call.
     */
    public SmileyRating ratingView;

    /**
     * Replaces the default back handling, so back never finishes this activity by itself; only the
     * dialog's exit button does.
     */
    @Override
    public void onBackPressed() {//handles back button's click listener
        showExitDialog();
    }

    /**
     * Builds a new Dialog on each call, so every back press creates a fresh dialog and runs
     * showNativeAd again for that dialog's own placeholders.
     */
    public void showExitDialog() {
        final Dialog exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exitdialog);
        // Cancelable, so back or a tap outside only closes the dialog and leaves the user on this
        // screen.
        exitDialog.setCancelable(true);
        // A transparent window background means only what the exitdialog layout itself draws is
        // visible.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        FrameLayout adContainerLayout;
        NativeAdLayout nativeAdLayout;


        final SmileyRating smileyRating = (SmileyRating) exitDialog.findViewById(R.id.smile_rating);

        adContainerLayout = exitDialog.findViewById(R.id.fl_adplaceholderdd1);
        nativeAdLayout = exitDialog.findViewById(R.id.native_ad_containerdd1);

        // Passes the dialog's placeholder views, not the activity-layout placeholders that
        // onCreate fills.
        AdsManager.getInstance().showNativeAd(this, adContainerLayout, nativeAdLayout);

        // Points the field at the new dialog's view before its rating is set.
        ratingView = smileyRating;
        ratingView.setRating(SmileyRating.h_2.GREAT, true);

        ratingView.setRating(5, true);

        Button btnExit = (Button) exitDialog.findViewById(R.id.btn_exit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thanks screen is started and this activity finished, so back from the thanks
                // screen does not return here; the dialog is dismissed last.
                Intent thanks = new Intent(IA_startvideomainActivity.this, IA_ThanksActivity.class);
                startActivity(thanks);
                finish();
                exitDialog.dismiss();

            }
        });
        Button btnRate = (Button) exitDialog.findViewById(R.id.btn_rate);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the market scheme first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException, and the same package id is opened as a Play
                // Store web page instead.
                try {
                    IA_startvideomainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    IA_startvideomainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen flag for this window, applied before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_startvideo_main);

        privateVideoLayout = (RelativeLayout) findViewById(R.id.privatevideo);
        startVideoLayout = (RelativeLayout) findViewById(R.id.startvideo);

        LinearLayout adContainer = findViewById(R.id.banner_container17);
        // The banner goes into banner_container17 of this activity's layout.
        AdsManager.getInstance().showBannerAd(this,adContainer);

        // Loaded once, before the click handlers below that call showInterstitialAd are attached.
        AdsManager.getInstance().loadInterstitialAd(this);


        FrameLayout adContainerLayout;
        NativeAdLayout nativeAdLayout;

        adContainerLayout = this.findViewById(R.id.fl_adplaceholder10);
        nativeAdLayout = this.findViewById(R.id.native_ad_container10);

        // Fills the activity's own native placeholders, separate from the ones inside the exit
        // dialog.
        AdsManager.getInstance().showNativeAd(this, adContainerLayout ,nativeAdLayout);

        privateVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigation happens only in onAdFinished, so the tap leads nowhere until that
                // callback runs. finish() then removes this screen, so back from IA_MainActivity
                // does not come here.
                AdsManager.getInstance().showInterstitialAd(IA_startvideomainActivity.this, new AdsManager.InterstitialCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent videoLists=new Intent(IA_startvideomainActivity.this, IA_MainActivity.class);
                        startActivity(videoLists);
                        finish();

                    }
                });


            }
        });
        startVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same ad-then-navigate pattern toward PPP_BetweenActivity, again finishing this
                // screen.
                AdsManager.getInstance().showInterstitialAd(IA_startvideomainActivity.this, new AdsManager.InterstitialCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent callWait=new Intent(IA_startvideomainActivity.this, PPP_BetweenActivity.class);
                        startActivity(callWait);
                        finish();
                        
                    }
                });

            }
        });


        rateImage = (ImageView) findViewById(R.id.imgRate);
        moreAppsImage = (ImageView) findViewById(R.id.imgMoreApps);
        shareImage = (ImageView) findViewById(R.id.imgShare);

        myVideoImage = (ImageView) findViewById(R.id.myvideo);
        // The pulse animation starts on the my-video image as soon as the screen is built.
        Animation myAnim = AnimationUtils.loadAnimation(IA_startvideomainActivity.this, R.anim.pulse);
        myVideoImage.startAnimation(myAnim);
        myVideoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two entries above, this callback does not call finish(), so back from
                // IA_AlbumActivity returns to this screen.
                AdsManager.getInstance().showInterstitialAd(IA_startvideomainActivity.this, new AdsManager.InterstitialCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(IA_startvideomainActivity.this,IA_AlbumActivity.class));

                    }
                });

            }
        });



        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/*");
                send.putExtra(Intent.EXTRA_SUBJECT, "Live Video Call : Live Video chat" + "\n");
                send.putExtra(Intent.EXTRA_TEXT, "Hey guys!, Explore this amazing " + getString(R.string.app_name) + " App \nLink is given below:\nhttp://play.google.com/store/apps/details?id=" + getPackageName());

                startActivity(Intent.createChooser(send, "choose one"));
            }
        });
        moreAppsImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The developer page id comes from the account_name string resource.
                IA_startvideomainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + IA_startvideomainActivity.this.getString(R.string.account_name))));
            }
        });
        rateImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same market-then-web fallback as the exit dialog's rate button.
                try {
                    IA_startvideomainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + IA_startvideomainActivity.this.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    IA_startvideomainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + IA_startvideomainActivity.this.getPackageName())));
                }
            }
        });
    }


}
