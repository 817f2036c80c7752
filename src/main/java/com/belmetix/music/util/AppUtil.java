/*
 * Small static helpers for toasts, colours, screen sizes, the device's Android ID and starting
 * activities or view intents.
 */
package com.belmetix.music.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belmetix.music.configs.Constant;

public class AppUtil {

    public static void showToast(Context context, int message) {
        // Takes a string resource id; the overload below takes the text itself.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static int getColor(Context context, int color) {
        return ContextCompat.getColor(context, color);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int convertDpToPixel(float dp) {
        // Uses the system density, not a context's: at density 1.5, 3 dp gives 4.5, which
        // Math.round makes 5 pixels.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The Android ID: the IMEI itself is not readable by apps.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The store's page of this app.
     */
    public static void goToAppOnStore(Context context) {
        goToWeb(context, "market://details?id=" + context.getPackageName());
    }

    public static void goToWeb(Context context, String url) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
        // viewer.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        // The bundle travels as one extra under Constant.PREF_KEY_DATA, so the started activity
        // must read it by that key.
        context.startActivity(new Intent(context, cls).putExtra(Constant.PREF_KEY_DATA, bundle));
    }
}
