package com.sylavik.k3.wms.model;

/**
 * The data of a batch-review look-up by pick order.
 */
public class BatchReviewRequest {

    private String pickOrderId;

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }
}
