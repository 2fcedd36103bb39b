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
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PickOrderId = new Property(1, String.class, "pickOrderId", false, "PICK_ORDER_ID");
    }

    public WmReviewItemDtoDao(DaoConfig config) {
        super(config);
    }
    
    public WmReviewItemDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WM_REVIEW_ITEM_DTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PICK_ORDER_ID\" TEXT);"); // 1: pickOrderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WM_REVIEW_ITEM_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WmReviewItemDto entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pickOrderId = entity.getPickOrderId();
        if (pickOrderId != null) {
            stmt.bindString(2, pickOrderId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WmReviewItemDto entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pickOrderId = entity.getPickOrderId();
        if (pickOrderId != null) {
            stmt.bindString(2, pickOrderId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WmReviewItemDto readEntity(Cursor cursor, int offset) {
        WmReviewItemDto entity = new WmReviewItemDto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // pickOrderId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WmReviewItemDto entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPickOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WmReviewItemDto entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WmReviewItemDto entity) {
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
