package com.sylavik.k3.wms.model;

/**
 * AppPackageQtCheckPn's data: a scanned PN of the package's customer.
 */
public class CheckQtPnRequest {

    private String pn;
    private String custId;

    public CheckQtPnRequest(String pn, String custId) {
        this.pn = pn;
        this.custId = custId;
    }
}
