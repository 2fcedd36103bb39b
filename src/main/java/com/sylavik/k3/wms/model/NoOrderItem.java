/*
 * Mutable bean for one received line: material, customer, quality, state and stock say what it is,
 * while qty and tags say how much was counted and which tag groups were scanned. Every field has a
 * plain getter and setter with no checks, so any of them may be null.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * A received line: a quantity of a material in one quality, state and stock, with its batch
 * property values (by property) and the tag groups scanned for it.
 */
public class NoOrderItem {

    private String materialId;
    private String materialName;
    private String custId;
    private String materialQuality;
    private String materialState;
    private String stockId;
    /**
     * Keys are batch properties and values are their text; setProperties stores the caller's map
     * itself, so later changes to that map show through here.
     */
    private Map<String, String> properties;
    /**
     * BigDecimal holds the quantity exactly, so fractional amounts such as 2.5 stay as given.
     */
    private BigDecimal qty;
    /**
     * Each entry is one scanned tag group; like properties, the list is kept by reference and not
     * copied.
     */
    private List<TagActionDto> tags;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }

    public String getMaterialState() {
        return materialState;
    }

    public void setMaterialState(String materialState) {
        this.materialState = materialState;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public List<TagActionDto> getTags() {
        return tags;
    }

    public void setTags(List<TagActionDto> tags) {
        this.tags = tags;
    }
}
