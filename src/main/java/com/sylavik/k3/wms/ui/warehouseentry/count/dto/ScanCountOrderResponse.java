package com.sylavik.k3.wms.ui.warehouseentry.count.dto;

import java.io.Serializable;

/**
 * AppRkCheckGetCheckId's answer: the count task, passed on from screen to screen; its customer
 * is the owner of the materials counted in its boxes.
 */
public class ScanCountOrderResponse implements Serializable {

    private String custId;

    public String getCustId() {
        return custId;
    }
}
