/*
 * Maps GreenTagConfigDto objects to GREEN_TAG_CONFIG_DTO, a table whose only column is the _id
 * key. Inserting binds the id, or leaves it unbound so SQLite picks one, and updateKeyAfterInsert
 * stores the resulting row id on the entity. Loading reads that single column back at the given
 * cursor offset.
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
 * DAO for table "GREEN_TAG_CONFIG_DTO".
*/
public class GreenTagConfigDtoDao extends AbstractDao<GreenTagConfigDto, Long> {

    public static final String TABLENAME = "GREEN_TAG_CONFIG_DTO";

    /**
     * Properties of entity GreenTagConfigDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The sole property: ordinal 0, and flagged true as the primary key stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public GreenTagConfigDtoDao(DaoConfig config) {
        super(config);
    }
    
    public GreenTagConfigDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Plain INTEGER PRIMARY KEY without AUTOINCREMENT: a new key is one above the current
        // largest, so after the highest row is deleted its id can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_TAG_CONFIG_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_TAG_CONFIG_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenTagConfigDto entity) {
        // Clearing matters because a reused statement would otherwise keep the previous row's id
        // whenever this one is null.
        stmt.clearBindings();
 
        // With a null id nothing is bound. For example, in a table holding ids 1 and 4 the new row
        // gets 5, which then comes back through updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does, since greenDAO uses whichever
     * matches the open database.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenTagConfigDto entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL column yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenTagConfigDto readEntity(Cursor cursor, int offset) {
        GreenTagConfigDto entity = new GreenTagConfigDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenTagConfigDto entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenTagConfigDto entity, long rowId) {
        // rowId equals _id here because _id is the INTEGER PRIMARY KEY; storing it lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenTagConfigDto entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenTagConfigDto entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
