/*
 * Ties together the greenDAO DAO classes for nineteen entity tables, split across the dbentity and
 * model packages, under one schema version. The static methods create or drop every table. The
 * OpenHelper subclasses open the database and either create the tables or drop and recreate them
 * on a version change. An instance registers each DAO config so that newSession can build
 * DaoSession objects that share them. The DAO lists in createAllTables, dropAllTables and the
 * constructor must be kept in step.
 */
package com.sylavik.k3.wms.dbentity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sylavik.k3.wms.model.ContainerDtoDao;
import com.sylavik.k3.wms.model.ContainerItemDtoDao;
import com.sylavik.k3.wms.model.GetPickTaskResponseDao;
import com.sylavik.k3.wms.model.InnertransItemConfigDataDao;
import com.sylavik.k3.wms.model.InnertransItemDao;
import com.sylavik.k3.wms.model.PickDistributeDetailDao;
import com.sylavik.k3.wms.model.PickDistributeInfoDao;
import com.sylavik.k3.wms.model.PickItemDtoDao;
import com.sylavik.k3.wms.model.PickPlaceDao;
import com.sylavik.k3.wms.model.WmBoxItemDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 23): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version. Raising it makes Android call onUpgrade
     * on existing databases, which with DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 23;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, creation fails if a table already exists. onCreate passes false
        // because Android calls it only on a newly created database.
        CantAssignPlaceDao.createTable(db, ifNotExists);
        FactoryDao.createTable(db, ifNotExists);
        GreenTagConfigDtoDao.createTable(db, ifNotExists);
        MenuDao.createTable(db, ifNotExists);
        PallentBoxDao.createTable(db, ifNotExists);
        SubmitPickPlaceDao.createTable(db, ifNotExists);
        TagActionDto1Dao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        WmReviewItemDtoDao.createTable(db, ifNotExists);
        ContainerDtoDao.createTable(db, ifNotExists);
        ContainerItemDtoDao.createTable(db, ifNotExists);
        GetPickTaskResponseDao.createTable(db, ifNotExists);
        InnertransItemDao.createTable(db, ifNotExists);
        InnertransItemConfigDataDao.createTable(db, ifNotExists);
        PickDistributeDetailDao.createTable(db, ifNotExists);
        PickDistributeInfoDao.createTable(db, ifNotExists);
        PickItemDtoDao.createTable(db, ifNotExists);
        PickPlaceDao.createTable(db, ifNotExists);
        WmBoxItemDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true lets the drop carry on when a table was never created, as when an older
        // schema lacked it.
        CantAssignPlaceDao.dropTable(db, ifExists);
        FactoryDao.dropTable(db, ifExists);
        GreenTagConfigDtoDao.dropTable(db, ifExists);
        MenuDao.dropTable(db, ifExists);
        PallentBoxDao.dropTable(db, ifExists);
        SubmitPickPlaceDao.dropTable(db, ifExists);
        TagActionDto1Dao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        WmReviewItemDtoDao.dropTable(db, ifExists);
        ContainerDtoDao.dropTable(db, ifExists);
        ContainerItemDtoDao.dropTable(db, ifExists);
        GetPickTaskResponseDao.dropTable(db, ifExists);
        InnertransItemDao.dropTable(db, ifExists);
        InnertransItemConfigDataDao.dropTable(db, ifExists);
        PickDistributeDetailDao.dropTable(db, ifExists);
        PickDistributeInfoDao.dropTable(db, ifExists);
        PickItemDtoDao.dropTable(db, ifExists);
        PickPlaceDao.dropTable(db, ifExists);
        WmBoxItemDao.dropTable(db, ifExists);
    }
    
    /**
     * Declared abstract, so an app must subclass it, as DevOpenHelper does, and choose its own
     * upgrade handling.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every row in every table is lost here; the old version number is only logged and no
            // data is carried over.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the now empty schema at the current version, so the opened database
            // matches the registered DAOs.
            onCreate(db);
        }
    }

    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase and defers to the Database
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DAO config to daoConfigMap, which every session built by
        // newSession reads.
        registerDaoClass(CantAssignPlaceDao.class);
        registerDaoClass(FactoryDao.class);
        registerDaoClass(GreenTagConfigDtoDao.class);
        registerDaoClass(MenuDao.class);
        registerDaoClass(PallentBoxDao.class);
        registerDaoClass(SubmitPickPlaceDao.class);
        registerDaoClass(TagActionDto1Dao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(WmReviewItemDtoDao.class);
        registerDaoClass(ContainerDtoDao.class);
        registerDaoClass(ContainerItemDtoDao.class);
        registerDaoClass(GetPickTaskResponseDao.class);
        registerDaoClass(InnertransItemDao.class);
        registerDaoClass(InnertransItemConfigDataDao.class);
        registerDaoClass(PickDistributeDetailDao.class);
        registerDaoClass(PickDistributeInfoDao.class);
        registerDaoClass(PickItemDtoDao.class);
        registerDaoClass(PickPlaceDao.class);
        registerDaoClass(WmBoxItemDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key again returns the same
        // cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to skip
        // entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables} before returning a functional DaoSession
     * usable for creating, updating, loading and deleting entities.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // DevOpenHelper.onCreate creates the tables only when the database file is new, and
        // onUpgrade drops and recreates them when the stored version is older. Each call opens
        // another helper and returns a fresh session.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
}
