package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * A chosen value shown by name, such as a factory (id = its custId).
 */
public class EnumModel {

    private String id;
    private String name;

    public EnumModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
