package com.sylavik.k3.wms.model;

/**
 * AppScanMaterial's data: a scanned material code or PN of a customer.
 */
public class ScanMaterialRequest {

    private String custId;
    private String scanValue;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getScanValue() {
        return scanValue;
    }

    public void setScanValue(String scanValue) {
        this.scanValue = scanValue;
    }
}
