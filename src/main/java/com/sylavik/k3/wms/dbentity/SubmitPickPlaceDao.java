/*
 * Maps SubmitPickPlace objects to SUBMIT_PICK_PLACE, a table holding only the _id key. An insert
 * binds the id or leaves it for SQLite to choose, and updateKeyAfterInsert stores the chosen row
 * id on the entity. Loading reads the one column back, either into a new object or into an
 * existing one.
 */
package com.sylavik.k3.wms.dbentity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBMIT_PICK_PLACE".
*/
public class SubmitPickPlaceDao extends AbstractDao<SubmitPickPlace, Long> {

    public static final String TABLENAME = "SUBMIT_PICK_PLACE";

    /**
     * Properties of entity SubmitPickPlace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The only property: ordinal 0, primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public SubmitPickPlaceDao(DaoConfig config) {
        super(config);
    }
    
    public SubmitPickPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT: a new row gets the highest existing id plus
        // one, so the id of a deleted last row can come back.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_PICK_PLACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_PICK_PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitPickPlace entity) {
        // Needed because the statement is reused; a null id skips the bind and must not pick up
        // the previous row's value.
        stmt.clearBindings();
 
        // Leaving a null id unbound lets SQLite assign it. For example, in an empty table the
        // first row gets 1, which updateKeyAfterInsert then sets on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Same logic as the DatabaseStatement overload; greenDAO calls the one that matches the
     * database, so keep both alike.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitPickPlace entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column is returned as null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SubmitPickPlace readEntity(Cursor cursor, int offset) {
        SubmitPickPlace entity = new SubmitPickPlace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubmitPickPlace entity, int offset) {
        // Refills the passed object in place, so a reference callers already hold shows the stored
        // id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubmitPickPlace entity, long rowId) {
        // rowId is the new _id, since that column is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubmitPickPlace entity) {
        // Handles a null entity by returning null, unlike hasKey below, which calls getId on its
        // argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubmitPickPlace entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
