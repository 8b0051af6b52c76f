/*
 * Shows a five-second countdown between calls while it fetches a list of video URLs, then opens
 * the display screen with one URL picked at random. onCreate asks for camera and storage
 * permissions, starts the fetch through loadUrls, then starts the timer. The timer's onFinish and
 * the fetch's response handler can each trigger the launch, coordinated by the shared flags
 * dataLoaded, timerFinished and launching, so whichever of the two ends last starts it. The launch
 * waits one more second before picking an index and handing off. Back press, or the back image,
 * cancels the timer and returns to the start screen.
 */
package com.elrinix.videocall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;
import com.elrinix.livevideocall.ui.IA_startvideomainActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.videocall.common.ads.AdsManager;
import lib.common.security.crypto.CryptoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PPP_BetweenActivity extends Activity {

    public ImageView progressGif;

    public ImageView backButton;
    public TextView timerText;

    /**
     * Kept encrypted; loadUrls decrypts it with decryptQuietly for the request, and onCreate
     * decrypts it again with decrypt to build a log string.
     */
    public String encryptedUrl = "BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CE525279A7B7BF0C73B4716E668305FC56840D49F508D51004C0D258435C14E4424C89C0DD708CBD12344267E625AA2686";
    /**
     * Overwritten with each entry while parsing, so after a load it holds the last URL of the
     * list.
     */
    public String currentUrl;
    /**
     * Cleared at the start of each load, filled by the response handler, and indexed with the
     * value pickRandomIndex stores.
     */
    public ArrayList<String> urls = new ArrayList<>();
    /**
     * Set while a launch waits in its one-second delay, so another onFinish call in that window
     * does not queue a second launch.
     */
    public Boolean launching = false;
    /**
     * Null until the first tick, false during the countdown and true once onFinish has run; the
     * response handler uses Boolean.TRUE.equals, so null counts as not finished.
     */
    public Boolean timerFinished;
    /**
     * Inclusive bounds of the pick; with 5 URLs they are 0 and 4.
     */
    public int minIndex;
    public int maxIndex;
    public int randomIndex;

    /**
     * Needs a non-empty list: with zero entries maxIndex is -1 and nextInt(0) throws
     * IllegalArgumentException. Its only caller runs after the launch check on urls.isEmpty().
     */
    public void pickRandomIndex() {
        //pick random
        minIndex= 0;
        maxIndex= urls.size() - 1;
        Random r = new Random();
        // nextInt(urls.size()) yields 0 to size - 1, so randomIndex always falls inside urls; it is
        // used directly as an index into urls.
        randomIndex = r.nextInt(maxIndex - minIndex + 1) + minIndex;
    }

    /**
     * Created and started in onCreate; onBackPressed and onDestroy cancel it, and the response
     * handler calls its onFinish directly.
     */
    public CountDownTimer timer;

    /**
     * True only after a response has been parsed in full; a JSON or network error sets it false,
     * which blocks the launch.
     */
    public Boolean dataLoaded = false;

    /**
     * Sends one GET to the decrypted address; Volley delivers the response later on the main
     * thread, so urls stays empty until then.
     */
    public final void loadUrls() {
        urls.clear();
        StringRequest urlsRequest = new StringRequest(Request.Method.GET, CryptoUtils.decryptQuietly(encryptedUrl), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // The body must be an object whose "data" member is an array; each element is
                    // cast to String.
                    JSONArray jsonarray = jObj.getJSONArray("data");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        currentUrl = (String) jsonarray.get(i);
                        urls.add((String) jsonarray.get(i));
                    }
                    dataLoaded = true;
                    // A list that arrives after the countdown has ended launches the call now.
                    if (Boolean.TRUE.equals(timerFinished)) {
                        timer.onFinish();
                    }
                } catch (JSONException e) {
                    // A failure partway leaves urls partly filled, but dataLoaded false keeps
                    // onFinish from launching with it.
                    e.printStackTrace();
                    dataLoaded = false;
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dataLoaded = false;
            }
        }) {


            // Volley reads this map when it builds a request body, which it does for POST and PUT
            // methods.
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", "YOUR_API_TOKEN");
                return params;
            }
        };
        // Adding request to request queue
        Volley.newRequestQueue(this).add(urlsRequest);
    }

    /**
     * Collects only the permissions not yet granted and asks for them in one dialog with request
     * code 4, the code onRequestPermissionsResult handles. Returns true only when both are already
     * granted; the user's answer arrives later.
     */
    public final boolean checkPermissions() {
        int result;
        int result1;
        List<String> listPermissionsNeeded = new ArrayList<>();
        result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (result1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),4);
            return false;
        }
        return true;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 100 sets RESULT_OK; other codes go no further than the superclass.
        if (requestCode == 100) {
            setResult(RESULT_OK, new Intent());
        }
    }

    /**
     * Does not call super. Cancelling the timer stops any launch not yet scheduled; a launch
     * already in its one-second delay is stopped by the isFinishing check in its runnable.
     */
    public void onBackPressed() {
        timer.cancel();
        Intent intent = new Intent(PPP_BetweenActivity.this, IA_startvideomainActivity.class);
        startActivity(intent);
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.between_activity);

        // Ad views come from the between_activity layout and go to the shared AdsManager instance,
        // which also preloads an interstitial for this activity below.
        AdsManager.getInstance().showNativeAd(
                this,
                (FrameLayout) findViewById(R.id.fl_adplaceholder5),
                (NativeAdLayout) findViewById(R.id.native_ad_container5));

        StringBuilder urlLog = new StringBuilder().append("onCreate: url: ");
        AdsManager.getInstance().loadInterstitialAd(this);
        try {
            // Unlike decryptQuietly in loadUrls, decrypt throws checked padding and block-size
            // exceptions; either one only prints a stack trace and leaves the prefix alone.
            urlLog.append(CryptoUtils.decrypt(encryptedUrl));
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // onCreate does not wait on the return value, so the countdown starts whether or not the
        // dialog is answered.
        checkPermissions();

        progressGif = findViewById(R.id.gifprogress);
        timerText = findViewById(R.id.timer_txt);

        backButton = findViewById(R.id.imageView3);
        // The back image goes through onBackPressed, so both paths cancel the timer.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();

            }


        });
        // The fetch starts before timer is assigned; because Volley posts the response to the main
        // thread after onCreate returns, timer is set by the time the handler can call onFinish.
        loadUrls();

        // Ticks once a second for five seconds; integer division truncates, so 4999 ms shows 4.
        timer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                timerFinished = false;
                timerText.setText("" + millisUntilFinished / 1000);


            }

            public void onFinish() {
                timerFinished = true;
                timerText.setText("00:00");

                // Launch happens only once, and only if the URL list has loaded with at least one
                // URL. If the response has not arrived yet when the countdown ends, its arrival
                // runs this again; if it failed, nothing is launched.
                if (!launching && dataLoaded && !urls.isEmpty()) {

                    launching = true;
                    // Created on the main thread, so the delayed launch runs there too.
                    Handler handler =new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Left with back, or destroyed, during the delay: nothing opens.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            pickRandomIndex();
                            launching = false;
                            Intent intent = new Intent(PPP_BetweenActivity.this, PPP_DisplayActivity.class);
                            // PPP_DisplayActivity reads this URL from the "Random" extra in its
                            // onCreate.
                            intent.putExtra("Random", urls.get(randomIndex));
                            startActivity(intent);
                            finish();
                        }
                    },1000);
                }
            }
        }.start();
    }

    /**
     * Stops further ticks once the views are gone; a pending launch runnable checks isDestroyed
     * itself.
     */
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    public void onPause() {
        super.onPause();
    }


    /**
     * Both permissions start as granted in the map, so one absent from the result arrays counts as
     * granted; the arrays then overwrite the entries they name. The toast appears only when both
     * are still denied, and nothing asks again.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 4: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty result array means the request was interrupted, and nothing happens.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    } else {
                        // Permission Denied
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    public void onResume() {
        super.onResume();
    }
}
