package com.sylavik.k3.wms.model;

/**
 * The single-picking calls' data: the pick order, and to confirm, its line and the quantity picked.
 */
public class SinglePickingRequest {

    private String pickOrderId;
    private String itemId;
    private int qty;

    public void setPickOrderId(String pickOrderId) {
        this.pickOrderId = pickOrderId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
