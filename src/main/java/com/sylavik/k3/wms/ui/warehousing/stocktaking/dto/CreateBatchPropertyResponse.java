package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * The id of the batch property made.
 */
public class CreateBatchPropertyResponse {

    private String wmBatchPropertyId;

    public String getWmBatchPropertyId() {
        return wmBatchPropertyId;
    }
}
