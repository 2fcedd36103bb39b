/*
 * Serves both ContainerTaskResponse and PdSubmitRequest, so one object can be read, edited through
 * its setters and sent back.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.dto;

import java.math.BigDecimal;

/**
 * One material of a container: its quantity, and where counted, the stock place and quality.
 */
public class WmIoSubtaskItemForInputDto {

    private String materialId;
    /**
     * BigDecimal keeps the quantity exact, e.g. 0.1 plus 0.2 stays 0.3, which a double would not.
     */
    private BigDecimal qty;
    private String stockId;
    private String materialQuality;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(String materialQuality) {
        this.materialQuality = materialQuality;
    }
}
