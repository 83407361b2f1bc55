package com.obveza.colorwidgets.photowidget.rm;

import android.app.Activity;

import com.obveza.colorwidgets.photowidget.rm.a_pro.MyBilling;

/**
 * Asks the store for the pro purchase at start, so that one bought before counts.
 */
public class RmManager {

    public RmManager(Activity activity) {
        new MyBilling(activity, null);
    }
}
