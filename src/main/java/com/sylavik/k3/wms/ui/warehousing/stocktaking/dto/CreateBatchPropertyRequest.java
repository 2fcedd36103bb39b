package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

/**
 * AppCreateBatchPropertyId's data: batch property values, each in the field a property's fieldName
 * names (set by reflection).
 */
public class CreateBatchPropertyRequest {

    private String proDate;
    private String batchCode;
}
