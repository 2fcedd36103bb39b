package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;

import java.math.BigDecimal;
import java.util.List;

/**
 * A PO line of a receive task: its material, the quantity still needed, its order type (typeId),
 * its tag configs (poItemConfigData), its batch properties and how its tag groups are checked a
 * second time (secondRkCheck; "3" and "5" take the batch properties from the tag).
 */
public class PoItemDto {

    private String itemId;
    private String poId;
    private String typeId;
    private String materialId;
    private BigDecimal needQty;
    private String secondRkCheck;
    private PoItemConfigData poItemConfigData;
    private List<BaStorageBatchPropertyDetailDto> propertyDtos;

    public String getItemId() {
        return itemId;
    }

    public String getPoId() {
        return poId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public BigDecimal getNeedQty() {
        return needQty;
    }

    public String getSecondRkCheck() {
        return secondRkCheck;
    }

    public PoItemConfigData getPoItemConfigData() {
        return poItemConfigData;
    }

    public List<BaStorageBatchPropertyDetailDto> getPropertyDtos() {
        return propertyDtos;
    }
}
