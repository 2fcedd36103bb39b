package com.sylavik.k3.wms.model;

/**
 * AppScanBoxOrSn's data: a scanned box code (type 0) or SN (type 1) of an outbound order.
 */
public class PhysicalDeliveryScanRequest {

    private String doId;
    private String text;
    private int type;

    public void setDoId(String doId) {
        this.doId = doId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
