/*
 * Describes one tag group scanned onto a received line; CreatePutAwayItem keeps a list of these.
 * The order, material, owner, stock, row link and unique flag all have getters and setters. The
 * five code fields have getters only, so nothing in this class can write them. It is Serializable
 * with a fixed serialVersionUID, so its serialized form stays readable while that number is kept.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.io.Serializable;

/**
 * A tag scanned onto an item: one group of codes (tagCode .. tagCode05, set by the names of the
 * tag configs), and uuid, the list row it came from.
 */
public class TagActionDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String item;
    private String orderId;
    private String materialId;
    private String custId;
    private String stockId;
    /**
     * A primitive boolean, so it reads false until setUnique is called.
     */
    private boolean unique;
    /**
     * A group has up to five code slots. Any slot that is not named by a tag config stays null,
     * and its getter returns null.
     */
    private String tagCode;
    private String tagCode02;
    private String tagCode03;
    private String tagCode04;
    private String tagCode05;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    /**
     * Getters only, with no setters. A caller that needs to fill these fields must reach them by
     * field name.
     */
    public String getTagCode() {
        return tagCode;
    }

    public String getTagCode02() {
        return tagCode02;
    }

    public String getTagCode03() {
        return tagCode03;
    }

    public String getTagCode04() {
        return tagCode04;
    }

    public String getTagCode05() {
        return tagCode05;
    }
}
