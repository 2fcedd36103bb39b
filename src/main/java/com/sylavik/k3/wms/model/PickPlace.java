/*
 * Mutable entity that PickPlaceDao persists in the PICK_PLACE table. The all-argument constructor
 * takes its values in column order, which is also the order the DAO reads them from a cursor. The
 * id stays null until an insert, when the DAO sets it to the new row id.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * A place and container holding one item of a transfer order, with its quantity.
 */
public class PickPlace {
    private Long id;
    /**
     * A primitive int, so it is never null and defaults to 0; the column is NOT NULL to match.
     */
    private int item;
    private Long toItemId;
    private String placeId;
    private String containerId;
    /**
     * Kept as BigDecimal for exact quantities; the DAO stores it as text.
     */
    private BigDecimal qty;

    public PickPlace() {
    }

    public PickPlace(Long id, int item, Long toItemId, String placeId, String containerId, BigDecimal qty) {
        this.id = id;
        this.item = item;
        this.toItemId = toItemId;
        this.placeId = placeId;
        this.containerId = containerId;
        this.qty = qty;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public Long getToItemId() {
        return toItemId;
    }

    public void setToItemId(Long toItemId) {
        this.toItemId = toItemId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }
}
