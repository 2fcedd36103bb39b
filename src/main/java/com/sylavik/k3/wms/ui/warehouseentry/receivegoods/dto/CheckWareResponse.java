package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * AppCheckPlaceContainer's answer: the place (the one checked, or the one the container is on),
 * whether it needs a container, and the container (the one checked, or the one at the place).
 */
public class CheckWareResponse {

    private String placeId;
    private boolean needContainer;
    private String containerId;

    public String getPlaceId() {
        return placeId;
    }

    public boolean isNeedContainer() {
        return needContainer;
    }

    public String getContainerId() {
        return containerId;
    }
}
