// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.util;

import android.app.Application;

/** Holds the running Application, handed in by the app at start. */
public final class AppUtils {

    private static Application application;

    private AppUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
