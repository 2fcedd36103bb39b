/*
 * Holds one page's merge tags as a single list with plain accessors; the list stays null until it
 * is set.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

import java.util.List;

/**
 * A page of merge tags to check.
 */
public class AskMergeOrderDataResponse {

    private List<QueryMergetagDto> queryMergetagDtos;

    public List<QueryMergetagDto> getQueryMergetagDtos() {
        return queryMergetagDtos;
    }

    public void setQueryMergetagDtos(List<QueryMergetagDto> queryMergetagDtos) {
        this.queryMergetagDtos = queryMergetagDtos;
    }
}
