/*
 * Renders each placed photo widget from the list MyShare keeps and keeps that list in step with
 * the home screen. onUpdate matches every id it is given to a saved ItemWidget, adopts the cached
 * widget for an id not yet saved, and draws each through updateAppWidget. It then sets a one-shot
 * alarm that sends the update broadcast again for all ids of this provider class, so the cycle
 * repeats. onDeleted drops removed ids from the saved list.
 */
package com.obveza.colorwidgets.photowidget.provider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.item.ItemWidget;
import com.obveza.colorwidgets.photowidget.utils.MyShare;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Draws the saved photo widgets. The photo shown is the one whose turn it is when the photos change
 * every MyShare.getTimeUpdate minutes, and an alarm asks for the next update after that interval.
 */
public class BaseProvider extends AppWidgetProvider {

    /**
     * Longest side of the bitmap handed to RemoteViews, which limits its memory.
     */
    private static final int MAX_SIDE = 600;

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, ItemWidget itemWidget) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_photo);
        ArrayList<String> arrPhoto = itemWidget.getArrPhoto();
        if (arrPhoto.size() > 0) {
            // turn counts whole intervals since boot: with 5 minutes (300000 ms) and
            // elapsedRealtime at 1000000 ms, turn is 3, so with 2 photos index 3 % 2 = 1 is shown.
            long turn = SystemClock.elapsedRealtime() / (MyShare.getTimeUpdate(context) * 60000L);
            Bitmap bitmap = decode(context, Uri.parse(arrPhoto.get((int) (turn % arrPhoto.size()))));
            // A photo that cannot be opened or decoded leaves the layout's own image instead of
            // failing the update.
            if (bitmap != null) {
                views.setImageViewBitmap(R.id.im_widget, bitmap);
            }
        }
        views.setViewVisibility(R.id.tc_date, MyShare.getShowDate(context) ? View.VISIBLE : View.GONE);
        // The whole RemoteViews replaces what that id showed before.
        appWidgetManager.updateAppWidget(itemWidget.getIdWidget(), views);
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image's width and height, allocating no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Doubling until the longer side fits: a 4000x3000 photo gives 4000, 2000, 1000, then
            // 500, so inSampleSize ends at 8 and the bitmap is 500x375.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The stream is opened again because the bounds pass has already read the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ArrayList<ItemWidget> arr = MyShare.getArrWidget(context);
        for (int id : appWidgetIds) {
            ItemWidget itemWidget = null;
            // The loop does not stop at a match, so if an id were saved twice the last entry wins.
            for (ItemWidget item : arr) {
                if (item.getIdWidget() == id) {
                    itemWidget = item;
                }
            }
            // A widget pinned from the app has no entry yet: it takes the widget cached before the
            // pin request.
            if (itemWidget == null) {
                // The cached widget gets this id and is saved at once, so later updates find it in
                // the list; without a cache the id is skipped.
                itemWidget = MyShare.getCacheWidget(context);
                if (itemWidget == null) {
                    continue;
                }
                itemWidget.setIdWidget(id);
                arr.add(itemWidget);
                MyShare.putArrWidget(context, arr);
            }
            updateAppWidget(context, appWidgetManager, itemWidget);
        }
        // The ids are read afresh from the manager rather than taken from appWidgetIds, so the
        // alarm refreshes every widget of this provider class.
        Intent intent = new Intent(context, getClass()).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass())));
        // Request code 0 gives one PendingIntent per provider class, FLAG_UPDATE_CURRENT refreshes
        // its ids, and set with the same PendingIntent replaces any earlier alarm;
        // ELAPSED_REALTIME does not wake the device, so a due alarm waits until it is awake.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + MyShare.getTimeUpdate(context) * 60000L, pendingIntent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Every saved entry with a deleted id is removed, then the list is written back once.
        ArrayList<ItemWidget> arr = MyShare.getArrWidget(context);
        for (int id : appWidgetIds) {
            Iterator<ItemWidget> iterator = arr.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getIdWidget() == id) {
                    iterator.remove();
                }
            }
        }
        MyShare.putArrWidget(context, arr);
    }
}
