package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import java.io.Serializable;

/**
 * The confirmed merge tag's DO, pick order and review task, handed to the material screen.
 */
public class ScanMergeOrderResponse implements Serializable {

    private String pickOrderId;
    private String doId;
    private Long reviewTaskId;

    public String getPickOrderId() {
        return pickOrderId;
    }

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public void setDoId(String doId) {
        this.doId = doId;
    }

    public Long getReviewTaskId() {
        return reviewTaskId;
    }

    public void setReviewTaskId(Long reviewTaskId) {
        this.reviewTaskId = reviewTaskId;
    }
}
