package com.sylavik.k3.wms.model;

/**
 * An area of the warehouse.
 */
public class BaArea {

    private String areaId;

    public String getAreaId() {
        return areaId;
    }
}
