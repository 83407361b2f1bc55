/*
 * Exercises the widget setup screen from both entry points: opened from the app, with or without a
 * widget passed as JSON, and opened by the launcher with an app-widget id. Photos come in through
 * pick, which grants the storage permission, lets Dexter's check run and answers
 * ShowPhotoActivity's request with a chosen list. The tests then read itemWidget, the saved list
 * and the cache in MyShare, the widget host and the activity's result. Preview images load
 * asynchronously, so colour checks poll with waitFor.
 */
package com.obveza.colorwidgets.photowidget.W_photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;
import com.obveza.colorwidgets.photowidget.AppTest;
import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.help.ActivityHelp;
import com.obveza.colorwidgets.photowidget.item.ItemWidget;
import com.obveza.colorwidgets.photowidget.provider.ProviderOne;
import com.obveza.colorwidgets.photowidget.provider.ProviderTwo;
import com.obveza.colorwidgets.photowidget.utils.MyShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Setting up a widget. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSetupActivityTest extends AppTest {

    /**
     * With null the screen starts blank. Otherwise the widget travels as Gson JSON under
     * data_item_widget, the same way the main screen sends one for editing.
     */
    private PhotoSetupActivity start(ItemWidget itemWidget) {
        Intent intent = new Intent(app, PhotoSetupActivity.class);
        return start(PhotoSetupActivity.class, itemWidget == null ? intent : intent.putExtra("data_item_widget", new Gson().toJson(itemWidget)));
    }

    /** Picks photos as the user does: permission granted, the picker opened and its result returned. */
    private Intent pick(PhotoSetupActivity activity, String... photos) {
        // Granting first lets Dexter's check pass without its own request screen; idle(0) then
        // runs the callback that opens the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onPickPhoto(null);
        idle(0);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result carries the picked paths under ShowPhotoActivity.ARR_PHOTO, and receiveResult
        // delivers it to the activity's result handler.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(ShowPhotoActivity.ARR_PHOTO, photos));
        return picker;
    }

    private static int color(ImageView view) {
        // Reads the top-left pixel. Throws ClassCastException while the view still holds a
        // drawable that is not a bitmap.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void swipingPreviewsChoosesSize() throws Exception {
        PhotoSetupActivity activity = start(null);
        ((RecyclerView) activity.findViewById(R.id.rv_preview)).smoothScrollToPosition(2);
        waitFor(() -> activity.itemWidget.getSize() == 3);
        assertEquals(3, activity.itemWidget.getSize());
    }

    @Test
    public void pickPhotosOpensPickerWithCurrentPhotosOrToastsWhenDenied() {
        PhotoSetupActivity activity = start(widget(0, 1, "file:///a.png"));
        Intent picker = pick(activity, "file:///a.png", "file:///b.png");
        assertEquals(ShowPhotoActivity.class.getName(), picker.getComponent().getClassName());
        // The picker gets only the photos already in the widget, so they show as chosen.
        assertArrayEquals(new String[]{"file:///a.png"}, picker.getStringArrayExtra("arr_photo"));
        // The returned list becomes the widget's photos.
        assertEquals(Arrays.asList("file:///a.png", "file:///b.png"), activity.itemWidget.getArrPhoto());

        // Denying makes Dexter start its own request activity, which the test builds from the
        // started intent.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onPickPhoto(null);
        idle(0);
        // Dexter asks through its own screen, where the user says no.
        Activity request = Robolectric.buildActivity(DexterActivity.class, nextStarted()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        // Answering the request with denied leads back through Dexter to the setup screen's toast.
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle(0);
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingPhotosUpdatesListAndPreview() throws Exception {
        String red = photo("red", Color.RED), blue = photo("blue", Color.BLUE);
        PhotoSetupActivity activity = start(widget(4, 1, red, blue));
        RecyclerView rvPhoto = activity.findViewById(R.id.rv_photo);
        RecyclerView rvPreview = activity.findViewById(R.id.rv_preview);
        ImageView preview = rvPreview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_preview);
        // Once loaded, the preview shows the first photo, red.
        waitFor(() -> preview.getDrawable() instanceof BitmapDrawable && color(preview) == Color.RED);
        // Removing the first row drops red, so blue becomes first and the preview redraws with it.
        rvPhoto.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_remove).performClick();
        assertEquals(Arrays.asList(blue), activity.itemWidget.getArrPhoto());
        waitFor(() -> color(preview) == Color.BLUE);
        assertEquals(Color.BLUE, color(preview));
        rvPhoto.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_remove).performClick();
        idle(0);
        // The second removal empties the list; idling lets the adapter update before counting.
        assertEquals(0, rvPhoto.getAdapter().getItemCount());
        // Back to the placeholder.
        ImageView placeholder = rvPreview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_preview);
        // An empty widget previews the placeholder, told apart here by its intrinsic width of 120.
        assertEquals(120, placeholder.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void addWithNoPhotoSavesNothing() {
        PhotoSetupActivity activity = start(null);
        // With no photo chosen, the add is refused with a toast, nothing is stored and the screen
        // stays open.
        activity.onAddWidget(null);
        assertEquals(app.getString(R.string.no_photo), ShadowToast.getTextOfLatestToast());
        assertTrue(MyShare.getArrWidget(app).isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void addFromAppPinsProviderOfChosenSizeOrShowsHelp() {
        widgets().setRequestPinAppWidgetSupported(true);
        PhotoSetupActivity activity = start(null);
        pick(activity, "file:///a.png");
        // Size 2 maps to ProviderTwo, so the pin request must add exactly one id for that
        // provider.
        activity.itemWidget.setSize(2);
        activity.onAddWidget(null);
        idle(0);
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, ProviderTwo.class)).length);
        // The widget is cached so the provider can claim it when the pin completes; the
        // pinned-widget test in BaseProviderTest covers that side.
        assertEquals(Arrays.asList("file:///a.png"), MyShare.getCacheWidget(app).getArrPhoto());
        assertEquals(app.getString(R.string.widget_added), ShadowToast.getTextOfLatestToast());
        // The first broadcast sent is addressed to this package.
        assertEquals(app.getPackageName(), shadowOf(app).getBroadcastIntents().get(0).getPackage());
        assertTrue(activity.isFinishing());

        // Without pin support the screen opens the manual help screen instead.
        widgets().setRequestPinAppWidgetSupported(false);
        PhotoSetupActivity unsupported = start(null);
        pick(unsupported, "file:///a.png");
        unsupported.onAddWidget(null);
        assertEquals(ActivityHelp.class.getName(), nextScreen());
    }

    @Test
    public void placeFromLauncherSavesDrawsAndReturnsId() throws Exception {
        int id = widgets().createWidget(ProviderOne.class, R.layout.widget_photo);
        // Passing the host's id marks a launcher placement. Adding then saves under that id and
        // returns it as the result.
        PhotoSetupActivity activity = start(PhotoSetupActivity.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        pick(activity, photo("green", Color.GREEN));
        activity.onAddWidget(null);
        assertEquals(id, MyShare.getArrWidget(app).get(0).getIdWidget());
        // The provider draws the green photo right away.
        assertEquals(Color.GREEN, widgetColor(id));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void changingPlacedWidgetReplacesItsEntry() throws Exception {
        int id = widgets().createWidget(ProviderOne.class, R.layout.widget_photo);
        String blue = photo("blue", Color.BLUE), red = photo("red", Color.RED);
        ItemWidget placed = widget(id, 1, blue);
        // The edited widget sits among others, and id 99 keeps a second entry so the test can see
        // the edited one move.
        MyShare.putArrWidget(app, new ArrayList<>(Arrays.asList(placed, widget(99, 2, red))));
        PhotoSetupActivity activity = start(placed);
        pick(activity, red);
        activity.onAddWidget(null);
        ArrayList<ItemWidget> arr = MyShare.getArrWidget(app);
        // The list keeps two entries, with the edited one now last instead of duplicated.
        assertEquals(2, arr.size());
        assertEquals(id, arr.get(1).getIdWidget());
        // After picking only red, the test expects blue then red. The widget still draws blue, its
        // first photo.
        assertEquals(Arrays.asList(blue, red), arr.get(1).getArrPhoto());
        assertEquals(Color.BLUE, widgetColor(id));
        assertEquals(app.getString(R.string.widget_changed), ShadowToast.getTextOfLatestToast());
    }
}
