/*
 * Holds a single merge tag, which can be set but not read back.
 */
package com.sylavik.k3.wms.model;

/**
 * AppCkBatchReviewGetMergetagInfo's data.
 */
public class BatchCheckGetOrderDetailRequest {

    private String mergetag;

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }
}
