/*
 * Launches ActivitySplash under Robolectric in three start states (first launch, later launch,
 * paid user) and checks which screen starts next and when, with AppTest's timing helpers.
 */
package com.obveza.colorwidgets.photowidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher starts the splash, with MyApp created first. */
public class ActivitySplashTest extends AppTest {

    private ActivitySplash launch() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(ActivitySplash.class).setup().get();
    }

    @Test
    public void firstLaunchGoesStraightToMain() {
        ActivitySplash splash = launch();
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
        // The first launch clears the first-run flag, so the next launch takes the timed path.
        assertFalse(RmSave.isFist(app));
    }

    @Test
    public void laterLaunchShowsOpenAdAfterTimerThenMain() {
        // putFist makes this launch count as a later one.
        RmSave.putFist(app);
        ActivitySplash splash = launch();
        // Worked: nothing started by 1.9 s, still nothing by 2.9 s, and MainActivity by 3.1 s.
        idle(1900);
        assertNull(nextStarted());
        // The ad shows at 2 s and closes; MainActivity follows 1 s later.
        idle(1000);
        assertNull(nextStarted());
        idle(200);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void paidUserGoesStraightToMain() {
        RmSave.putFist(app);
        // Even after a first launch, a paid user skips the ad and its wait.
        RmSave.putPay(app, true);
        launch();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
