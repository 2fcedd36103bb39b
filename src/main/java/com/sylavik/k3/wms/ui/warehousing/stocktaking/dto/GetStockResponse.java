/*
 * Carries the stock places as EnumDto items, the type the dump screen's spinners read their ids
 * from.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import java.util.List;

/**
 * The stock places of a customer.
 */
public class GetStockResponse {

    private List<EnumDto> enumDtoList;

    public List<EnumDto> getEnumDtoList() {
        return enumDtoList;
    }
}
