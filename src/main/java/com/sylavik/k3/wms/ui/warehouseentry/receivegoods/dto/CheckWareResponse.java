package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * AppCheckPlaceContainer's answer: whether the place needs a container, and the container (the
 * one checked, or the one at the place).
 */
public class CheckWareResponse {

    private boolean needContainer;
    private String containerId;

    public boolean isNeedContainer() {
        return needContainer;
    }

    public String getContainerId() {
        return containerId;
    }
}
