package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * A merge tag to check, with its DO.
 */
public class QueryMergetagDto {

    private String mergetag;
    private String doId;

    public String getMergetag() {
        return mergetag;
    }

    public String getDoId() {
        return doId;
    }
}
