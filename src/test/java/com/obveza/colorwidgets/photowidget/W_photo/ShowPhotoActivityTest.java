/*
 * Runs the image picker against a content provider registered under MediaStore.AUTHORITY that
 * serves three fixed rows, with one image passed in as already chosen. The test waits for the
 * query to fill the list and toggles rows. It then reads the count on the done button and checks
 * the paths returned under ShowPhotoActivity.ARR_PHOTO.
 */
package com.obveza.colorwidgets.photowidget.W_photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveza.colorwidgets.photowidget.AppTest;
import com.obveza.colorwidgets.photowidget.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The picker over the device's images. */
public class ShowPhotoActivityTest extends AppTest {

    /** The device's media store: image ids with their width and height. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers every query with the same three rows of id, width and height. MatrixCursor
            // rejects a row whose length differs from the column count, so these rows fit only a
            // three-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, 800, 600});
            cursor.addRow(new Object[]{2, 9000, 600});
            cursor.addRow(new Object[]{3, 600, 800});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The picker only queries, so the remaining operations return empty values.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String image(int id) {
        // Builds the content URI string for an image id, the form the picker takes in and gives
        // back.
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id;
    }

    @Test
    public void choosesDeviceImagesAndReturnsThem() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Image 3 is passed as already chosen.
        Intent intent = new Intent(app, ShowPhotoActivity.class).putExtra(ShowPhotoActivity.ARR_PHOTO, new String[]{image(3)});
        ShowPhotoActivity activity = start(ShowPhotoActivity.class, intent);
        RecyclerView rv = activity.findViewById(R.id.rv_photo);
        // The list fills after an asynchronous query, and the second row must also be laid out
        // before it can be clicked.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        // The very large image is left out; the newest row comes first, already chosen.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Position 1 is image 1; choosing it raises the count to 2.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_item_photo).performClick();
        TextView tvDone = activity.findViewById(R.id.tv_done);
        assertEquals(app.getString(R.string.done) + " (2)", tvDone.getText().toString());
        // Position 0 is the preselected image 3. Tapping it unchooses it, leaving only image 1 to
        // return.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_item_photo).performClick();
        assertEquals(app.getString(R.string.done) + " (1)", tvDone.getText().toString());
        activity.onDone(null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertArrayEquals(new String[]{image(1)}, shadowOf(activity).getResultIntent().getStringArrayExtra(ShowPhotoActivity.ARR_PHOTO));
    }
}
