/*
 * Serializable with a fixed serialVersionUID, so its serialized form stays readable across builds
 * that keep that number.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.io.Serializable;
import java.util.List;

/**
 * AppRkPutGetPoInfo's answer: the owner and the POs that match.
 */
public class ScanInWareOrderResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String custId;
    private List<PoInfoDto> poInfoDtos;

    public String getCustId() {
        return custId;
    }

    public List<PoInfoDto> getPoInfoDtos() {
        return poInfoDtos;
    }

    /**
     * This is the only setter, so custId can be replaced after the answer is read, while the PO
     * list stays as it was received.
     */
    public void setCustId(String custId) {
        this.custId = custId;
    }
}
