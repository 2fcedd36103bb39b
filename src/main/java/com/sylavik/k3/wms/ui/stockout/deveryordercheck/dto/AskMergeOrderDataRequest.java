package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * AppCkCheckQueryMergetags' data: a page (from 0) of the merge tags matching the query.
 */
public class AskMergeOrderDataRequest {

    private int page;
    private String queryParameter;

    public void setPage(int page) {
        this.page = page;
    }

    public void setQueryParameter(String queryParameter) {
        this.queryParameter = queryParameter;
    }
}
