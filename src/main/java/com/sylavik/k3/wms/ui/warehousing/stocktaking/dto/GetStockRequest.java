package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * AppBaGetStock's data: the customer whose stock places are asked for.
 */
public class GetStockRequest {

    private String custId;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
