/*
 * Keeps one greenDAO session over the file wms.db. init must run before getDaoSession, which
 * returns null until then.
 */
package com.sylavik.k3.wms.util;

import android.content.Context;

import com.sylavik.k3.wms.dbentity.DaoMaster;
import com.sylavik.k3.wms.dbentity.DaoSession;

/**
 * Holds the app's one database session, opened by App at start.
 */
public class DaoManager {

    private static final DaoManager instance = new DaoManager();
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Each call opens a writable database and replaces the session held before.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, "wms.db").getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
