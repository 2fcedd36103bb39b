package com.sylavik.k3.wms.model;

import java.util.List;

/**
 * A page of open dump task numbers.
 */
public class LoadDumpSheetResponse {

    private List<String> tasklist;

    public List<String> getTasklist() {
        return tasklist;
    }
}
