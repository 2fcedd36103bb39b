package com.sylavik.k3.wms.model;

/**
 * AppGetIoTaskForApp's data: the page (offset from 1) of limit task numbers.
 */
public class StockTakingNumRequest {

    private int offset;
    private int limit;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
