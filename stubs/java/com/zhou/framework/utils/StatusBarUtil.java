// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.utils;

import android.app.Activity;
import android.graphics.Color;

/** Colours the status bar. */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** alpha 0 gives the colour as it is, 255 black. */
    public static void setColor(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }
}
