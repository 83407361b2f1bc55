/*
 * Base of the app's Robolectric tests. Before each test it clears FullManager's singleton and
 * exposes the application as MyApp. Helpers advance the paused main looper, read started
 * activities from the application's shadow, start activities until visible, read the pixel a
 * widget shows, and build solid-colour PNG photos and ItemWidgets from them.
 */
package com.obveza.colorwidgets.photowidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.obveza.colorwidgets.photowidget.item.ItemWidget;
import com.obveza.colorwidgets.photowidget.rm.ads.FullManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Set-up shared by the app's tests: a fresh interstitial manager (a static that outlives a test),
 * time on the main looper, and photos on disk.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MyApp app;

    @Before
    public void setUpApp() {
        // instance is static and lasts across tests in the same process, so without this a held ad
        // or the pause flag would carry into the next test.
        ReflectionHelpers.setStaticField(FullManager.class, "instance", null);
        // The cast holds only while the manifest names MyApp as the application.
        app = (MyApp) RuntimeEnvironment.getApplication();
    }

    protected static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, for work that other threads hand back. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 10 ms looper time and 20 ms real sleep, about 1 s and 2 s; it
        // returns even if the condition never holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(20);
        }
        // Runs whatever the last round posted for the current time.
        idle(0);
    }

    protected Intent nextStarted() {
        // Each call takes the next started activity off the queue, or null when there is none.
        return shadowOf(app).getNextStartedActivity();
    }

    protected String nextScreen() {
        return nextStarted().getComponent().getClassName();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // visible attaches the window so views get laid out; idle(0) then runs the work they
        // posted.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle(0);
        return activity;
    }

    protected ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(app));
    }

    /** The colour of the photo that a home-screen widget shows. */
    protected int widgetColor(int id) {
        ImageView im = widgets().getViewFor(id).findViewById(R.id.im_widget);
        // The photos are solid, so the top-left pixel gives the colour of the whole photo.
        return ((BitmapDrawable) im.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** A solid photo of one colour, as a file URI. */
    protected String photo(String name, int color) throws Exception {
        File file = new File(app.getCacheDir(), name + ".png");
        // 40 by 30 is below BaseProvider's 600-pixel limit, so it decodes at sample size 1 and
        // keeps its colour exactly.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI, which BaseProvider opens through the content resolver like any other photo.
        return Uri.fromFile(file).toString();
    }

    protected static ItemWidget widget(int id, int size, String... photos) {
        ItemWidget itemWidget = new ItemWidget();
        itemWidget.setIdWidget(id);
        itemWidget.setSize(size);
        itemWidget.addPhoto(photos);
        return itemWidget;
    }
}
