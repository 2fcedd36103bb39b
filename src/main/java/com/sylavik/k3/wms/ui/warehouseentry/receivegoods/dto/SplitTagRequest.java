package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

/**
 * AppRkGetTagByRule's data: a scanned value of a material's tag, to split into tags by the rule of
 * its scan type.
 */
public class SplitTagRequest {

    private String materialId;
    private String custId;
    private String tagValue;
    private String scanType;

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

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}
