/*
 * Holds the same values as NoPutawayContainer, but it is Serializable, has a setter on every
 * field, and keeps its lines under putawayItemDtos rather than putawayDetailQueryDtos. Because of
 * that naming, data keyed for one class does not match the other class by name.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A container waiting to be shelved, with its pending lines (putawayItemDtos), as container
 * shelving lists and hands it on.
 */
public class NoPutawayContainer2 implements Serializable {

    private String containerId;
    private String placeId;
    /**
     * qty and sumQty are set independently. Nothing here keeps qty at or below sumQty, and both
     * read null until they are set.
     */
    private BigDecimal qty;
    private BigDecimal sumQty;
    /**
     * PutawayDetailQueryDto is Serializable too, so the lines can be serialized together with the
     * container whenever the list implementation is serializable.
     */
    private List<PutawayDetailQueryDto> putawayItemDtos;

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getSumQty() {
        return sumQty;
    }

    public void setSumQty(BigDecimal sumQty) {
        this.sumQty = sumQty;
    }

    public List<PutawayDetailQueryDto> getPutawayItemDtos() {
        return putawayItemDtos;
    }

    public void setPutawayItemDtos(List<PutawayDetailQueryDto> putawayItemDtos) {
        this.putawayItemDtos = putawayItemDtos;
    }
}
