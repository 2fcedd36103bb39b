package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * A tag's batch property values as the server holds them, each in the field its fieldName names.
 */
public class SecondRkCheckDto {

    private String tagCode;
    private String batchCode;
    private String proDate;

    public String getTagCode() {
        return tagCode;
    }
}
