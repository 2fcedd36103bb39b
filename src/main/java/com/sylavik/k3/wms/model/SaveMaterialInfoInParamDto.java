/*
 * Mutable holder of one material's master data: two string keys and nine BigDecimal measures, each
 * with a getter and a setter and null until set. Nothing here checks or derives values, so the
 * caller must fill in every field it wants sent.
 */
package com.sylavik.k3.wms.model;

import java.math.BigDecimal;

/**
 * AppBaSaveMaterialInfo's data: a material's master data (size in cm, volume, weights in kg, the
 * weight error allowed in %, standard pallet quantity and pack redundance).
 */
public class SaveMaterialInfoInParamDto {

    /**
     * The key of the material being saved; the setter accepts null or empty values without checks.
     */
    private String materialId;
    private String materialName;
    private BigDecimal length;
    /**
     * The three sizes and the volume are independent fields: setting length 10, width 20 and
     * height 30 leaves volume null, not 6000, until setVolume is called.
     */
    private BigDecimal width;
    private BigDecimal height;
    private BigDecimal nweight;
    private BigDecimal gweight;
    private BigDecimal volume;
    /**
     * BigDecimal keeps exact decimal digits for quantities and measures, instead of binary
     * floating-point rounding.
     */
    private BigDecimal stanPallQty;
    /**
     * No range is enforced on this percentage, so any value, including a negative one, is accepted
     * as given.
     */
    private BigDecimal weightSpecific;
    private BigDecimal packRedundance;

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

    public BigDecimal getLength() {
        return length;
    }

    public void setLength(BigDecimal length) {
        this.length = length;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public BigDecimal getNweight() {
        return nweight;
    }

    public void setNweight(BigDecimal nweight) {
        this.nweight = nweight;
    }

    public BigDecimal getGweight() {
        return gweight;
    }

    public void setGweight(BigDecimal gweight) {
        this.gweight = gweight;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getStanPallQty() {
        return stanPallQty;
    }

    public void setStanPallQty(BigDecimal stanPallQty) {
        this.stanPallQty = stanPallQty;
    }

    public BigDecimal getWeightSpecific() {
        return weightSpecific;
    }

    public void setWeightSpecific(BigDecimal weightSpecific) {
        this.weightSpecific = weightSpecific;
    }

    public BigDecimal getPackRedundance() {
        return packRedundance;
    }

    public void setPackRedundance(BigDecimal packRedundance) {
        this.packRedundance = packRedundance;
    }
}
