/*
 * Plain bean for the USER table that UserDao reads and writes: each field maps to one column, and
 * UserDao fills it through the ten-argument constructor or its setters. Reference fields may be
 * null and are stored as SQL NULL, while ifLastUser is a primitive that is never null and is
 * stored as 1 or 0.
 */
package com.sylavik.k3.wms.dbentity;

/**
 * The logged-in user, stored as the single row with id 1.
 */
public class User {
    /**
     * A null id is left for SQLite to assign on insert, after which UserDao writes the row id back
     * here.
     */
    private Long id;
    private String userName;
    private String passWord;
    private String employeeCode;
    private String warehouse;
    private String houseName;
    private String houseId;
    private String materIdentityMode;
    /**
     * Primitive, so a User built with the no-argument constructor holds false, which UserDao
     * stores as 0.
     */
    private boolean ifLastUser;
    private String houseLevel;

    public User() {
    }

    /**
     * Leaves houseLevel null, which UserDao stores as NULL in HOUSE_LEVEL.
     */
    public User(Long id, String userName, String passWord, String employeeCode, String warehouse,
            String houseName, String houseId, String materIdentityMode, boolean ifLastUser) {
        this(id, userName, passWord, employeeCode, warehouse, houseName, houseId, materIdentityMode,
                ifLastUser, null);
    }

    /**
     * Takes the fields in column order, the same order in which UserDao.readEntity reads them from
     * the cursor.
     */
    public User(Long id, String userName, String passWord, String employeeCode, String warehouse,
            String houseName, String houseId, String materIdentityMode, boolean ifLastUser,
            String houseLevel) {
        this.id = id;
        this.userName = userName;
        this.passWord = passWord;
        this.employeeCode = employeeCode;
        this.warehouse = warehouse;
        this.houseName = houseName;
        this.houseId = houseId;
        this.materIdentityMode = materIdentityMode;
        this.ifLastUser = ifLastUser;
        this.houseLevel = houseLevel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getMaterIdentityMode() {
        return materIdentityMode;
    }

    public void setMaterIdentityMode(String materIdentityMode) {
        this.materIdentityMode = materIdentityMode;
    }

    /**
     * Named get rather than is; this is the accessor UserDao calls when binding IF_LAST_USER.
     */
    public boolean getIfLastUser() {
        return ifLastUser;
    }

    public void setIfLastUser(boolean ifLastUser) {
        this.ifLastUser = ifLastUser;
    }

    public String getHouseLevel() {
        return houseLevel;
    }

    public void setHouseLevel(String houseLevel) {
        this.houseLevel = houseLevel;
    }
}
