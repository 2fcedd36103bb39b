package com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto;

/**
 * AppCkCheckScanPn's data: a scanned material code or PN of a merge tag.
 */
public class CheckScanPnRequest {

    private String mergetag;
    private String scanValue;

    public void setMergetag(String mergetag) {
        this.mergetag = mergetag;
    }

    public void setScanValue(String scanValue) {
        this.scanValue = scanValue;
    }
}
