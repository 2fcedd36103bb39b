package com.sylavik.k3.wms.ui.warehousing.move.dto;

import java.math.BigDecimal;
import java.util.List;

/**
 * A container: its place, its stock lines, the count of its SKUs and its quantity.
 */
public class CheckContainerResponse {

    private String placeId;
    private List<WmStorageBatchPropertyDto> storageDtos;
    private BigDecimal skuCount;
    private BigDecimal qty;

    public String getPlaceId() {
        return placeId;
    }

    public List<WmStorageBatchPropertyDto> getStorageDtos() {
        return storageDtos;
    }

    public BigDecimal getSkuCount() {
        return skuCount;
    }

    public BigDecimal getQty() {
        return qty;
    }
}
