/*
 * Maps InnertransItem objects to and from rows of the SQLite table INNERTRANS_ITEM through
 * greenDAO's AbstractDao, keyed by the nullable Long keyId held in the autoincrement "_id" column.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity into a
 * prepared statement, and readKey and the two readEntity methods rebuild it from a cursor. All of
 * them rely on one column order: Properties ordinals 0–24, the SQL column list, cursor offsets
 * 0–24 and bind indexes 1–25 must stay aligned. The BigDecimal qty is stored as TEXT through the
 * shared qtyConverter.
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
 * DAO for table "INNERTRANS_ITEM".
*/
public class InnertransItemDao extends AbstractDao<InnertransItem, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable write out literally instead
     * of using this constant.
     */
    public static final String TABLENAME = "INNERTRANS_ITEM";

    /**
     * Properties of entity InnertransItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used as the cursor offset when
         * reading; the statement bind index is one higher, so KeyId is read at offset + 0 and
         * bound at index 1.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property ItoId = new Property(2, String.class, "itoId", false, "ITO_ID");
        public final static Property ToItemId = new Property(3, Long.class, "toItemId", false, "TO_ITEM_ID");
        public final static Property PlaceId = new Property(4, String.class, "placeId", false, "PLACE_ID");
        public final static Property ContainerId = new Property(5, String.class, "containerId", false, "CONTAINER_ID");
        public final static Property Item = new Property(6, Integer.class, "item", false, "ITEM");
        public final static Property IoFlag = new Property(7, String.class, "ioFlag", false, "IO_FLAG");
        public final static Property MaterialId = new Property(8, String.class, "materialId", false, "MATERIAL_ID");
        public final static Property ExtMaterialId = new Property(9, String.class, "extMaterialId", false, "EXT_MATERIAL_ID");
        public final static Property MaterialName = new Property(10, String.class, "materialName", false, "MATERIAL_NAME");
        public final static Property StockId = new Property(11, String.class, "stockId", false, "STOCK_ID");
        public final static Property StockName = new Property(12, String.class, "stockName", false, "STOCK_NAME");
        public final static Property State = new Property(13, String.class, "state", false, "STATE");
        public final static Property MaterialQuality = new Property(14, String.class, "materialQuality", false, "MATERIAL_QUALITY");
        /**
         * Typed String rather than BigDecimal because the column holds the text form produced by
         * qtyConverter; it is read at offset + 15 and bound at index 16.
         */
        public final static Property Qty = new Property(15, String.class, "qty", false, "QTY");
        public final static Property BatchCode = new Property(16, String.class, "batchCode", false, "BATCH_CODE");
        public final static Property ProjectCode = new Property(17, String.class, "projectCode", false, "PROJECT_CODE");
        public final static Property ProDate = new Property(18, String.class, "proDate", false, "PRO_DATE");
        public final static Property ExpDate = new Property(19, String.class, "expDate", false, "EXP_DATE");
        public final static Property SupplierId = new Property(20, String.class, "supplierId", false, "SUPPLIER_ID");
        public final static Property OrderId = new Property(21, String.class, "orderId", false, "ORDER_ID");
        public final static Property CustId = new Property(22, String.class, "custId", false, "CUST_ID");
        /**
         * The two boolean properties are primitive, so they are the only columns declared NOT NULL
         * and are stored as INTEGER 0 or 1.
         */
        public final static Property IfShowProdate = new Property(23, boolean.class, "ifShowProdate", false, "IF_SHOW_PRODATE");
        public final static Property IfShowOrderNum = new Property(24, boolean.class, "ifShowOrderNum", false, "IF_SHOW_ORDER_NUM");
    }

    /**
     * One converter instance is shared by both bindValues overloads and both readEntity methods,
     * so qty is written and read back in the same text format.
     */
    private final BigDecimalStringConverter qtyConverter = new BigDecimalStringConverter();

    /**
     * Builds the DAO without a session.
     */
    public InnertransItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also receives the DaoSession that owns this DAO.
     */
    public InnertransItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets used by readEntity; INTEGER PRIMARY KEY
        // AUTOINCREMENT lets SQLite assign _id when none is bound, and the last two columns are
        // NOT NULL because bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"INNERTRANS_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ID\" INTEGER," + // 1: id
                "\"ITO_ID\" TEXT," + // 2: itoId
                "\"TO_ITEM_ID\" INTEGER," + // 3: toItemId
                "\"PLACE_ID\" TEXT," + // 4: placeId
                "\"CONTAINER_ID\" TEXT," + // 5: containerId
                "\"ITEM\" INTEGER," + // 6: item
                "\"IO_FLAG\" TEXT," + // 7: ioFlag
                "\"MATERIAL_ID\" TEXT," + // 8: materialId
                "\"EXT_MATERIAL_ID\" TEXT," + // 9: extMaterialId
                "\"MATERIAL_NAME\" TEXT," + // 10: materialName
                "\"STOCK_ID\" TEXT," + // 11: stockId
                "\"STOCK_NAME\" TEXT," + // 12: stockName
                "\"STATE\" TEXT," + // 13: state
                "\"MATERIAL_QUALITY\" TEXT," + // 14: materialQuality
                "\"QTY\" TEXT," + // 15: qty
                "\"BATCH_CODE\" TEXT," + // 16: batchCode
                "\"PROJECT_CODE\" TEXT," + // 17: projectCode
                "\"PRO_DATE\" TEXT," + // 18: proDate
                "\"EXP_DATE\" TEXT," + // 19: expDate
                "\"SUPPLIER_ID\" TEXT," + // 20: supplierId
                "\"ORDER_ID\" TEXT," + // 21: orderId
                "\"CUST_ID\" TEXT," + // 22: custId
                "\"IF_SHOW_PRODATE\" INTEGER NOT NULL ," + // 23: ifShowProdate
                "\"IF_SHOW_ORDER_NUM\" INTEGER NOT NULL );"); // 24: ifShowOrderNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INNERTRANS_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at its ordinal plus one, since SQLite parameter indexes start at 1; null
     * object fields are skipped and so end up as NULL after clearBindings.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InnertransItem entity) {
        // The statement is reused across entities, so clearing first stops a null field from
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            // When keyId is null nothing is bound here, and on insert SQLite assigns a new _id
            // that updateKeyAfterInsert copies back.
            stmt.bindLong(1, keyId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String itoId = entity.getItoId();
        if (itoId != null) {
            stmt.bindString(3, itoId);
        }
 
        Long toItemId = entity.getToItemId();
        if (toItemId != null) {
            stmt.bindLong(4, toItemId);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(5, placeId);
        }
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(6, containerId);
        }
 
        Integer item = entity.getItem();
        if (item != null) {
            // The Integer is widened to long because the statement binds integers only as long.
            stmt.bindLong(7, item);
        }
 
        String ioFlag = entity.getIoFlag();
        if (ioFlag != null) {
            stmt.bindString(8, ioFlag);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(9, materialId);
        }
 
        String extMaterialId = entity.getExtMaterialId();
        if (extMaterialId != null) {
            stmt.bindString(10, extMaterialId);
        }
 
        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(11, materialName);
        }
 
        String stockId = entity.getStockId();
        if (stockId != null) {
            stmt.bindString(12, stockId);
        }
 
        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(13, stockName);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(14, state);
        }
 
        String materialQuality = entity.getMaterialQuality();
        if (materialQuality != null) {
            stmt.bindString(15, materialQuality);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            // Only a non-null BigDecimal is converted; a null qty leaves the column NULL.
            stmt.bindString(16, qtyConverter.convertToDatabaseValue(qty));
        }
 
        String batchCode = entity.getBatchCode();
        if (batchCode != null) {
            stmt.bindString(17, batchCode);
        }
 
        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(18, projectCode);
        }
 
        String proDate = entity.getProDate();
        if (proDate != null) {
            stmt.bindString(19, proDate);
        }
 
        String expDate = entity.getExpDate();
        if (expDate != null) {
            stmt.bindString(20, expDate);
        }
 
        String supplierId = entity.getSupplierId();
        if (supplierId != null) {
            stmt.bindString(21, supplierId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(22, orderId);
        }
 
        String custId = entity.getCustId();
        if (custId != null) {
            stmt.bindString(23, custId);
        }
        // Booleans are always bound as 1 or 0, which satisfies the NOT NULL columns even for a
        // freshly built entity.
        stmt.bindLong(24, entity.getIfShowProdate() ? 1L: 0L);
        stmt.bindLong(25, entity.getIfShowOrderNum() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw SQLiteStatement; both must
     * change together when a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InnertransItem entity) {
        // Clears earlier bindings for the same reason as the other overload: a skipped null must
        // not keep a stale value.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String itoId = entity.getItoId();
        if (itoId != null) {
            stmt.bindString(3, itoId);
        }
 
        Long toItemId = entity.getToItemId();
        if (toItemId != null) {
            stmt.bindLong(4, toItemId);
        }
 
        String placeId = entity.getPlaceId();
        if (placeId != null) {
            stmt.bindString(5, placeId);
        }
 
        String containerId = entity.getContainerId();
        if (containerId != null) {
            stmt.bindString(6, containerId);
        }
 
        Integer item = entity.getItem();
        if (item != null) {
            stmt.bindLong(7, item);
        }
 
        String ioFlag = entity.getIoFlag();
        if (ioFlag != null) {
            stmt.bindString(8, ioFlag);
        }
 
        String materialId = entity.getMaterialId();
        if (materialId != null) {
            stmt.bindString(9, materialId);
        }
 
        String extMaterialId = entity.getExtMaterialId();
        if (extMaterialId != null) {
            stmt.bindString(10, extMaterialId);
        }
 
        String materialName = entity.getMaterialName();
        if (materialName != null) {
            stmt.bindString(11, materialName);
        }
 
        String stockId = entity.getStockId();
        if (stockId != null) {
            stmt.bindString(12, stockId);
        }
 
        String stockName = entity.getStockName();
        if (stockName != null) {
            stmt.bindString(13, stockName);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(14, state);
        }
 
        String materialQuality = entity.getMaterialQuality();
        if (materialQuality != null) {
            stmt.bindString(15, materialQuality);
        }
 
        BigDecimal qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(16, qtyConverter.convertToDatabaseValue(qty));
        }
 
        String batchCode = entity.getBatchCode();
        if (batchCode != null) {
            stmt.bindString(17, batchCode);
        }
 
        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(18, projectCode);
        }
 
        String proDate = entity.getProDate();
        if (proDate != null) {
            stmt.bindString(19, proDate);
        }
 
        String expDate = entity.getExpDate();
        if (expDate != null) {
            stmt.bindString(20, expDate);
        }
 
        String supplierId = entity.getSupplierId();
        if (supplierId != null) {
            stmt.bindString(21, supplierId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(22, orderId);
        }
 
        String custId = entity.getCustId();
        if (custId != null) {
            stmt.bindString(23, custId);
        }
        stmt.bindLong(24, entity.getIfShowProdate() ? 1L: 0L);
        stmt.bindLong(25, entity.getIfShowOrderNum() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and returns null when it is SQL NULL, without
        // building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InnertransItem readEntity(Cursor cursor, int offset) {
        // Arguments must follow the InnertransItem constructor's parameter order, which matches
        // the column order; offset lets the columns start later in a wider row, and the two
        // booleans are read without a null check because their columns are NOT NULL, any nonzero
        // value giving true.
        InnertransItem entity = new InnertransItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itoId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // toItemId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // placeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // containerId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // item
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ioFlag
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // materialId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extMaterialId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // materialName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // stockId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // stockName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // state
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // materialQuality
            cursor.isNull(offset + 15) ? null : qtyConverter.convertToEntityProperty(cursor.getString(offset + 15)), // qty
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // batchCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // projectCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // proDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // expDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // supplierId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // orderId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // custId
            cursor.getShort(offset + 23) != 0, // ifShowProdate
            cursor.getShort(offset + 24) != 0 // ifShowOrderNum
        );
        // A new instance is returned on each call; the overload below fills an existing one
        // instead.
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity from the row, including setting fields to null
     * where columns are NULL, so no old values survive.
     */
    @Override
    public void readEntity(Cursor cursor, InnertransItem entity, int offset) {
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setItoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToItemId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPlaceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContainerId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItem(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIoFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaterialId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtMaterialId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMaterialName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStockId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStockName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setState(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMaterialQuality(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A NULL qty column gives a null BigDecimal without calling the converter.
        entity.setQty(cursor.isNull(offset + 15) ? null : qtyConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setBatchCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProjectCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExpDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSupplierId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOrderId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCustId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Any nonzero stored value maps to true, matching the 1 or 0 that bindValues writes.
        entity.setIfShowProdate(cursor.getShort(offset + 23) != 0);
        entity.setIfShowOrderNum(cursor.getShort(offset + 24) != 0);
     }
    
    /**
     * Because _id is an INTEGER PRIMARY KEY, the SQLite rowId is the key itself: inserting with a
     * null keyId that SQLite assigns 7 sets keyId to 7 and returns 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(InnertransItem entity, long rowId) {
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity as well as for an entity that has not been inserted.
     */
    @Override
    public Long getKey(InnertransItem entity) {
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, since it calls getKeyId directly; a null keyId means the entity
     * has no row yet.
     */
    @Override
    public boolean hasKey(InnertransItem entity) {
        return entity.getKeyId() != null;
    }

    /**
     * Returning true allows greenDAO update operations on this entity type.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
