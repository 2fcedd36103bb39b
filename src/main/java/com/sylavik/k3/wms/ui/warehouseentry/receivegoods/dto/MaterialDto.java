package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A material of a customer as a scanned PN finds it: the PN's type and its ratio to the material's
 * unit (modulus).
 */
public class MaterialDto implements Serializable {

    private String custName;
    private String custId;
    private String materialId;
    private String materialName;
    private String pnFlagDesc;
    private BigDecimal transRatio;

    public String getCustName() {
        return custName;
    }

    public String getCustId() {
        return custId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getPnFlagDesc() {
        return pnFlagDesc;
    }

    public BigDecimal getTransRatio() {
        return transRatio;
    }
}
