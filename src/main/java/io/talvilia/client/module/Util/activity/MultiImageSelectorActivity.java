/*
 * Lists every image path from the device media store in a grid and keeps the user's picks in
 * resultList. The adapter and the listeners read and change this activity's fields directly. The
 * images load once the read permission, which depends on the Android version, is granted, either
 * right away or after the answer to the request.
 */
package io.talvilia.client.module.Util.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.GridView;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the gallery. "max_select_count" (default 1) caps the selection; confirm
 * returns the chosen paths under "select_result".
 */
public class MultiImageSelectorActivity extends BaseCompatActivity {

    /**
     * Picked paths in the order they were picked; the adapter checks this list to draw the marks.
     */
    ArrayList<String> resultList = new ArrayList<>();
    /**
     * All gallery paths, newest first. It is final because the adapter and the click listener keep
     * reading this same list.
     */
    final List<String> images = new ArrayList<>();
    int maxCount;
    ImageGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_image_selector_activity);
        maxCount = getIntent().getIntExtra("max_select_count", 1);
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this));

        adapter = new ImageGridAdapter(this);
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new ImageItemClickListener(this));

        // From Android 13, reading images needs READ_MEDIA_IMAGES; before that it needs
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial leaves the grid empty. The request code is not checked, because only one
        // request is made here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /**
     * Newest images first.
     */
    private void loadImages() {
        // Clearing first keeps a second load from adding duplicate entries.
        images.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the file path, which is the only column in the projection.
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Selects or unselects an image. With a cap of 1 a new pick replaces the old one.
     */
    void toggle(String path) {
        if (resultList.contains(path)) {
            resultList.remove(path);
        } else if (maxCount <= 1) {
            resultList.clear();
            resultList.add(path);
        } else if (resultList.size() < maxCount) {
            resultList.add(path);
        }
        adapter.notifyDataSetChanged();
    }
}
