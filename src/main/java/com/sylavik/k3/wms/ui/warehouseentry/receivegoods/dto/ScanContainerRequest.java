package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * AppRkPutCheckContainer's data: the container goods are to be received onto.
 */
public class ScanContainerRequest {

    private String containerId;

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }
}
