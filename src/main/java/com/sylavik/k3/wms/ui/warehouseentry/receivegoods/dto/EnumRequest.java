package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * AppEnumGetValues' data: the enum type and what narrows it (such as the house id).
 */
public class EnumRequest {

    private String enumType;
    private String ext;

    public void setEnumType(String enumType) {
        this.enumType = enumType;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
