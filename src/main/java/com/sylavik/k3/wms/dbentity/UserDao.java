/*
 * Maps User to the USER table for greenDAO's AbstractDao. createTable and dropTable manage the
 * schema; bindValues copies a User into an insert or update statement, and readKey and the two
 * readEntity methods turn a cursor row back into a User, either new or reused. Columns keep one
 * order throughout: a property's ordinal is its cursor offset and its bind index minus one. Adding
 * or moving a column means changing Properties, createTable, both bindValues and both readEntity
 * together. Nullable text columns map to null fields, and the NOT NULL IF_LAST_USER column holds
 * the boolean as 1 or 0.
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
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the key; greenDAO query conditions built from
         * these properties use the column name given last.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property PassWord = new Property(2, String.class, "passWord", false, "PASS_WORD");
        public final static Property EmployeeCode = new Property(3, String.class, "employeeCode", false, "EMPLOYEE_CODE");
        public final static Property Warehouse = new Property(4, String.class, "warehouse", false, "WAREHOUSE");
        public final static Property HouseName = new Property(5, String.class, "houseName", false, "HOUSE_NAME");
        public final static Property HouseId = new Property(6, String.class, "houseId", false, "HOUSE_ID");
        public final static Property MaterIdentityMode = new Property(7, String.class, "materIdentityMode", false, "MATER_IDENTITY_MODE");
        /**
         * boolean.class matches the NOT NULL integer column that holds ifLastUser as 1 or 0.
         */
        public final static Property IfLastUser = new Property(8, boolean.class, "ifLastUser", false, "IF_LAST_USER");
        public final static Property HouseLevel = new Property(9, String.class, "houseLevel", false, "HOUSE_LEVEL");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run on a database that already has the table without raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"PASS_WORD\" TEXT," + // 2: passWord
                "\"EMPLOYEE_CODE\" TEXT," + // 3: employeeCode
                "\"WAREHOUSE\" TEXT," + // 4: warehouse
                "\"HOUSE_NAME\" TEXT," + // 5: houseName
                "\"HOUSE_ID\" TEXT," + // 6: houseId
                "\"MATER_IDENTITY_MODE\" TEXT," + // 7: materIdentityMode
                "\"IF_LAST_USER\" INTEGER NOT NULL ," + // 8: ifLastUser
                "\"HOUSE_LEVEL\" TEXT);"); // 9: houseLevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Sets every parameter back to NULL, so a field that is null on this entity is not written
        // with a value left from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so the insert gets its id from SQLite.
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(3, passWord);
        }
 
        String employeeCode = entity.getEmployeeCode();
        if (employeeCode != null) {
            stmt.bindString(4, employeeCode);
        }
 
        String warehouse = entity.getWarehouse();
        if (warehouse != null) {
            stmt.bindString(5, warehouse);
        }
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(6, houseName);
        }
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(7, houseId);
        }
 
        String materIdentityMode = entity.getMaterIdentityMode();
        if (materIdentityMode != null) {
            stmt.bindString(8, materIdentityMode);
        }
        // Bound on every call because the column is NOT NULL: true becomes 1, false becomes 0.
        stmt.bindLong(9, entity.getIfLastUser() ? 1L: 0L);
 
        String houseLevel = entity.getHouseLevel();
        if (houseLevel != null) {
            // houseLevel has ordinal 9, so its bind index is 10.
            stmt.bindString(10, houseLevel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same binding as the DatabaseStatement version, here for the platform's SQLiteStatement;
        // the two must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(3, passWord);
        }
 
        String employeeCode = entity.getEmployeeCode();
        if (employeeCode != null) {
            stmt.bindString(4, employeeCode);
        }
 
        String warehouse = entity.getWarehouse();
        if (warehouse != null) {
            stmt.bindString(5, warehouse);
        }
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(6, houseName);
        }
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(7, houseId);
        }
 
        String materIdentityMode = entity.getMaterIdentityMode();
        if (materIdentityMode != null) {
            stmt.bindString(8, materIdentityMode);
        }
        stmt.bindLong(9, entity.getIfLastUser() ? 1L: 0L);
 
        String houseLevel = entity.getHouseLevel();
        if (houseLevel != null) {
            stmt.bindString(10, houseLevel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where the User's columns start in the row, so the key is read at offset plus
        // its ordinal 0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's column order; each nullable column is checked with
        // isNull first so that SQL NULL becomes a null field.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // passWord
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // employeeCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // warehouse
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // houseName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // houseId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // materIdentityMode
            cursor.getShort(offset + 8) != 0, // ifLastUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // houseLevel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing User from the row in place, overwriting every field, including with
        // nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmployeeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWarehouse(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHouseName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHouseId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMaterIdentityMode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero value reads as true; the column is NOT NULL, so it is read without an
        // isNull check.
        entity.setIfLastUser(cursor.getShort(offset + 8) != 0);
        entity.setHouseLevel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY it is SQLite's row id, so an insert that got
        // row 5 sets the User's id to 5 and returns 5 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // A null id counts as no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
