package com.belmetix.music.player;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;

public class ResourceHelper {

    /**
     * Resolves attribute attr against the app's manifest theme, independent of the caller's theme.
     */
    public static int getThemeColor(Context context, int attr, int defaultColor) {
        String name = context.getPackageName();

        int color = 0;

        try {
            Context packageContext = context.createPackageContext(name, 0);//context for the app's own package

            ApplicationInfo packageInfo = context.getPackageManager().getApplicationInfo(name, 0);

            packageContext.setTheme(packageInfo.theme);//set the application theme

            //the context now resolves attributes against the application theme, so create a new TypedArray with the context
            TypedArray ta = packageContext.getTheme().obtainStyledAttributes(new int[]{attr});

            // defaultColor is used when the attribute is unset.
            color = ta.getColor(0, defaultColor);

            ta.recycle();

        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        // Stays 0 if the package lookup fails.
        return color;
    }
}
