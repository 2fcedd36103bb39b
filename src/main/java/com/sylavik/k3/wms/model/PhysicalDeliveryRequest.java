package com.sylavik.k3.wms.model;

/**
 * AppOutboundOrder's data: a page (from 1) of the outbound orders of a status, or of an order id.
 */
public class PhysicalDeliveryRequest {

    private int pageIndex;
    private int pageSize;
    private String status;
    private String orderId;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
