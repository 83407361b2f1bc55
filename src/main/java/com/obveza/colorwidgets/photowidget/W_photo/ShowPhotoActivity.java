/*
 * Lets the user pick device images from a three-column grid and returns the chosen content URIs to
 * the caller. onCreate reads any preselected URIs from the launching intent, builds the adapter
 * over an empty list and then starts a MediaStore query on a worker thread. A Handler on the main
 * thread appends the loaded batch, refreshes the grid and updates the count on the Done button.
 * onDone sends the chosen URIs back as a String array under ARR_PHOTO with RESULT_OK.
 */
package com.obveza.colorwidgets.photowidget.W_photo;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obveza.colorwidgets.photowidget.BaseActivity;
import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.W_photo.adpater.AdapterPhotoShow;
import com.obveza.colorwidgets.photowidget.W_photo.item.ItemPhotoShow;

import java.util.ArrayList;

public class ShowPhotoActivity extends BaseActivity {

    /**
     * Key used both for the preselected URIs read from the incoming intent and for the result
     * array sent back.
     */
    public final static String ARR_PHOTO = "arr_photo";
    private AdapterPhotoShow adapterPhotoShow;
    private ArrayList<ItemPhotoShow> arrPhoto;
    private TextView tvDone;
    /**
     * Null when the intent has no such extra, in which case every loaded photo starts unchosen.
     */
    private String[] arrStart;

    private void getAllPhoto() {
        // Created on the thread that calls getAllPhoto (the main thread, from onCreate), so the
        // loaded photos join the grid's list there after the query thread finishes.
        ArrayList<ItemPhotoShow> arrLoad = new ArrayList<>();
        // Adds the whole batch at once, then recounts the chosen items so that preselected photos
        // show up in the Done count.
        Handler handler = new Handler((Message msg) -> {
            arrPhoto.addAll(arrLoad);
            adapterPhotoShow.notifyDataSetChanged();
            onPick(adapterPhotoShow.getArrPhoto().size());
            return true;
        });
        // The query runs off the main thread so a large media store does not block the UI; the
        // message below is sent even if the query throws or returns a null cursor, so the handler
        // always runs.
        new Thread(() -> {
            try {
                String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                if (cursor != null) {
                    // The label lets the inner loop over arrStart jump straight to the next cursor
                    // row after a match, so a matching photo is not added a second time as
                    // unchosen.
                    nextRow:
                    while (cursor.moveToNext()) {
                        long idPhoto = cursor.getLong(0);
                        // For example, row id 42 becomes the external images content URI with
                        // "/42" appended, the same form the caller's preselected strings must have
                        // to match.
                        String uriPhoto = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idPhoto).toString();
                        int width = cursor.getInt(1);
                        int height = cursor.getInt(2);

                        // skip very large images
                        if (width >= 7000 || height >= 7000) {
                            continue;
                        }

                        if (arrStart != null) {
                            for (String s : arrStart) {
                                if (uriPhoto.equals(s)) {
                                    // Inserting at index 0 reverses the cursor order; no sort
                                    // order is passed to the query, so the base order is whatever
                                    // the provider returns.
                                    arrLoad.add(0, new ItemPhotoShow(uriPhoto, true));
                                    continue nextRow;
                                }
                            }
                        }

                        arrLoad.add(0, new ItemPhotoShow(uriPhoto, false));
                    }
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
            handler.sendEmptyMessage(1);
        }).start();
    }

    private void initView() {
        arrPhoto = new ArrayList<>();
        adapterPhotoShow = new AdapterPhotoShow(arrPhoto, this::onPick);
        RecyclerView rvPhoto = findViewById(R.id.rv_photo);
        rvPhoto.setAdapter(adapterPhotoShow);
        // Three columns, which matches the square cell size AdapterPhotoShow computes as a third
        // of the screen width.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        tvDone = findViewById(R.id.tv_done);
        // Shows a count of 0 until the background load completes.
        onPick(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_photo);
        arrStart = getIntent().getStringArrayExtra(ARR_PHOTO);
        // Must run before getAllPhoto, whose handler uses arrPhoto and adapterPhotoShow.
        initView();
        getAllPhoto();
    }

    public void onDone(View view) {
        // Only chosen paths are returned, in grid order.
        String[] arrResult = adapterPhotoShow.getArrPhoto().toArray(new String[0]);
        Intent intent = new Intent();
        intent.putExtra(ARR_PHOTO, arrResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Also serves as the adapter's PickResult callback, so count is the number of chosen photos
     * after each tap.
     */
    public void onPick(int count) {
        tvDone.setText(getString(R.string.done) + " (" + count + ")");
    }
}
