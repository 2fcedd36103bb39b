/*
 * Plain data holder for one item line: customer, material, stock, quality, state, batch property
 * id and scanned quantity, each with a getter and a setter and no checks. AllotWareDto2 and
 * AllotWareRequest3 carry lists of it.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

public class AllotWareDto {
    private String custId;
    private String materialId;
    private String stockId;
    private String materialQuality;
    private String state;
    /**
     * Boxed, so it stays null until set.
     */
    private Long wmBatchPropertyId;
    /**
     * BigDecimal keeps fractional quantities exact; null until set.
     */
    private BigDecimal scanQty;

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

    public Long getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }

    public void setWmBatchPropertyId(Long wmBatchPropertyId) {
        this.wmBatchPropertyId = wmBatchPropertyId;
    }

    public BigDecimal getScanQty() {
        return scanQty;
    }

    public void setScanQty(BigDecimal scanQty) {
        this.scanQty = scanQty;
    }
}
