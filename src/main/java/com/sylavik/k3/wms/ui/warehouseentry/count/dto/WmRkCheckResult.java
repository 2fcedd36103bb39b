/*
 * One counted material of a box. Every field is set in the constructor and only getters follow, so
 * a row never changes once built.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One counted material of a box: its normal, damaged (torn) and refused quantities and their sum.
 */
public class WmRkCheckResult implements Serializable {

    private String boxId;
    private String materialId;
    private String materialName;
    private BigDecimal sumQty;
    private BigDecimal checkQty;
    private BigDecimal tornQty;
    private BigDecimal refuseQty;

    public WmRkCheckResult(String boxId, String materialId, String materialName,
                           BigDecimal checkQty, BigDecimal tornQty, BigDecimal refuseQty) {
        this.boxId = boxId;
        this.materialId = materialId;
        this.materialName = materialName;
        this.checkQty = checkQty;
        this.tornQty = tornQty;
        this.refuseQty = refuseQty;
        // The sum is fixed here once: 5 normal, 1 torn and 2 refused give 8. A null quantity makes
        // BigDecimal.add throw a NullPointerException, so all three must be non-null.
        this.sumQty = checkQty.add(tornQty).add(refuseQty);
    }

    public String getBoxId() {
        return boxId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public BigDecimal getSumQty() {
        return sumQty;
    }

    public BigDecimal getCheckQty() {
        return checkQty;
    }

    public BigDecimal getTornQty() {
        return tornQty;
    }

    public BigDecimal getRefuseQty() {
        return refuseQty;
    }
}
