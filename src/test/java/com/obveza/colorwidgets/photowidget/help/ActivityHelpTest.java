/*
 * Opens the help screen and checks that its pager and tab strip both have six pages. It also
 * checks that the caption follows the selected tab from the first step to the sixth, and that the
 * back button finishes the screen.
 */
package com.obveza.colorwidgets.photowidget.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obveza.colorwidgets.photowidget.AppTest;
import com.obveza.colorwidgets.photowidget.R;

import org.junit.Test;

/** How to add a widget by hand. */
public class ActivityHelpTest extends AppTest {

    @Test
    public void showsSixStepsWithCaptionsAndGoesBack() {
        ActivityHelp activity = start(ActivityHelp.class, null);
        TabLayout tabs = activity.findViewById(R.id.tab_help_layout);
        TextView tvGuide = activity.findViewById(R.id.tv_guide);
        assertEquals(6, ((ViewPager2) activity.findViewById(R.id.photo_help_pager)).getAdapter().getItemCount());
        assertEquals(6, tabs.getTabCount());
        assertEquals(app.getString(R.string.help_1), tvGuide.getText().toString());
        // Tab indices count from 0, so index 5 is the sixth step, and selecting it moves the pager
        // there too.
        tabs.getTabAt(5).select();
        assertEquals(app.getString(R.string.help_6), tvGuide.getText().toString());
        assertEquals(5, ((ViewPager2) activity.findViewById(R.id.photo_help_pager)).getCurrentItem());
        activity.findViewById(R.id.help_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
