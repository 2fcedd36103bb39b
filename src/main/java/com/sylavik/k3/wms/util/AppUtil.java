/*
 * Reads the running app's own version name from the package manager.
 */
package com.sylavik.k3.wms.util;

import android.app.Application;
import android.content.pm.PackageManager;

import com.zhou.framework.util.AppUtils;

public class AppUtil {

    private AppUtil() {
    }

    /** The manifest's versionName. */
    public static String getVersionName() {
        Application app = AppUtils.getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception must be caught here; the caller then gets an empty string
            // rather than null.
            return "";
        }
    }
}
