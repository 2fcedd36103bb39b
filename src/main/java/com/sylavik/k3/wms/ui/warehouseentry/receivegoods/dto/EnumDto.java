package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * One value of a server enum; a spinner shows it by name.
 */
public class EnumDto {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
