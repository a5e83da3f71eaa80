package com.sellerex.ayate.sakeena.juni1289.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellerex.ayate.sakeena.juni1289.ayatesakeena.index.IndexActivity;

/**
 * Loads the stored reading settings into IndexActivity's flags; unset ones get the starting values.
 */
public class ScreenStateChecker {

    public static void initialize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ScreenPreferenceWriter.PREFERENCES, Context.MODE_PRIVATE);
        IndexActivity.keepScreenOn = preferences.getBoolean(ScreenPreferenceWriter.KEEP_SCREEN_ON, false);
        IndexActivity.horizontalMode = preferences.getBoolean(ScreenPreferenceWriter.HORIZONTAL_MODE, true);
    }
}
