/*
 * Mutable holder of string ids and codes, filled one field at a time through its setters; any
 * field left unset stays null.
 */
package com.sylavik.k3.wms.model;

/**
 * AppCheckContainerMix's data: what a tag group would put on the container (material, order,
 * stock, quality, state and the batch properties, each in the field its fieldName names).
 */
public class CheckContainerMix {

    private String orderTypeId;
    /**
     * Every id here, the container's included, is a plain string with no format check.
     */
    private String containerId;
    private String custId;
    private String materialId;
    private String orderId;
    private String stockId;
    /**
     * materialQuality and state are held as plain strings, and no values are checked here.
     */
    private String materialQuality;
    private String state;
    private String batchCode;
    private String proDate;

    public String getOrderTypeId() {
        return orderTypeId;
    }

    /**
     * Setters store the value exactly as given, so null or empty strings pass through unchanged.
     */
    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
