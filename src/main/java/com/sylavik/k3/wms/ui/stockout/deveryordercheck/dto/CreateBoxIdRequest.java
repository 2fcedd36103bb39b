/*
 * Carries only the order id sent with the box-number request.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * AppBoxGenerateBoxId's data.
 */
public class CreateBoxIdRequest {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
