/*
 * Maps PickPlace to the six-column PICK_PLACE table for greenDAO. Each column keeps one position
 * everywhere: property ordinal n, bind index n+1 and cursor offset n, with id at 0 and qty at 5.
 * Adding or moving a column therefore means changing createTable, both bindValues overloads and
 * both readEntity methods together. Nullable fields are bound only when set and read back as null
 * from NULL cells, while item is always bound and read as an int. The quantity crosses the
 * database boundary as text through a BigDecimalStringConverter.
 */
package com.sylavik.k3.wms.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sylavik.k3.wms.dbentity.DaoSession;
import com.sylavik.k3.wms.util.BigDecimalStringConverter;

import java.math.BigDecimal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PICK_PLACE".
*/
public class PickPlaceDao extends AbstractDao<PickPlace, Long> {

    public static final String TABLENAME = "PICK_PLACE";

    /**
     * Properties of entity PickPlace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Item = new Property(1, int.class, "item", false, "ITEM");
        public final static Property ToItemId = new Property(2, Long.class, "toItemId", false, "TO_ITEM_ID");
        public final static Property PlaceId = new Property(3, String.class, "placeId", false, "PLACE_ID");
        public final static Property ContainerId = new Property(4, String.class, "containerId", false, "CONTAINER_ID");
        /**
         * Declared as String because the column holds the converter's text form, not the
         * BigDecimal the entity exposes.
         */
        public final static Property Qty = new Property(5, String.class, "qty", false, "QTY");
    }

    /**
     * One converter instance per DAO, used on every write and read of qty.
     */
    private final BigDecimalStringConverter qtyConverter = new BigDecimalStringConverter();

    public PickPlaceDao(DaoConfig config) {
        super(config);
    }
    
    public PickPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // QTY is TEXT rather than a numeric type, so the decimal is kept in the converter's string
        // form; ITEM alone is NOT NULL because the entity field is a primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"PICK_PLACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ITEM\" INTEGER NOT NULL ," + // 1: item
                "\"TO_ITEM_ID\" INTEGER," + // 2: toItemId
                "\"PLACE_ID\" TEXT," + // 3: placeId
                "\"CONTAINER_ID\" TEXT," + // 4: containerId
                "\"QTY\" TEXT);"); // 5: qty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICK_PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PickPlace entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, since an int cannot be null; a new PickPlace therefore
        // stores item 0 unless item was set.
        stmt.bindLong(2, entity.getItem());
 
        Long toItemId = entity.getToItemId();
        if (toItemId != null) {
            stmt.bindLong(3, toItemId);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(4, placeId);
        }
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(5, containerId);
        }
 
        // A null qty leaves parameter 6 NULL after the clear above; otherwise the converter turns
        // the BigDecimal into the string the TEXT column holds.
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(6, qtyConverter.convertToDatabaseValue(qty));
        }
    }

    /**
     * The SQLiteStatement twin of the method above; both must bind the same indexes, or rows
     * written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PickPlace entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getItem());
 
        Long toItemId = entity.getToItemId();
        if (toItemId != null) {
            stmt.bindLong(3, toItemId);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(4, placeId);
        }
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(5, containerId);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(6, qtyConverter.convertToDatabaseValue(qty));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PickPlace readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which equals the column order: id, item,
        // toItemId, placeId, containerId, qty. The isNull checks keep NULL cells as null; item
        // needs none because its column is NOT NULL.
        PickPlace entity = new PickPlace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // item
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // toItemId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // placeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // containerId
            cursor.isNull(offset + 5) ? null : qtyConverter.convertToEntityProperty(cursor.getString(offset + 5)) // qty
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PickPlace entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItem(cursor.getInt(offset + 1));
        entity.setToItemId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPlaceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContainerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The null check runs before the converter, so the converter only ever receives a non-NULL
        // string.
        entity.setQty(cursor.isNull(offset + 5) ? null : qtyConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PickPlace entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a PickPlace inserted with a null
        // id can afterwards be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PickPlace entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PickPlace entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
