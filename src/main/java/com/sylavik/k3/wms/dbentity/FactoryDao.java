/*
 * Maps Factory objects to rows of the FACTORY table, with three columns: _id, CUST_ID and
 * CUST_NAME. Their order is shared by the Properties ordinals, the CREATE TABLE text, the 1-based
 * bind indexes and the 0-based cursor offsets, so adding or reordering a column means changing all
 * four together. On insert, bindValues writes the fields into a prepared statement and
 * updateKeyAfterInsert copies the new row id back. On load, readEntity builds a new Factory or
 * refills an existing one from a cursor.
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
 * DAO for table "FACTORY".
*/
public class FactoryDao extends AbstractDao<Factory, Long> {

    public static final String TABLENAME = "FACTORY";

    /**
     * Properties of entity Factory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key; the last argument is the column
         * name used in generated SQL and QueryBuilder conditions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustId = new Property(1, String.class, "custId", false, "CUST_ID");
        public final static Property CustName = new Property(2, String.class, "custName", false, "CUST_NAME");
    }

    public FactoryDao(DaoConfig config) {
        super(config);
    }
    
    public FactoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name; with false, the
        // statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, even the highest one.
        db.execSQL("CREATE TABLE " + constraint + "\"FACTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CUST_ID\" TEXT," + // 1: custId
                "\"CUST_NAME\" TEXT);"); // 2: custName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FACTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Factory entity) {
        // The statement is reused across rows and a null field skips its bind, so without
        // clearing, that column would keep the previous row's value instead of being stored as
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound so SQLite assigns the key. For example, new
        // Factory(null, "C01", null) binds only index 2, stores the next key in _id and NULL in
        // CUST_NAME.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String custId = entity.getCustId();
        if (custId != null) {
            stmt.bindString(2, custId);
        }
 
        String custName = entity.getCustName();
        if (custName != null) {
            stmt.bindString(3, custName);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement overload above; greenDAO calls whichever one
     * matches the statement type of the database in use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Factory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String custId = entity.getCustId();
        if (custId != null) {
            stmt.bindString(2, custId);
        }
 
        String custName = entity.getCustName();
        if (custName != null) {
            stmt.bindString(3, custName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which is past zero when
        // other columns come first; a NULL _id returns null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Factory readEntity(Cursor cursor, int offset) {
        // Cursor positions offset+0 to offset+2 must follow the constructor's parameter order: id,
        // custId, custName.
        Factory entity = new Factory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // custId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // custName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Factory entity, int offset) {
        // Refills an existing object in place, so an instance callers already hold picks up the
        // stored values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCustName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Factory entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the insert's rowId equals the key; writing it
        // back lets the entity be updated or deleted later. The first row in an empty table gets
        // 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Factory entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and needs
        // a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Factory entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Factory has a setter for every stored column, which the in-place readEntity above relies
        // on.
        return true;
    }
    
}
