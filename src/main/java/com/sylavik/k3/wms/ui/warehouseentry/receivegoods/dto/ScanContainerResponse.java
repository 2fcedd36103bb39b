/*
 * Carries back one read-only value from the container check; nothing in this class sets it.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * AppRkPutCheckContainer's answer: the container's sort.
 */
public class ScanContainerResponse {

    private String containerSort;

    public String getContainerSort() {
        return containerSort;
    }
}
