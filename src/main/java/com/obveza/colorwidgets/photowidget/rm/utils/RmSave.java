package com.obveza.colorwidgets.photowidget.rm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad and purchase values, kept in the app's preferences.
 */
public class RmSave {

    public static boolean getPay(Context context) {
        return getShare(context).getBoolean("pay", false);
    }

    public static void putPay(Context context, boolean pay) {
        getShare(context).edit().putBoolean("pay", pay).apply();
    }

    /**
     * Reads true until putFist runs once.
     */
    public static boolean isFist(Context context) {
        return getShare(context).getBoolean("fist", true);
    }

    public static void putFist(Context context) {
        getShare(context).edit().putBoolean("fist", false).apply();
    }

    public static void putNativeAds(Context context) {
        getShare(context).edit().putBoolean("native_ads", true).apply();
    }

    public static boolean isNativeAds(Context context) {
        return getShare(context).getBoolean("native_ads", false);
    }

    public static void putTimeAdsClick(Context context) {
        getShare(context).edit().putLong("time_ads_click", System.currentTimeMillis()).apply();
    }

    /**
     * False while the last click on an ad is less than an hour old.
     */
    public static boolean isLoadAds(Context context) {
        return !RmUtils.wasLoadTimeLessThanNHoursAgo(getShare(context).getLong("time_ads_click", 0), 1);
    }

    private static SharedPreferences getShare(Context context) {
        return context.getSharedPreferences("rm_save", Context.MODE_PRIVATE);
    }
}
