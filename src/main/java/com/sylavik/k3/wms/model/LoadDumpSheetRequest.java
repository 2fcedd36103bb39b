package com.sylavik.k3.wms.model;

/**
 * AppGetInnerTransTaskForApp's data: a page (from 1) of pageSize open dump tasks.
 */
public class LoadDumpSheetRequest {

    private Integer pageIndex;
    private int pageSize;

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
