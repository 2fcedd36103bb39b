package com.sylavik.k3.wms.model;

/**
 * AppRkDeleteReceTask's data: the unfinished receive task to cancel.
 */
public class MaterialReceiveCancelTaskRequest {

    private long receTaskId;

    public long getReceTaskId() {
        return receTaskId;
    }

    public void setReceTaskId(long receTaskId) {
        this.receTaskId = receTaskId;
    }
}
