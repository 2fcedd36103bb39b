package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

/**
 * AppPnGetInfo's data: a scanned material id or PN of a customer; for order receipt
 * (AppRkPutScanMaterial) also the POs it must be on; for a dump the scan type chosen.
 */
public class ScanMaterielRequest {

    private String pn;
    private String custId;
    private List<String> poIds;
    private String scanType;

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setPoIds(List<String> poIds) {
        this.poIds = poIds;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}
