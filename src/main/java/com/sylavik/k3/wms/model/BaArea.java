package com.sylavik.k3.wms.model;

/**
 * An area of the warehouse.
 */
public class BaArea {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
