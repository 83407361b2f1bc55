/*
 * Checks the ad managers through their callbacks and reflected fields: the app's open-ad manager,
 * the FullManager interstitial singleton and the ViewNative row. Callbacks are recorded by name in
 * events, so each test asserts the order of calls. RmSave flags for payment, native ads and a
 * recent click decide whether anything loads at all.
 */
package com.obveza.colorwidgets.photowidget.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obveza.colorwidgets.photowidget.AppTest;
import com.obveza.colorwidgets.photowidget.MainActivity;
import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.rm.ads.FullManager;
import com.obveza.colorwidgets.photowidget.rm.itf.ShowAdsListen;
import com.obveza.colorwidgets.photowidget.rm.nativenew.ViewNative;
import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The open ad, the interstitial and the native row, and the pause after a click. */
public class AdsTest extends AppTest {

    /**
     * Filled by showListen in call order. JUnit makes a new instance for each test, so it starts
     * empty.
     */
    private final List<String> events = new ArrayList<>();

    /** Records the names of the calls it gets. */
    private final ShowAdsListen showListen = (ShowAdsListen) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{ShowAdsListen.class}, (proxy, method, args) -> events.add(method.getName()));

    private Activity activity() {
        // A plain activity created and resumed, enough for the managers to show ads on.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Object openAd() {
        // Null means no open ad is held.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(app, "openAdsManager"), "appOpenAd");
    }

    @Test
    public void openAdLoadsShowsOnceAndLoadsTheNext() {
        Activity activity = activity();
        app.loadOpenAds(activity, null);
        idle(0);
        Object first = openAd();
        assertNotNull(first);
        // Showing hands out the held ad and clears it. Closing it reports onCloseAds, and idling
        // then loads a new one.
        app.showOpenAds(activity, showListen);
        assertNull(openAd());
        idle(0);
        assertNotSame(first, openAd());
        assertEquals(List.of("onCloseAds"), events);
    }

    @Test
    public void interstitialShowsWhenHeldAndNotOnPausedScreen() {
        Activity activity = activity();
        FullManager fullManager = FullManager.getInstance();
        // Nothing is held yet, so this call reports onAdsIsNull; after idling an ad has loaded,
        // though no load was requested here.
        fullManager.showAds(activity, showListen);
        idle(0);
        // While the activity is paused the show fails with onShowError; after resume it shows and
        // then closes.
        fullManager.onPause(activity);
        fullManager.showAds(activity, showListen);
        fullManager.onResume(activity);
        fullManager.showAds(activity, showListen);
        assertEquals(List.of("onAdsIsNull", "onShowError", "onShowed", "onCloseAds"), events);

        // Once paid, no new interstitial is held, so the fifth event is onAdsIsNull.
        RmSave.putPay(app, true);
        idle(0);
        fullManager.showAds(activity, showListen);
        assertEquals("onAdsIsNull", events.get(4));
    }

    @Test
    public void nativeRowShowsAnAdUnlessPaid() {
        // With native ads switched on, position 0 of the main list holds the native row, which
        // gets one ad view while unpaid.
        RmSave.putNativeAds(app);
        MainActivity activity = start(MainActivity.class, null);
        ViewNative row = ((RecyclerView) activity.findViewById(R.id.rv_photo)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nv);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(1, row.getChildCount());

        // The paid flag is read when the next screen starts, so its native row is hidden.
        RmSave.putPay(app, true);
        activity = start(MainActivity.class, null);
        row = ((RecyclerView) activity.findViewById(R.id.rv_photo)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nv);
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void noAdLoadsRightAfterAClick() {
        RmSave.putNativeAds(app);
        // Records a click time of now. Every load below then holds back, leaving no open ad, no
        // interstitial and a hidden native view.
        RmSave.putTimeAdsClick(app);
        Activity activity = activity();
        app.loadOpenAds(activity, null);
        FullManager.getInstance().loadAds(activity, null);
        ViewNative viewNative = new ViewNative(activity);
        idle(0);
        assertNull(openAd());
        FullManager.getInstance().showAds(activity, showListen);
        assertEquals(List.of("onAdsIsNull"), events);
        assertEquals(View.GONE, viewNative.getVisibility());
    }
}
