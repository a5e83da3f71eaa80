/*
 * Keeps the keep-screen-on and horizontal-reading switches as booleans in one private preferences
 * file. Each public method fixes a key and a value and hands them to write.
 */
package com.sellerex.ayate.sakeena.juni1289.utils.preferences;

import android.content.Context;

/**
 * Stores the two reading settings; ScreenStateChecker reads them back.
 */
public class ScreenPreferenceWriter {
    /**
     * Package-visible so ScreenStateChecker opens the same file and keys; renaming any of these
     * strings loses settings already stored.
     */
    static final String PREFERENCES = "screen_preferences";
    static final String KEEP_SCREEN_ON = "keep_screen_on";
    static final String HORIZONTAL_MODE = "horizontal_mode";

    public static void writeScreenOn(Context context) {
        write(context, KEEP_SCREEN_ON, true);
    }

    public static void writeScreenOff(Context context) {
        write(context, KEEP_SCREEN_ON, false);
    }

    public static void writeHorizontalScreenOn(Context context) {
        write(context, HORIZONTAL_MODE, true);
    }

    public static void writeHorizontalScreenOff(Context context) {
        write(context, HORIZONTAL_MODE, false);
    }

    private static void write(Context context, String key, boolean value) {
        // apply writes to disk in the background but updates the in-memory copy at once, so a read
        // right after in the same process sees the new value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
