package com.sylavik.k3.wms.model;

/**
 * AppAssignCarrier's data: the outbound order and the carrier chosen for it.
 */
public class AppAssignCarrierRequest {

    private String orderId;
    private String carrierId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }
}
