package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * AppPnGetInfo's data: a scanned material id or PN of a customer.
 */
public class ScanMaterielRequest {

    private String pn;
    private String custId;

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
