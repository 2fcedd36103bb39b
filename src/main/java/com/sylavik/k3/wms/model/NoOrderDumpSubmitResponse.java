/*
 * Holds a single String itoId, which stays null until setItoId is called.
 */
package com.sylavik.k3.wms.model;

public class NoOrderDumpSubmitResponse {
    private String itoId;

    public String getItoId() {
        return itoId;
    }

    public void setItoId(String itoId) {
        this.itoId = itoId;
    }
}
