/*
 * Lists the names of the files in the app's folder under external Downloads with a plain
 * ArrayAdapter, and shows the empty view when there are none. A tap sends the tapped index, not
 * the name, to the saved-video player, which must look it up again in the same folder.
 */
package com.elrinix.livevideocall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.freetotokhdvideocallguide.guideforvootlivrtv.saxplayerlivevideocall.freetotokvideoguide.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Home's my video: the files saved in the app's Downloads folder.
 */
public class IA_AlbumActivity extends AppCompatActivity {

    public ListView videoList;
    public ArrayList<String> fileNames = new ArrayList<>();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_album);
        // Same folder and same listFiles order as IA_PlaySavedVideoActivity, which finds the file
        // by the "pos" index sent from here.
        File[] listFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getString(R.string.folder_name)).listFiles();
        // listFiles is null when the folder does not exist yet.
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                fileNames.add(listFiles[i].getName());
            }
        }
        videoList = findViewById(R.id.lv_videos);
        // The ListView shows this view in place of rows whenever the adapter has no items, as when
        // the folder is missing or empty.
        videoList.setEmptyView(findViewById(R.id.tv_empty));
        videoList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, fileNames));
        videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with three files listed, tapping the third row sends pos 2.
                startActivity(new Intent(IA_AlbumActivity.this, IA_PlaySavedVideoActivity.class).putExtra("pos", position));
            }
        });
    }
}
