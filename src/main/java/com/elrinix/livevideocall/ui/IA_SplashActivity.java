/*
 * Runs a splash screen that plays entry animations while a background task reads the app's
 * published version from its store listing page. When the task ends, onPostExecute chooses one of
 * four routes: go straight on when offline, wait 4 s when no version was found or it matches
 * currentVersion, or show a blocking update dialog when it differs. Every route that moves on
 * opens IA_MoreAppActivity and finishes this screen. currentVersion must be set before the task
 * starts, because onPostExecute compares against it.
 */
package com.elrinix.livevideocall.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.elrinix.livevideocall.MoreApp.IA_MoreAppActivity;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.IOException;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class IA_SplashActivity extends AppCompatActivity {

    public SharedPreferences pref;
    public String currentVersion;
    public RelativeLayout mainLogo;
    public LinearLayout contentLayout;
    public Animation topAnimation, bottomAnimation;
    public Dialog updateDialog;

    /**
     * Starts false and is set true only for an active network that is connected or connecting. Any
     * exception, including a missing service, is logged and also yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                connected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connected;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        this.pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Compared as a plain string. For example, a store value of "1.1.0" does not equal "1.1",
        // so the update dialog is shown.
        this.currentVersion = "1.1";
        // Started before the animations load. The fetch runs off the main thread, and
        // onPostExecute later runs on the main thread, where it may start activities and show
        // dialogs.
        new VersionCheckTask().execute();
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        this.mainLogo = (RelativeLayout) findViewById(R.id.mainlogo);
        this.contentLayout = (LinearLayout) findViewById(R.id.relative2);
        this.mainLogo.setAnimation(this.topAnimation);
        this.contentLayout.setAnimation(this.bottomAnimation);
    }

    /**
     * Returns the scraped version text, or null when the page could not be fetched or had no
     * matching element.
     */
    public class VersionCheckTask extends AsyncTask<Void, String, String> {

        // Reads the version shown next to "Current Version" on the store page
        public String doInBackground(Void... params) {
            String version = null;
            try {
                // The hl=en parameter asks for the English page, so the literal "Current Version"
                // label searched for below can match.
                Connection connection = Jsoup.connect("https://play.google.com/store/apps/details?id=" + IA_SplashActivity.this.getPackageName() + "&hl=en");
                // Waits at most 30000 ms. A timeout raises an IOException, which is caught below,
                // so the task returns null.
                connection.timeout(30000);
                connection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                connection.referrer("http://www.google.com");
                Document document = connection.get();
                if (document != null) {
                    // Matches elements whose own text, not their children's text, contains the
                    // label. The value is expected in a neighbouring element.
                    for (Element element : document.getElementsContainingOwnText("Current Version")) {
                        if (element.siblingElements() != null) {
                            // Each sibling overwrites version, so the last matching text wins.
                            for (Element sibling : element.siblingElements()) {
                                version = sibling.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return version;
        }

        public void onPostExecute(String version) {
            super.onPostExecute(version);
            // Connectivity is checked only after the fetch. Offline leads onward at once, with no
            // 4 s delay.
            if (!IA_SplashActivity.isNetworkAvailable(IA_SplashActivity.this)) {
                IA_SplashActivity.this.startActivity(new Intent(IA_SplashActivity.this, IA_MoreAppActivity.class));
                IA_SplashActivity.this.finish();
            } else if (version == null || version.isEmpty()) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        IA_SplashActivity.this.startActivity(new Intent(IA_SplashActivity.this, IA_MoreAppActivity.class));
                        IA_SplashActivity.this.finish();
                    }
                }, 4000);
            } else if (!version.equals(IA_SplashActivity.this.currentVersion)) {
                IA_SplashActivity.this.updateDialog = new Dialog(IA_SplashActivity.this);
                IA_SplashActivity.this.updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                IA_SplashActivity.this.updateDialog.setContentView(R.layout.dialog_update);
                // Not cancelable, so back presses and outside taps cannot close it. One of the two
                // buttons must be used.
                IA_SplashActivity.this.updateDialog.setCancelable(false);
                IA_SplashActivity.this.updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                ((Button) IA_SplashActivity.this.updateDialog.findViewById(R.id.bt_cancel)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        IA_SplashActivity.this.startActivity(new Intent(IA_SplashActivity.this, IA_MoreAppActivity.class));
                        IA_SplashActivity.this.finish();
                        // The dialog is dismissed after finish is requested, and the user
                        // continues exactly as in the no-update routes.
                        IA_SplashActivity.this.updateDialog.dismiss();
                    }
                });
                ((Button) IA_SplashActivity.this.updateDialog.findViewById(R.id.bt_yes)).setOnClickListener(new View.OnClickListener() {
                    // Opens the store but neither dismisses the dialog nor finishes the activity,
                    // so the dialog is still showing on return.
                    public void onClick(View view) {
                        try {
                            IA_SplashActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + IA_SplashActivity.this.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            // Used when no installed app handles the market: scheme. The same
                            // listing is then opened as a web page.
                            IA_SplashActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + IA_SplashActivity.this.getPackageName())));
                        }
                    }
                });
                IA_SplashActivity.this.updateDialog.show();
            } else {
                // Versions match, so the user moves on with the same 4000 ms splash delay.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        IA_SplashActivity.this.startActivity(new Intent(IA_SplashActivity.this, IA_MoreAppActivity.class));
                        IA_SplashActivity.this.finish();
                    }
                }, 4000);
            }
        }
    }
}
