package com.sylavik.k3.wms.model;

/**
 * A page of a list, counted from 0.
 */
public class HandOverPageRequest {

    private int page;

    public HandOverPageRequest(int page) {
        this.page = page;
    }
}
