package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CustMaterPackageDto;

import java.util.List;

/**
 * AppSinglePickGetMaterial's answer: the pick order's next line to pick, its material, place and
 * quantity left, and the material's package levels.
 */
public class SinglePickingResponse {

    private String itemId;
    private String materialId;
    private String placeId;
    private int qty;
    private List<CustMaterPackageDto> packageDtos;

    public String getItemId() {
        return itemId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getQty() {
        return qty;
    }

    public List<CustMaterPackageDto> getPackageDtos() {
        return packageDtos;
    }
}
