/*
 * Adds the two grid fragments on first creation and fetches videos.json once per process with
 * Volley. The response's feed array fills feedItems and its dashboard array fills dashboardItems,
 * each entry giving a videoUrl and a thumbnailUrl. The fragments' static adapters are then told to
 * refresh. The lists are static and only appended to here, so positions handed to the swipe feeds
 * stay valid for the life of the process.
 */
package com.elrinix.livevideocall.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;

import app.popular.ui.PopularAltFragment;
import app.popular.ui.PopularFragment;
import app.videocall.common.model.JapaneseVideoItem;
import app.videocall.common.model.PopularVideoItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home's private video: the feed grid above the dashboard grid.
 */
public class IA_MainActivity extends AppCompatActivity {

    /**
     * Static and filled in place, so the grids and the swipe feeds all share these lists and their
     * positions.
     */
    public static ArrayList<JapaneseVideoItem> feedItems = new ArrayList<>();
    public static ArrayList<PopularVideoItem> dashboardItems = new ArrayList<>();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_lists);
        // After a recreation the fragment manager restores the fragments itself.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_popular, new PopularFragment())
                    .add(R.id.fl_popular_alt, new PopularAltFragment())
                    .commit();
        }
        // Loaded once per process; later visits show the lists already held.
        if (feedItems.isEmpty() && dashboardItems.isEmpty()) {
            // Loads only when both lists are empty: if an earlier answer filled either one, no
            // request is made.
            loadVideos();
        }
    }

    public void loadVideos() {
        // Both listeners run on the main thread, where Volley delivers its results, so the static
        // lists are filled there.
        StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.server_url) + "videos.json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getJSONArray throws when the key is missing, so an answer without feed skips
                    // the dashboard loop as well and goes to the catch.
                    JSONArray feed = jObj.getJSONArray("feed");
                    for (int i = 0; i < feed.length(); i++) {
                        JapaneseVideoItem item = new JapaneseVideoItem();
                        item.videoUrl = feed.getJSONObject(i).getString("videoUrl");
                        item.thumbnailUrl = feed.getJSONObject(i).getString("thumbnailUrl");
                        feedItems.add(item);
                    }
                    // Example: an answer with two feed entries and three dashboard entries leaves
                    // feedItems at size 2 and dashboardItems at size 3.
                    JSONArray dashboard = jObj.getJSONArray("dashboard");
                    for (int i = 0; i < dashboard.length(); i++) {
                        PopularVideoItem item = new PopularVideoItem();
                        item.videoUrl = dashboard.getJSONObject(i).getString("videoUrl");
                        item.thumbnailUrl = dashboard.getJSONObject(i).getString("thumbnailUrl");
                        dashboardItems.add(item);
                    }
                } catch (JSONException e) {
                    Toast.makeText(IA_MainActivity.this, "Could not load videos", Toast.LENGTH_SHORT).show();
                }
                // The fragments' adapters wrap these same lists, so a refresh is all they need.
                if (PopularFragment.adapter != null) {
                    PopularFragment.adapter.notifyDataSetChanged();
                }
                if (PopularAltFragment.adapter != null) {
                    PopularAltFragment.adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing is added, so both lists stay empty and the next onCreate requests again.
                Toast.makeText(IA_MainActivity.this, "Could not load videos", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }
}
