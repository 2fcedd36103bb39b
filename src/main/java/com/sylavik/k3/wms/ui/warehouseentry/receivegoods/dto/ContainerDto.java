/*
 * Carries one container and its received lines within a receipt submit. The container id is fixed
 * when the object is built, while the area can be changed later.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A container of a receipt, numbered by area, and the items received onto it.
 */
public class ContainerDto {

    private String area;
    private String containerId;
    /**
     * Starts empty and has no setter, so lines are added to the list that getContainerInfo
     * returns.
     */
    private List<CreatePutAwayItem> containerInfo = new ArrayList<>();

    public ContainerDto(String area, String containerId) {
        this.area = area;
        this.containerId = containerId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getContainerId() {
        return containerId;
    }

    public List<CreatePutAwayItem> getContainerInfo() {
        return containerInfo;
    }
}
