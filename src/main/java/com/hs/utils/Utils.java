/*
 * Tells whether the context's current configuration is landscape.
 */
package com.hs.utils;

import android.content.Context;
import android.content.res.Configuration;

public class Utils {
    public static boolean isLandScape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
