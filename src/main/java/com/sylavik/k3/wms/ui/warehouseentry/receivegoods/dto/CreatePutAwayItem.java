/*
 * Holds one received line as a plain mutable bean: every field has a getter and a setter, and
 * nothing checks the values. ContainerDto keeps a list of these lines.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * A received line of a container: a PO line's material in one quality, state and stock with its
 * batch property values (by fieldName), the quantity scanned and the tag groups it was scanned by.
 */
public class CreatePutAwayItem {

    private String poItemId;
    private String materialId;
    /**
     * Sits on the line itself, next to the containerId of the ContainerDto whose list holds it.
     * Nothing here keeps the two equal, so each one is set separately.
     */
    private String containerId;
    private String materialQuality;
    private String materialState;
    private String stockId;
    /**
     * The setter stores the map it is given without copying it, so later changes to that map show
     * up here. The field is null until it is set.
     */
    private Map<String, String> properties;
    /**
     * BigDecimal keeps the scanned quantity exact. The field has no default, so it reads null
     * until setScanQty is called.
     */
    private BigDecimal scanQty;
    /**
     * Also held by reference and null until set. Each entry is one tag group that was scanned for
     * this line, with up to five codes.
     */
    private List<TagActionDto> tags;

    public String getPoItemId() {
        return poItemId;
    }

    public void setPoItemId(String poItemId) {
        this.poItemId = poItemId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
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

    public BigDecimal getScanQty() {
        return scanQty;
    }

    public void setScanQty(BigDecimal scanQty) {
        this.scanQty = scanQty;
    }

    public List<TagActionDto> getTags() {
        return tags;
    }

    public void setTags(List<TagActionDto> tags) {
        this.tags = tags;
    }
}
