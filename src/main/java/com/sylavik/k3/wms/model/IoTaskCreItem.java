/*
 * Holds one item line built from a place, container and material id, with a display name, external
 * id, quantity and an optional list of tag DTOs. Equality and hashing use only pn and containerId,
 * so two items for the same material in the same container count as equal whatever their place,
 * quantity or tags, which matters for sets, maps and list lookups.
 */
package com.sylavik.k3.wms.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.IoItemTagDto;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class IoTaskCreItem {
    /**
     * Gson reads and writes this field under the JSON key "materialId", not "pn".
     */
    @SerializedName("materialId")
    private String pn;
    private String placeId;
    private String containerId;
    private String extMaterialId;
    private String materialName;
    private BigDecimal qty;
    private List<IoItemTagDto> tagIODtos;

    @Override
    public boolean equals(Object obj) {
        // instanceof is already false for null; objects of other types fall through to
        // Object.equals, which compares identity.
        if (obj != null && obj instanceof IoTaskCreItem) {
            IoTaskCreItem o = (IoTaskCreItem) obj;
            return this.isEquals(o);
        }
        return super.equals(obj);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so items with pn "A" and containerId null on
     * both sides are equal.
     */
    private boolean isEquals(IoTaskCreItem o) {
        return TextUtils.equals(this.pn, o.pn)
                && TextUtils.equals(this.containerId, o.containerId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that isEquals compares, so equal items always get the same
        // hash code.
        return Objects.hash(pn, containerId);
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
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

    public String getExtMaterialId() {
        return extMaterialId;
    }

    public void setExtMaterialId(String extMaterialId) {
        this.extMaterialId = extMaterialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    /**
     * Parameter order is (placeId, containerId, pn), not the field order; qty, names and tags stay
     * null until set.
     */
    public IoTaskCreItem(String placeId, String containerId, String pn) {
        this.pn = pn;
        this.placeId = placeId;
        this.containerId = containerId;
    }

    public List<IoItemTagDto> getTagIODtos() {
        return tagIODtos;
    }

    public void setTagIODtos(List<IoItemTagDto> tagIODtos) {
        this.tagIODtos = tagIODtos;
    }
}
