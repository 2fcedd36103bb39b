/*
 * Holds the login form's values together with the device imei and app version; clone returns a
 * separate object with the same field values, so a copy can be kept while the form goes on
 * changing.
 */
package com.sylavik.k3.wms.model;

/**
 * The login form, bound to the login screen's fields and sent to the server as AppLogin's data.
 */
public class UserModel implements Cloneable {

    private String userName;
    private String password;
    private String employeeCode;
    private String warehouse;
    private String imei;
    private String appVersion;
    /**
     * Ticks of the two remember checkboxes, kept in the same object as the credentials they refer
     * to.
     */
    private boolean cbRememberAccountIsChecked;
    private boolean cbRememberPasswordIsChecked;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    /**
     * Warehouse has a getter but no setter, so through this class it stays null unless clone
     * copies a value set some other way.
     */
    public String getWarehouse() {
        return warehouse;
    }

    /**
     * Imei and appVersion only have setters: they travel with the form but are never read back
     * through this class.
     */
    public void setIMEI(String imei) {
        this.imei = imei;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isCbRememberAccountIsChecked() {
        return cbRememberAccountIsChecked;
    }

    public void setCbRememberAccountIsChecked(boolean cbRememberAccountIsChecked) {
        this.cbRememberAccountIsChecked = cbRememberAccountIsChecked;
    }

    public boolean isCbRememberPasswordIsChecked() {
        return cbRememberPasswordIsChecked;
    }

    public void setCbRememberPasswordIsChecked(boolean cbRememberPasswordIsChecked) {
        this.cbRememberPasswordIsChecked = cbRememberPasswordIsChecked;
    }

    /**
     * Object.clone copies each field; all fields are Strings or booleans, so the copy shares no
     * mutable state with the original.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone cannot throw here; the AssertionError
            // only turns the checked exception into an unchecked one.
            throw new AssertionError(e);
        }
    }
}
