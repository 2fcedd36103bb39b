/*
 * Carries one scanned tag, together with the order, material, stock and container context it is
 * checked against. CheckTagRKInParamDto and SecondRkCheckQRCodeRequest each send a list of these.
 * Every context field has a getter and a setter. The five code fields have neither, so in Java
 * they can only be reached by field name, not through methods. Nothing here validates any field or
 * ties one field to another.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * One scanned tag to check: the code goes into the field its tag config names (tagCode ..
 * tagCode05), set by that name; a tag group's check carries every code of the group so.
 */
public class TagDto {

    /**
     * Boxed as Integer, so it can be null, unlike an int. Unboxing a null value into an int throws
     * a NullPointerException.
     */
    private Integer columnNum;
    private String custOrdetypeId;
    private String custId;
    private String materialId;
    /**
     * item and itemId are separate fields, as are orderId and poId. Nothing links the two in
     * either pair, so each one is set on its own.
     */
    private String item;
    private String itemId;
    private String orderId;
    private String poId;
    private String stockId;
    /**
     * Held as a String rather than a boolean, so its value is whatever text the caller puts in it.
     */
    private String secondRkCheck;
    /**
     * The spelling stands as written, and its accessors share it. CreatePutAwayItem spells the
     * field materialQuality, so code that copies between the two classes must use each name as
     * written.
     */
    private String materialQuelity;
    private String materialState;
    private String containerId;
    /**
     * These five start null and have no accessors. A code slot that no tag config names stays null
     * in the request that is sent.
     */
    private String tagCode;
    private String tagCode02;
    private String tagCode03;
    private String tagCode04;
    private String tagCode05;

    public Integer getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(Integer columnNum) {
        this.columnNum = columnNum;
    }

    public String getCustOrdetypeId() {
        return custOrdetypeId;
    }

    public void setCustOrdetypeId(String custOrdetypeId) {
        this.custOrdetypeId = custOrdetypeId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPoId() {
        return poId;
    }

    public void setPoId(String poId) {
        this.poId = poId;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getSecondRkCheck() {
        return secondRkCheck;
    }

    public void setSecondRkCheck(String secondRkCheck) {
        this.secondRkCheck = secondRkCheck;
    }

    public String getMaterialQuelity() {
        return materialQuelity;
    }

    public void setMaterialQuelity(String materialQuelity) {
        this.materialQuelity = materialQuelity;
    }

    public String getMaterialState() {
        return materialState;
    }

    public void setMaterialState(String materialState) {
        this.materialState = materialState;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }
}
