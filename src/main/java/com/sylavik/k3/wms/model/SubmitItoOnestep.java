/*
 * Request body naming a dump task by itoId, one of its items, and the quantity moved to a target
 * place and container; every field has a plain getter and setter and nothing is checked here.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * AppZkItoSubmitOnestep's data: the quantity of a dump task's pallet moved onto the target place
 * and container.
 */
public class SubmitItoOnestep {

    private String itoId;
    /**
     * Boxed Long, so the item id stays null until it is set.
     */
    private Long toItemId;
    /**
     * BigDecimal keeps a fractional quantity exact, unlike the int quantities of the picking
     * requests.
     */
    private BigDecimal qty;
    private String tPlaceId;
    private String tContainerId;

    public String getItoId() {
        return itoId;
    }

    public void setItoId(String itoId) {
        this.itoId = itoId;
    }

    public Long getToItemId() {
        return toItemId;
    }

    public void setToItemId(Long toItemId) {
        this.toItemId = toItemId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getTPlaceId() {
        return tPlaceId;
    }

    public void setTPlaceId(String tPlaceId) {
        this.tPlaceId = tPlaceId;
    }

    public String getTContainerId() {
        return tContainerId;
    }

    public void setTContainerId(String tContainerId) {
        this.tContainerId = tContainerId;
    }
}
