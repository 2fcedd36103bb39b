package com.sylavik.k3.wms.model;

/**
 * AppRkDeleteReceTask's answer: the new receive task that takes the cancelled one's place.
 */
public class MaterialReceiveCancelTaskResponse {

    private long receTaskId;

    public long getReceTaskId() {
        return receTaskId;
    }
}
