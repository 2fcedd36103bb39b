/*
 * Carries one line of a transfer: the source storage record and material, the quantity taken, and
 * the stock, quality, state, batch property and tags it gets. Only the first three can be read
 * back here; the rest have setters alone.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * A line of a no-order dump: the quantity (or tags) taken from a stock line, and the stock,
 * quality, state and batch property it gets.
 */
public class InnertransItemDto {

    /**
     * Boxed Long, so a line with no storage record keeps null instead of 0.
     */
    private Long wmStorageId;
    private String materialId;
    /**
     * BigDecimal keeps the quantity exact, so 0.1 plus 0.2 sums to 0.3 with no double rounding.
     */
    private BigDecimal qty;
    private String stockId;
    private String materialQuality;
    private String state;
    private String wmBatchPropertyId;
    private List<WmTagStoreManage> tags;

    public Long getWmStorageId() {
        return wmStorageId;
    }

    public void setWmStorageId(Long wmStorageId) {
        this.wmStorageId = wmStorageId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWmBatchPropertyId(String wmBatchPropertyId) {
        this.wmBatchPropertyId = wmBatchPropertyId;
    }

    public void setTags(List<WmTagStoreManage> tags) {
        this.tags = tags;
    }
}
