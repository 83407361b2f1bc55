/*
 * Drives the three widget providers through an update, a timed photo change and deletion, reading
 * results from the widget host, MyShare and the scheduled alarms. The second test covers the
 * hand-off from setup: a widget cached in MyShare is claimed by the next widget the host creates.
 */
package com.obveza.colorwidgets.photowidget.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.obveza.colorwidgets.photowidget.AppTest;
import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.utils.MyShare;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The home-screen widgets, and a pinned widget taking the one that setup cached. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseProviderTest extends AppTest {

    private int dateVisibility(int id) {
        return widgets().getViewFor(id).findViewById(R.id.tc_date).getVisibility();
    }

    @Test
    public void widgetsShowTheirPhotoTheDateAndTheNextPhotoAfterTheInterval() throws Exception {
        String red = photo("red", Color.RED), blue = photo("blue", Color.BLUE);
        for (Class<? extends AppWidgetProvider> provider : Arrays.asList(ProviderOne.class, ProviderTwo.class, ProviderThr.class)) {
            int id = widgets().createWidget(provider, R.layout.widget_photo);
            // Each pass overwrites the saved list with a single entry for this provider's widget,
            // and the delete at the end empties it again.
            MyShare.putArrWidget(app, new ArrayList<>(Arrays.asList(widget(id, 1, red, blue))));
            // Dates are turned off only for ProviderTwo, so both visibilities get checked.
            MyShare.putShowDate(app, provider != ProviderTwo.class);
            MyShare.putTimeUpdate(app, 10);
            AlarmManager alarmManager = (AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
            widgets().getAppWidgetProviderFor(id).onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});
            int first = widgetColor(id);
            // Either of the two photos may be drawn first.
            assertTrue(first == Color.RED || first == Color.BLUE);
            assertEquals(provider != ProviderTwo.class ? View.VISIBLE : View.GONE, dateVisibility(id));

            ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
            // The provider schedules its next change as an alarm. The one aimed at this provider
            // class is picked out and delivered by hand after the clock moves by the interval.
            Intent next = shadowOf(alarmManager).getScheduledAlarms().stream().map(alarm -> shadowOf(alarm.operation).getSavedIntent())
                    .filter(intent -> intent.getComponent().getClassName().equals(provider.getName())).findFirst().get();
            widgets().getAppWidgetProviderFor(id).onReceive(app, next);
            // With two photos, the next change must draw the other one.
            assertNotEquals(first, widgetColor(id));

            // Deleting the widget removes its saved entry.
            widgets().getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
            assertTrue(MyShare.getArrWidget(app).isEmpty());
        }
    }

    @Test
    public void pinnedWidgetTakesCachedWidget() throws Exception {
        // The cached widget carries id 0. Creating a ProviderTwo widget makes the provider adopt
        // the cache under the new id and draw it.
        MyShare.putCacheWidget(app, widget(0, 2, photo("green", Color.GREEN)));
        int id = widgets().createWidget(ProviderTwo.class, R.layout.widget_photo);
        assertEquals(id, MyShare.getArrWidget(app).get(0).getIdWidget());
        assertEquals(Color.GREEN, widgetColor(id));
    }
}
