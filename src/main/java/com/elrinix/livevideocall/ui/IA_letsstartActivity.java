/*
 * Start screen with a pulsing button, a pair of gender images that swap their selected look, a
 * horizontal list of other apps, and a banner. It also preloads an interstitial ad. The button
 * shows that interstitial and only moves to IA_startvideomainActivity once the ad manager calls
 * onAdFinished. Back presses are replaced by an exit dialog holding a native ad and a rating
 * widget. From that dialog the user can leave for the thanks screen or open the store listing.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.hsalf.smileyrating.SmileyRating;
import com.elrinix.livevideocall.MoreApp.IA_MoreAppActivity;
import com.elrinix.livevideocall.MoreApp.IA_ThanksActivity;

import app.videocall.common.ads.AdsManager;
import app.core.common.ads.MoreAppsAdapter;

public class IA_letsstartActivity extends AppCompatActivity {

    public EditText nameEditText;
    public RelativeLayout loginButton;
    public RecyclerView postsRecyclerView;
    public LinearLayoutManager layoutManager;
    public SmileyRating smileyRating;

    public ImageView femaleImage,maleImage;

    /**
     * A new Dialog and a new native ad request are created on every call, so each back press
     * builds a fresh dialog.
     */
    public void showExitDialog() {
        Dialog exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exitdialog);
        // Cancelable, so a second back press closes the dialog and leaves the user on this screen.
        exitDialog.setCancelable(true);
        // Transparent, so only the layout's own background shows around the dialog.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        smileyRating=exitDialog.findViewById(R.id.smile_rating);
        FrameLayout nativeAdContainer = exitDialog.findViewById(R.id.fl_adplaceholderdd1);
        NativeAdLayout nativeAdLayout=exitDialog.findViewById(R.id.native_ad_containerdd1);
        // The native ad is loaded into the dialog's own containers, so it exists only while this
        // dialog does.
        AdsManager.getInstance().showNativeAd(IA_letsstartActivity.this,nativeAdContainer,nativeAdLayout);

        smileyRating.setRating(SmileyRating.h_2.GREAT, true);
        smileyRating.setRating(5, true);

        ((Button) exitDialog.findViewById(R.id.btn_exit)).setOnClickListener(new View.OnClickListener() {
            // Opens the thanks screen, finishes this activity, and closes the dialog. This button
            // is the only path that ends the screen in response to back.
            public void onClick(View view) {
                Intent intent = new Intent(IA_letsstartActivity.this, IA_ThanksActivity.class);
                startActivity(intent);
                finish();
                exitDialog.dismiss();
            }
        });
        ((Button) exitDialog.findViewById(R.id.btn_rate)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Tries the store app through the market: scheme first. If nothing handles it,
                    // the catch opens the same listing over http.
                    IA_letsstartActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + IA_letsstartActivity.this.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    IA_letsstartActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + IA_letsstartActivity.this.getPackageName())));
                }
            }
        });
        exitDialog.show();
    }

    /**
     * super is never called, so back never closes the activity directly. It only opens the exit
     * dialog.
     */
    public void onBackPressed() {
        showExitDialog();
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_chicot);

        nameEditText = findViewById(R.id.edtname);
        loginButton = findViewById(R.id.button_login);
        Animation pulse = AnimationUtils.loadAnimation(IA_letsstartActivity.this, R.anim.pulse);
        loginButton.startAnimation(pulse);
        postsRecyclerView = findViewById(R.id.postsRecyclerView);
        // Loaded here so the ad can be ready by the time the button is pressed.
        AdsManager.getInstance().loadInterstitialAd(IA_letsstartActivity.this);
        LinearLayout bannerContainer = findViewById(R.id.banner_container1111);
        AdsManager.getInstance().showBannerAd(IA_letsstartActivity.this,bannerContainer);
        femaleImage=findViewById(R.id.imgFemale);
        maleImage=findViewById(R.id.imgMale);
        // Each image click only swaps the two drawables. The choice is not stored in a field or
        // passed to the next screen.
        maleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                femaleImage.setImageResource(R.drawable.female_normal_cayuga);
                maleImage.setImageResource(R.drawable.male_selected_cayuga);
            }
        });
        femaleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                femaleImage.setImageResource(R.drawable.female_selected);
                maleImage.setImageResource(R.drawable.male_normal);
            }
        });
        // Horizontal and not reversed, so the app list scrolls left to right in list order.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.postsRecyclerView.setLayoutManager(this.layoutManager);
        // The adapter is built on the static IA_MoreAppActivity.appList, so what appears depends
        // on how that list was filled beforehand.
        MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(this, IA_MoreAppActivity.appList);
        this.postsRecyclerView.setAdapter(moreAppsAdapter);
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Navigation happens only inside onAdFinished. If AdsManager never calls it, the
                // button does nothing.
                AdsManager.getInstance().showInterstitialAd(IA_letsstartActivity.this, new AdsManager.InterstitialCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent intent = new Intent(IA_letsstartActivity.this, IA_startvideomainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

}
