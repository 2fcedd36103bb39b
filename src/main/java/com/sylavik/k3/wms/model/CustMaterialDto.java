/*
 * Pairs a customer's material id with its batch property details, exposed only through getters, so
 * the fields must be filled from outside the class.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;
import java.util.List;

/**
 * A customer's material and its batch properties.
 */
public class CustMaterialDto {

    private String custId;
    private String materialId;
    private List<BaStorageBatchPropertyDetailDto> propertyDtos;

    public String getCustId() {
        return custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    /**
     * Returns the stored list itself, so a caller's changes show here; it is null until filled.
     */
    public List<BaStorageBatchPropertyDetailDto> getPropertyDtos() {
        return propertyDtos;
    }
}
