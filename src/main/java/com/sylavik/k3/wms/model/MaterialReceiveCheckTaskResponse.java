package com.sylavik.k3.wms.model;

/**
 * AppRkGetReceTask's answer: the factory's receive task, new (newFlag) or one left unfinished, with
 * its PO lines and the items received so far.
 */
public class MaterialReceiveCheckTaskResponse {

    private boolean newFlag;
    private PoDetailDto poDetailDto;
    private long receTaskId;

    public boolean getNewFlag() {
        return newFlag;
    }

    public PoDetailDto getPoDetailDto() {
        return poDetailDto;
    }

    public long getReceTaskId() {
        return receTaskId;
    }
}
