/*
 * Maps CantAssignPlace to a one-column SQLite table whose "_id" INTEGER PRIMARY KEY is the row id.
 * greenDAO's AbstractDao uses bindValues to write an entity into an insert or update statement. It
 * uses readKey and readEntity to turn cursor rows back into entities. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity. The static createTable and dropTable
 * manage the table itself.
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
 * DAO for table "CANT_ASSIGN_PLACE".
*/
public class CantAssignPlaceDao extends AbstractDao<CantAssignPlace, Long> {

    public static final String TABLENAME = "CANT_ASSIGN_PLACE";

    /**
     * Properties of entity CantAssignPlace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0, primary key, stored in the column named "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public CantAssignPlaceDao(DaoConfig config) {
        super(config);
    }
    
    public CantAssignPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CANT_ASSIGN_PLACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CANT_ASSIGN_PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CantAssignPlace entity) {
        // Clearing first means a reused statement never keeps the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the next row id for the primary
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CantAssignPlace entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the row; the id is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CantAssignPlace readEntity(Cursor cursor, int offset) {
        CantAssignPlace entity = new CantAssignPlace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CantAssignPlace entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CantAssignPlace entity, long rowId) {
        // For example, an entity with a null id inserted as row 7 now has id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CantAssignPlace entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CantAssignPlace entity) {
        // This method needs a non-null entity; only getKey checks for null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
