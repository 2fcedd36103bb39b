// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.util;

import android.util.Log;

/** Writes the app's messages to the device log. */
public class LogUtils {

    private static final String TAG = "wms";

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
