/*
 * Builds a three-column grid over the static appList and requests apps.json from the server with
 * Volley, but only while that list is still empty. The response's data array is parsed into
 * AppEntry objects appended to appList. The adapter wraps that same list, so it is only told to
 * refresh. The start button hands over to the start screen.
 */
package com.elrinix.livevideocall.MoreApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elrinix.livevideocall.ui.IA_letsstartActivity;
import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;

import app.core.common.ads.MoreAppsAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the splash goes: shows the more-apps list, and its button goes on to the start screen.
 */
public class IA_MoreAppActivity extends AppCompatActivity {

    public static String nativeAdPlacementId = "YOUR_NATIVE_PLACEMENT_ID";
    /**
     * Static, so the start screen's strip reuses what this screen loaded.
     */
    public static ArrayList<AppEntry> appList = new ArrayList<>();

    /**
     * One entry of the response's data array: name and icon as given, and packageName from the
     * package key, which the adapter uses to build the store links.
     */
    public static class AppEntry {
        public String name;
        public String icon;
        public String packageName;
    }

    public RecyclerView appsRecyclerView;
    public MoreAppsAdapter appsAdapter;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more_app);
        appsRecyclerView = findViewById(R.id.rv_more_apps);
        appsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        appsAdapter = new MoreAppsAdapter(this, appList);
        appsRecyclerView.setAdapter(appsAdapter);
        ((Button) findViewById(R.id.btn_lets_start)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(IA_MoreAppActivity.this, IA_letsstartActivity.class));
                // Finishing removes this screen from the back stack, so back from the start screen
                // leaves the app instead of showing this list again.
                finish();
            }
        });
        // Loaded once per process; coming back here shows the list already held.
        if (appList.isEmpty()) {
            loadApps();
        }
    }

    public void loadApps() {
        // Volley delivers both listeners on the main thread, so appList and the adapter are
        // changed there.
        StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.server_url) + "apps.json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray data = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject app = data.getJSONObject(i);
                        AppEntry entry = new AppEntry();
                        entry.name = app.getString("name");
                        entry.icon = app.getString("icon");
                        entry.packageName = app.getString("package");
                        appList.add(entry);
                    }
                } catch (JSONException e) {
                    Toast.makeText(IA_MoreAppActivity.this, "Could not load apps", Toast.LENGTH_SHORT).show();
                }
                // Runs after the catch too. Example: if a data array's second entry lacks a
                // package key, the first entry stays in appList and is shown alongside the toast.
                appsAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing was added, so appList stays empty and the next onCreate of this screen
                // requests again.
                Toast.makeText(IA_MoreAppActivity.this, "Could not load apps", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }
}
