/*
 * Drives the main screen through the shared test base. Each test saves a widget list with MyShare
 * before starting MainActivity, then reads the RecyclerView rows, the empty label, the screens
 * started and the dialogs shown. Position 0 of the list is not a widget row, so saved widgets
 * start at position 1. Ads are reached through the FullManager singleton by reflection. The rating
 * check depends on the rated flag kept in MyShare.
 */
package com.obveza.colorwidgets.photowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obveza.colorwidgets.photowidget.W_photo.PhotoSetupActivity;
import com.obveza.colorwidgets.photowidget.item.ItemWidget;
import com.obveza.colorwidgets.photowidget.rm.ads.FullManager;
import com.obveza.colorwidgets.photowidget.utils.MyShare;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/** The list of widgets and where its taps lead. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends AppTest {

    /**
     * Saves the given widgets as the stored list before the activity is created, so its first draw
     * reads them; with no arguments the stored list is empty.
     */
    private MainActivity start(ItemWidget... widgets) {
        MyShare.putArrWidget(app, new ArrayList<>(Arrays.asList(widgets)));
        return start(MainActivity.class, null);
    }

    /**
     * Throws a NullPointerException if the row at that position is not laid out, since the view
     * holder lookup then returns null.
     */
    private static ImageView row(MainActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_photo);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.list_photo);
    }

    /**
     * False while the image is still loading or the view holds a drawable that is not a bitmap.
     * The pixel at (10, 10) is read, so a bitmap smaller than 11 pixels either way would throw
     * instead.
     */
    private static boolean shows(ImageView view, int color) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(10, 10) == color;
    }

    @Test
    public void listsSavedWidgetsBySizeInTheirShape() throws Exception {
        String red = photo("red", Color.RED);
        // Saved in the order size 3, 1, 2, yet rows 1 to 3 hold sizes 1, 2 and 3. That is why the
        // blue size-3 widget is looked for in row 3.
        MainActivity activity = start(widget(7, 3, photo("blue", Color.BLUE)), widget(5, 1, red), widget(6, 2, red));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        View one = row(activity, 1), two = row(activity, 2);
        ImageView three = row(activity, 3);
        assertEquals(one.getWidth(), one.getHeight());
        // Size-2 rows are wide: a width of 800 must give a height of 377, with integer division
        // rounding down.
        assertEquals(two.getWidth() * 377 / 800, two.getHeight());
        assertEquals(three.getWidth(), three.getHeight());
        // The photo loads after layout, so the check polls until the bitmap arrives.
        waitFor(() -> shows(three, Color.BLUE));
        assertTrue(shows(three, Color.BLUE));
    }

    @Test
    public void noWidgetShowsEmptyLine() {
        assertEquals(View.VISIBLE, start().findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void addWidgetOpensSetupWithInterstitialAfterFirstTap() {
        MainActivity activity = start();
        activity.onAddWidget(null);
        assertEquals(PhotoSetupActivity.class.getName(), nextScreen());
        // The first tap goes straight to setup but leaves a loaded interstitial held for the next
        // tap.
        assertNotNull(ReflectionHelpers.getField(FullManager.getInstance(), "interstitialAd"));
        activity.onAddWidget(null);
        // The held interstitial was shown and closed before the screen opened.
        assertNull(ReflectionHelpers.getField(FullManager.getInstance(), "interstitialAd"));
        assertEquals(PhotoSetupActivity.class.getName(), nextScreen());
    }

    @Test
    public void openSettingOpensSettings() {
        start().openSetting(null);
        assertEquals(SettingActivity.class.getName(), nextScreen());
    }

    @Test
    public void tapOnWidgetEditsIt() {
        ItemWidget small = widget(5, 1, "file:///a.png");
        // The size-1 widget lands in row 1 though it was saved second, so the click targets it.
        row(start(widget(6, 2, "file:///b.png"), small), 1).performClick();
        Intent intent = nextStarted();
        // The edit screen gets the widget as Gson JSON under data_item_widget. Feeding that intent
        // to setup switches its button to the change label.
        assertEquals(new Gson().toJson(small), intent.getStringExtra("data_item_widget"));
        PhotoSetupActivity setup = start(PhotoSetupActivity.class, intent);
        assertEquals(app.getString(R.string.change_widget), ((TextView) setup.findViewById(R.id.tv_add_widget)).getText().toString());
    }

    @Test
    public void backAsksForRatingUntilRated() {
        MainActivity activity = start();
        // With no rating given, back opens the rating dialog instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // The finish follows the cancel after a short delay, so the looper is advanced before
        // checking.
        idle(150);
        assertTrue(activity.isFinishing());

        MyShare.rated(app);
        MainActivity rated = start();
        // Once rated, back finishes at once and the count of shown dialogs stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
