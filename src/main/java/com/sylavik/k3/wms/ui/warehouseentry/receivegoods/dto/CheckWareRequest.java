package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * AppCheckPlaceContainer's data: type "place" checks placeId alone, "container" checks
 * containerId for the place in placeId.
 */
public class CheckWareRequest {

    private String type;
    private String placeId;
    private String containerId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }
}
