package com.hs.utils;

import android.util.Log;

/**
 * Writes a label and any values after it as one log line.
 */
public class LogUtils {
    private static final String TAG = "hs";

    public static void i(Object... values) {
        Log.i(TAG, join(values));
    }

    public static void e(Object... values) {
        Log.e(TAG, join(values));
    }

    private static String join(Object... values) {
        StringBuilder line = new StringBuilder();
        for (Object value : values) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(value);
        }
        return line.toString();
    }
}
