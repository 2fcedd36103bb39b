/*
 * Holds one process-wide set of batch-review fields behind a single instance created when the
 * class loads. Each field is a plain getter/setter pair with no checks, and a setter stores the
 * very reference it is given. So a screen reads exactly the object that another screen stored.
 * ScanPickOrderActivity writes the scan response and the batch number. RecallOrderActivity reads
 * the recall list, the response's pick order id and the review status.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview.manager;

import com.sylavik.k3.wms.model.BatchCheckGetOrderDetailResponse;
import com.sylavik.k3.wms.model.BatchCheckScanOrderResponse;
import com.sylavik.k3.wms.model.BatchReviewDoMailDto;
import com.sylavik.k3.wms.model.BatchReviewWatchLabelResponse;

import java.util.List;

/**
 * What the batch-review screens hand on to each other: the scanned pick order (its number is the
 * batch number), the review case, the DOs to recall, a merge tag's lines and their scanned labels.
 */
public class BatchReviewSingleton {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final BatchReviewSingleton instance = new BatchReviewSingleton();

    private String batchNo;
    private BatchCheckScanOrderResponse scanOrderResponse;
    /**
     * A primitive int, so it reads 0 until it is set; RecallOrderActivity compares it with 3.
     */
    private int reviewStatus;
    /**
     * Stays null until it is set; RecallOrderActivity maps over it, so it has to be set before
     * that screen confirms.
     */
    private List<BatchReviewDoMailDto> recallList;
    private BatchCheckGetOrderDetailResponse orderDetailResponse;
    private BatchReviewWatchLabelResponse watchLabelResponse;

    private BatchReviewSingleton() {
    }

    public static BatchReviewSingleton getInstance() {
        return instance;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public BatchCheckScanOrderResponse getScanOrderResponse() {
        return scanOrderResponse;
    }

    public void setScanOrderResponse(BatchCheckScanOrderResponse scanOrderResponse) {
        this.scanOrderResponse = scanOrderResponse;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public List<BatchReviewDoMailDto> getRecallList() {
        return recallList;
    }

    public void setRecallList(List<BatchReviewDoMailDto> recallList) {
        this.recallList = recallList;
    }

    public BatchCheckGetOrderDetailResponse getOrderDetailResponse() {
        return orderDetailResponse;
    }

    public void setOrderDetailResponse(BatchCheckGetOrderDetailResponse orderDetailResponse) {
        this.orderDetailResponse = orderDetailResponse;
    }

    public BatchReviewWatchLabelResponse getWatchLabelResponse() {
        return watchLabelResponse;
    }

    public void setWatchLabelResponse(BatchReviewWatchLabelResponse watchLabelResponse) {
        this.watchLabelResponse = watchLabelResponse;
    }
}
