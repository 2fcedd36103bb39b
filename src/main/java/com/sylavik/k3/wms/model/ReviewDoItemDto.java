package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A line of a DO under review: its material and quantity, what was scanned of it, and the label
 * a merge-tag review scans it by.
 */
public class ReviewDoItemDto implements Serializable {

    private String doId;
    private String materialId;
    private BigDecimal qty;
    private BigDecimal scanQty;
    private String custId;
    private String tag;

    public String getDoId() {
        return doId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public BigDecimal getScanQty() {
        return scanQty;
    }

    public void setScanQty(BigDecimal scanQty) {
        this.scanQty = scanQty;
    }

    public String getCustId() {
        return custId;
    }

    public String getTag() {
        return tag;
    }
}
