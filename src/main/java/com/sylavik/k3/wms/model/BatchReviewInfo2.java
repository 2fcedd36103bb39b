/*
 * Read-only data holder apart from pickOrderId: its lists and flags are exposed only through
 * getters, so they must be filled elsewhere.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.util.List;

/**
 * AppCkBatchCheckGetPickOrderInfo's answer: a pick order's DOs still to review and their lines.
 */
public class BatchReviewInfo2 implements Serializable {

    private List<ReviewDoDto> doDtos;
    private List<ReviewDoItemDto> doItemDtos;
    private boolean needPack;
    private String pickOrderId;
    private String pickOrderType;

    public List<ReviewDoDto> getDoDtos() {
        return doDtos;
    }

    public List<ReviewDoItemDto> getDoItemDtos() {
        return doItemDtos;
    }

    /**
     * Named get rather than is for a primitive boolean; it is false when never set.
     */
    public boolean getNeedPack() {
        return needPack;
    }

    public String getPickOrderId() {
        return pickOrderId;
    }

    /**
     * The only setter, so pickOrderId can be replaced after the object is filled.
     */
    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public String getPickOrderType() {
        return pickOrderType;
    }
}
