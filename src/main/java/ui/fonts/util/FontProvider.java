/*
 * Hands out two typefaces read from the app's assets, creating each on first request and keeping
 * it in a static field so later calls return the same object; title and button requests share the
 * bold face.
 */
package ui.fonts.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces from assets/fonts, each loaded once: titles and buttons bold, text regular.
 */
public class FontProvider {
    /**
     * Null until first asked for; once set, kept for the whole process whatever context is passed
     * later.
     */
    private static Typeface boldFont, regularFont;

    public static Typeface getTitleTypeface(Context context) {
        return getBoldTypeface(context);
    }

    public static Typeface getButtonTypeface(Context context) {
        return getBoldTypeface(context);
    }

    public static Typeface getTextTypeface(Context context) {
        if (regularFont == null) {
            regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Regular.OTF");
        }
        return regularFont;
    }

    private static Typeface getBoldTypeface(Context context) {
        if (boldFont == null) {
            boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/ABold.OTF");
        }
        return boldFont;
    }
}
