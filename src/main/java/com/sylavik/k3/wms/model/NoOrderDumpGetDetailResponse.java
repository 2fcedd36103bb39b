/*
 * Carries one detail result: a place id, a SKU count, a total quantity, a list of storage records
 * with batch properties and a list of material tag configurations. Fields start null and the
 * accessors store and return values and list references as given, with no checks or copies.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehousing.move.dto.CustMaterialTagConfigDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.WmStorageBatchPropertyDto;

import java.math.BigDecimal;
import java.util.List;

public class NoOrderDumpGetDetailResponse {
    private String placeId;
    /**
     * An Integer, so a missing count stays null rather than becoming 0.
     */
    private Integer skuCount;
    /**
     * Null until set; callers doing arithmetic with it must handle that case.
     */
    private BigDecimal qty;
    private List<WmStorageBatchPropertyDto> storageDtos;
    private List<CustMaterialTagConfigDto> custMaterialTagConfigDtos;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public Integer getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(Integer skuCount) {
        this.skuCount = skuCount;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public List<WmStorageBatchPropertyDto> getStorageDtos() {
        return storageDtos;
    }

    public void setStorageDtos(List<WmStorageBatchPropertyDto> storageDtos) {
        this.storageDtos = storageDtos;
    }

    public List<CustMaterialTagConfigDto> getCustMaterialTagConfigDtos() {
        return custMaterialTagConfigDtos;
    }

    public void setCustMaterialTagConfigDtos(List<CustMaterialTagConfigDto> custMaterialTagConfigDtos) {
        this.custMaterialTagConfigDtos = custMaterialTagConfigDtos;
    }

}
