/*
 * Gives greenDAO the schema and row mapping for InnertransItemConfigData, kept in
 * INNERTRANS_ITEM_CONFIG_DATA with only an integer key. Statements are filled by bindValues and
 * rows are read back by readKey and readEntity. After an insert, updateKeyAfterInsert writes the
 * new row id into the entity. createTable and dropTable are static, so they need no DAO instance.
 */
package com.sylavik.k3.wms.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylavik.k3.wms.dbentity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INNERTRANS_ITEM_CONFIG_DATA".
*/
public class InnertransItemConfigDataDao extends AbstractDao<InnertransItemConfigData, Long> {

    public static final String TABLENAME = "INNERTRANS_ITEM_CONFIG_DATA";

    /**
     * Properties of entity InnertransItemConfigData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * QueryBuilder conditions built from Id refer to column _id, the same column createTable
         * declares.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public InnertransItemConfigDataDao(DaoConfig config) {
        super(config);
    }
    
    public InnertransItemConfigDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has one column; adding a field to the entity would need a matching column
        // here, a new Property and new bind and read code at the same index.
        db.execSQL("CREATE TABLE " + constraint + "\"INNERTRANS_ITEM_CONFIG_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INNERTRANS_ITEM_CONFIG_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InnertransItemConfigData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the id is null nothing is bound, so SQLite inserts NULL into the primary key and
        // assigns the next rowid itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InnertransItemConfigData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column offset + 0, the key's position among this entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InnertransItemConfigData readEntity(Cursor cursor, int offset) {
        InnertransItemConfigData entity = new InnertransItemConfigData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InnertransItemConfigData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InnertransItemConfigData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InnertransItemConfigData entity) {
        // getKey accepts null and then returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InnertransItemConfigData entity) {
        // hasKey calls getId directly, so it needs a non-null entity; a stored or freshly inserted
        // entity answers true.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
