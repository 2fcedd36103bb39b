package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * A scanned pick order: its DOs with their review status, and its merge tag when the batch is
 * reviewed by merge tag only.
 */
public class BatchCheckScanOrderResponse {

    private List<BatchReviewDoMailDto> batchReviewDoMailDtoList;
    private boolean onlyMergetagFlag;
    private String mergetag;
    private String pickOrderId;

    public List<BatchReviewDoMailDto> getBatchReviewDoMailDtoList() {
        return batchReviewDoMailDtoList;
    }

    public boolean isOnlyMergetagFlag() {
        return onlyMergetagFlag;
    }

    public String getMergetag() {
        return mergetag;
    }

    public String getPickOrderId() {
        return pickOrderId;
    }
}
