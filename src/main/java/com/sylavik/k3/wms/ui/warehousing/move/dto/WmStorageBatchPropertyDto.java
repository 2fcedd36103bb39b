package com.sylavik.k3.wms.ui.warehousing.move.dto;

import com.sylavik.k3.wms.model.WmTagStoreManage;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;

import java.math.BigDecimal;
import java.util.List;

/**
 * A stock line: its customer, the quantity available (aqty) and the quantities on
 * their way in and out (iqty, oqty), its tags and its batch property values.
 */
public class WmStorageBatchPropertyDto {

    private Long id;
    private String custId;
    private BigDecimal aqty;
    private BigDecimal iqty;
    private BigDecimal oqty;
    private List<WmTagStoreManage> tagStoreManageList;
    private List<BaStorageBatchPropertyDetailDto> propertyDtos;

    public Long getId() {
        return id;
    }

    public String getCustId() {
        return custId;
    }

    public BigDecimal getAqty() {
        return aqty;
    }

    public BigDecimal getIqty() {
        return iqty;
    }

    public BigDecimal getOqty() {
        return oqty;
    }

    public List<WmTagStoreManage> getTagStoreManageList() {
        return tagStoreManageList;
    }

    public List<BaStorageBatchPropertyDetailDto> getPropertyDtos() {
        return propertyDtos;
    }
}
