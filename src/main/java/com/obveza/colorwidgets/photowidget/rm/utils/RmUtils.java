package com.obveza.colorwidgets.photowidget.rm.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obveza.colorwidgets.photowidget.R;

public class RmUtils {

    public static boolean wasLoadTimeLessThanNHoursAgo(long time, long hours) {
        return System.currentTimeMillis() - time < hours * 3600000L;
    }

    /**
     * A mail to the feedback address with the app name as subject; nothing where no mail app is there.
     */
    public static void feedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.email_feedback)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * The store page of the package: the store app first, else its web page.
     */
    public static void ratePkg(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
