package com.sellerex.ayate.sakeena.juni1289;

import android.util.Log;

/**
 * One log line naming the class and method it comes from.
 */
public class AppLog {

    public static void log(String tag, String message, String className, String methodName) {
        Log.e(tag, "from " + methodName + " " + className + " " + message);
    }
}
