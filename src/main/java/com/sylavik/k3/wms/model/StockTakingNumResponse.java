package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * One page of open stocktaking task numbers.
 */
public class StockTakingNumResponse {

    private List<String> tasklist;

    public List<String> getTasklist() {
        return tasklist;
    }
}
