/*
 * Static helpers keep the app's settings and saved widgets in one private SharedPreferences file
 * named "share". Simple flags and numbers are stored directly, and widgets are stored as Gson JSON
 * strings. Each call looks the preferences up again through getShare, and writes use apply(), so
 * they are queued rather than written to disk before the method returns.
 */
package com.obveza.colorwidgets.photowidget.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obveza.colorwidgets.photowidget.item.ItemWidget;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyShare {

    /**
     * This reads the current value and then stores it plus one, so the first call after install
     * stores 2 because getCount defaults to 1.
     */
    public static void putCount(Context context) {
        getShare(context).edit().putInt("count", getCount(context) +1).apply();
    }
    public static int getCount(Context context) {
        return getShare(context).getInt("count", 1);
    }


    public static void rated(Context context) {
        getShare(context).edit().putBoolean("is_rate_app", true).apply();
    }

    public static boolean isRate(Context context) {
        return getShare(context).getBoolean("is_rate_app", false);
    }


    public static void putShowDate(Context context, boolean isShow) {
        getShare(context).edit().putBoolean("show_date", isShow).apply();
    }
    public static boolean getShowDate(Context context) {
        return getShare(context).getBoolean("show_date", true);
    }



    public static void putTimeUpdate(Context context, int minutes) {
        getShare(context).edit().putInt("time_update", minutes).apply();
    }

    /**
     * This returns 5 until putTimeUpdate has been called.
     */
    public static int getTimeUpdate(Context context) {
        return getShare(context).getInt("time_update", 5);
    }


    /**
     * This always stores false, so getFistOpen returns true only until this has run once.
     */
    public static void putFistOpen(Context context) {
        getShare(context).edit().putBoolean("fist_open", false).apply();
    }

    public static boolean getFistOpen(Context context) {
        return getShare(context).getBoolean("fist_open", true);
    }


    /**
     * Gson serializes the whole widget into one JSON string, which replaces any earlier value
     * under cache_widget.
     */
    public static void putCacheWidget(Context context, ItemWidget wiget) {
        getShare(context).edit().putString("cache_widget", new Gson().toJson(wiget)).apply();
    }

    /**
     * This returns null when nothing was ever cached. The anonymous TypeToken tells Gson which
     * class to rebuild.
     */
    public static ItemWidget getCacheWidget(Context context) {
        String val = getShare(context).getString("cache_widget", "");
        if (!val.isEmpty()) {
            Type collectionType = new TypeToken<ItemWidget>() {
            }.getType();

            return new Gson().fromJson(val, collectionType);
        }
        return null;
    }


    public static void putArrWidget(Context context, ArrayList<ItemWidget> wiget) {
        getShare(context).edit().putString("arr_widget", new Gson().toJson(wiget)).apply();
    }

    /**
     * This never returns null. A missing key, an empty string, or JSON that parses to null all
     * give a new empty list.
     */
    public static ArrayList<ItemWidget> getArrWidget(Context context) {
        String val = getShare(context).getString("arr_widget", "");
        if (!val.isEmpty()) {
            Type collectionType = new TypeToken<ArrayList<ItemWidget>>() {
            }.getType();
            ArrayList<ItemWidget> arr = new Gson().fromJson(val, collectionType);
            if (arr != null)
                return arr;
        }
        return new ArrayList<>();
    }


    private static SharedPreferences getShare(Context context) {
        return context.getSharedPreferences("share", Context.MODE_PRIVATE);
    }
}
