package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A material of a customer as a scanned PN finds it: the PN's type and its ratio to the material's
 * unit (modulus); its master data (size in cm, weights in kg, standard pallet quantity) and the
 * tag configs of its receipt.
 */
public class MaterialDto implements Serializable {

    private String custName;
    private String custId;
    private String materialId;
    private String materialName;
    private String pnFlagDesc;
    private BigDecimal transRatio;
    private BigDecimal length;
    private BigDecimal width;
    private BigDecimal height;
    private BigDecimal nweight;
    private BigDecimal gweight;
    private BigDecimal stanPallQty;
    private List<TagConfigDto> tagConfigDtos;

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

    public BigDecimal getLength() {
        return length;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public BigDecimal getNweight() {
        return nweight;
    }

    public BigDecimal getGweight() {
        return gweight;
    }

    public BigDecimal getStanPallQty() {
        return stanPallQty;
    }

    public List<TagConfigDto> getTagConfigDtos() {
        return tagConfigDtos;
    }
}
