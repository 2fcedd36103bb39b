package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

import java.math.BigDecimal;
import java.util.List;

/**
 * The pending lines of a putaway on one container, with the container's planned place, the
 * pending quantity (qty) and the container's whole quantity (sumQty).
 */
public class NoPutawayContainer {

    private String containerId;
    private String placeId;
    private BigDecimal qty;
    private BigDecimal sumQty;
    private List<PutawayDetailQueryDto> putawayDetailQueryDtos;

    public String getContainerId() {
        return containerId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public BigDecimal getSumQty() {
        return sumQty;
    }

    public List<PutawayDetailQueryDto> getPutawayDetailQueryDtos() {
        return putawayDetailQueryDtos;
    }
}
