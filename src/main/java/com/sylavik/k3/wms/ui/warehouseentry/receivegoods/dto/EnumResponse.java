/*
 * Wraps the returned enum values in a single list, which has no setter.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.List;

/**
 * AppEnumGetValues' answer.
 */
public class EnumResponse {

    private List<EnumDto> enumDtoList;

    public List<EnumDto> getEnumDtoList() {
        return enumDtoList;
    }
}
