package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * AppRkPutGetPoInfo's data: an inbound order (poId), a purchase order (orderId), or a PN of a
 * scan type; custId keeps the owner of the orders found before.
 */
public class ScanInWareOrderRequest {

    private String poId;
    private String orderId;
    private String pn;
    private String scanType;
    private String custId;

    public void setPoId(String poId) {
        this.poId = poId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
