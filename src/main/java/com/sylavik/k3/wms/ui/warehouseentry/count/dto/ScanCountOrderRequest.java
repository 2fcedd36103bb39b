package com.sylavik.k3.wms.ui.warehouseentry.count.dto;

/**
 * AppRkCheckGetCheckId's data: the count task to load.
 */
public class ScanCountOrderRequest {

    private String checkId;

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }
}
