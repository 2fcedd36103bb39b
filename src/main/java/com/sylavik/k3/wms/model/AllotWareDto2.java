/*
 * Groups a list of AllotWareDto items under one placeId and storageContainerId; AllotWareRequest3
 * holds a list of these groups as excludeDtoList.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class AllotWareDto2 {
    private String placeId;
    private String storageContainerId;
    /**
     * The setter stores the given list reference and the getter returns the same reference.
     */
    private List<AllotWareDto> assignPlaceItemDtos;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getStorageContainerId() {
        return storageContainerId;
    }

    public void setStorageContainerId(String storageContainerId) {
        this.storageContainerId = storageContainerId;
    }

    public List<AllotWareDto> getAssignPlaceItemDtos() {
        return assignPlaceItemDtos;
    }

    public void setAssignPlaceItemDtos(List<AllotWareDto> assignPlaceItemDtos) {
        this.assignPlaceItemDtos = assignPlaceItemDtos;
    }
}
