/*
 * Maps WmReviewItemDto to the WM_REVIEW_ITEM_DTO table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues writes an entity into an insert or update statement, and
 * readKey and readEntity read it back from a cursor. Each column keeps one position in every place
 * it appears: its ordinal in Properties, its cursor offset (offset plus that ordinal) and its bind
 * index (one higher). A change to any column must therefore touch all of these. The three text ids
 * may be null, while qty and checkQty are NOT NULL integers.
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
 * DAO for table "WM_REVIEW_ITEM_DTO".
*/
public class WmReviewItemDtoDao extends AbstractDao<WmReviewItemDto, Long> {

    public static final String TABLENAME = "WM_REVIEW_ITEM_DTO";

    /**
     * Properties of entity WmReviewItemDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make _id the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PickOrderId = new Property(1, String.class, "pickOrderId", false, "PICK_ORDER_ID");
        public final static Property DoId = new Property(2, String.class, "doId", false, "DO_ID");
        public final static Property MaterialId = new Property(3, String.class, "materialId", false, "MATERIAL_ID");
        /**
         * int.class matches the primitive field and the NOT NULL integer column.
         */
        public final static Property Qty = new Property(4, int.class, "qty", false, "QTY");
        public final static Property CheckQty = new Property(5, int.class, "checkQty", false, "CHECK_QTY");
    }

    public WmReviewItemDtoDao(DaoConfig config) {
        super(config);
    }
    
    public WmReviewItemDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns the call into a no-op when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WM_REVIEW_ITEM_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PICK_ORDER_ID\" TEXT," + // 1: pickOrderId
                "\"DO_ID\" TEXT," + // 2: doId
                "\"MATERIAL_ID\" TEXT," + // 3: materialId
                "\"QTY\" INTEGER NOT NULL ," + // 4: qty
                "\"CHECK_QTY\" INTEGER NOT NULL );"); // 5: checkQty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WM_REVIEW_ITEM_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WmReviewItemDto entity) {
        // Clears every parameter to NULL, so a null text field is stored as NULL rather than as a
        // value left by an earlier entity bound to the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pickOrderId = entity.getPickOrderId();
        if (pickOrderId != null) {
            stmt.bindString(2, pickOrderId);
        }
 
        String doId = entity.getDoId();
        if (doId != null) {
            stmt.bindString(3, doId);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(4, materialId);
        }
        // qty and checkQty are primitives, so they are bound on every call with no null check; a
        // qty of 12 binds 12 at index 5.
        stmt.bindLong(5, entity.getQty());
        stmt.bindLong(6, entity.getCheckQty());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WmReviewItemDto entity) {
        // Mirrors the DatabaseStatement version for the platform's SQLiteStatement; both must bind
        // the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pickOrderId = entity.getPickOrderId();
        if (pickOrderId != null) {
            stmt.bindString(2, pickOrderId);
        }
 
        String doId = entity.getDoId();
        if (doId != null) {
            stmt.bindString(3, doId);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(4, materialId);
        }
        stmt.bindLong(5, entity.getQty());
        stmt.bindLong(6, entity.getCheckQty());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset plus ordinal 0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WmReviewItemDto readEntity(Cursor cursor, int offset) {
        // The text ids pass through an isNull check so that SQL NULL becomes null, while the two
        // NOT NULL counts are read directly with getInt.
        WmReviewItemDto entity = new WmReviewItemDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pickOrderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // doId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // materialId
            cursor.getInt(offset + 4), // qty
            cursor.getInt(offset + 5) // checkQty
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WmReviewItemDto entity, int offset) {
        // Overwrites every field of the given entity from the row, including setting nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPickOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaterialId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQty(cursor.getInt(offset + 4));
        entity.setCheckQty(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WmReviewItemDto entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and so is SQLite's row id; an insert that lands in row 3 sets
        // the entity's id to 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WmReviewItemDto entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WmReviewItemDto entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
