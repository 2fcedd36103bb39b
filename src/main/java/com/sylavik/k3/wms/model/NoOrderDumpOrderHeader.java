/*
 * Holds nine String values for an order header, among them a customer order id, an order type, a
 * reason, a remark, two customer ids, a house id and an itoId. Every field starts null and each
 * accessor stores or returns its value unchanged, with no validation.
 */
package com.sylavik.k3.wms.model;

public class NoOrderDumpOrderHeader {

    private String custOrderId;

    private String ordertypeId;

    private String reason;

    private String ext;

    private String remark;

    /**
     * Its accessors are getdCustId and setdCustId, keeping the field's lowercase first letter, and
     * sCustId follows the same pattern; renaming them changes the bean property name that any
     * accessor-based mapping would see.
     */
    private String dCustId;

    private String sCustId;

    private String itoId;

    private String houseId;

    public String getItoId() {
        return itoId;
    }

    public void setItoId(String itoId) {
        this.itoId = itoId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getsCustId() {
        return sCustId;
    }

    public void setsCustId(String sCustId) {
        this.sCustId = sCustId;
    }

    public String getdCustId() {
        return dCustId;
    }

    public void setdCustId(String dCustId) {
        this.dCustId = dCustId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getOrdertypeId() {
        return ordertypeId;
    }

    public void setOrdertypeId(String ordertypeId) {
        this.ordertypeId = ordertypeId;
    }

    public String getCustOrderId() {
        return custOrderId;
    }

    public void setCustOrderId(String custOrderId) {
        this.custOrderId = custOrderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
