// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.util;

import android.content.Context;

import java.io.File;

/** Deletes what the app keeps in its internal and external cache folders. */
public class CacheCleaner {

    private final Context context;

    public CacheCleaner(Context context) {
        this.context = context;
    }

    public void clean() {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteContents(f);
            f.delete();
        }
    }
}
