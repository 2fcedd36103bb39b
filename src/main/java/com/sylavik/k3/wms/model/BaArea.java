package com.sylavik.k3.wms.model;

/**
 * An area of the warehouse; a spinner shows it by name.
 */
public class BaArea {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
